// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): BmpPrintMode.
package com.rt.printerlibrary.enumerate;

/** Raster image modes; the value is the m of GS v 0 m. */
public enum BmpPrintMode {
    MODE_SINGLE_FAST(0);

    public final int value;

    BmpPrintMode(int value) {
        this.value = value;
    }
}
