// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): BitmapSetting.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.enumerate.BmpPrintMode;

/** How an image is printed: the raster mode and the widest it may be, in dots (0: no limit). */
public class BitmapSetting {
    private BmpPrintMode bmpPrintMode = BmpPrintMode.MODE_SINGLE_FAST;
    private int bimtapLimitWidth;

    public void setBmpPrintMode(BmpPrintMode bmpPrintMode) {
        this.bmpPrintMode = bmpPrintMode;
    }

    public void setBimtapLimitWidth(int bimtapLimitWidth) {
        this.bimtapLimitWidth = bimtapLimitWidth;
    }

    public BmpPrintMode getBmpPrintMode() {
        return bmpPrintMode;
    }

    public int getBimtapLimitWidth() {
        return bimtapLimitWidth;
    }
}
