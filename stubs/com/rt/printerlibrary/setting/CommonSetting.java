// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): CommonSetting.
package com.rt.printerlibrary.setting;

/** Page settings: alignment (0 left, 1 centre, 2 right) and line spacing in dots (-1: the printer's default). */
public class CommonSetting {
    private int align;
    private int escLineSpacing = -1;

    public void setAlign(int align) {
        this.align = align;
    }

    public void setEscLineSpacing(int escLineSpacing) {
        this.escLineSpacing = escLineSpacing;
    }

    public int getAlign() {
        return align;
    }

    public int getEscLineSpacing() {
        return escLineSpacing;
    }
}
