// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): Position.
package com.rt.printerlibrary.bean;

/** A print position in dots from the left edge (x) and top (y). */
public class Position {
    public final int x;
    public final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
