// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): ESCFontTypeEnum.
package com.rt.printerlibrary.enumerate;

/** ESC/POS character fonts; the value is the n of ESC M n. */
public enum ESCFontTypeEnum {
    FONT_A_12x24(0),
    FONT_B_9x24(1);

    public final int value;

    ESCFontTypeEnum(int value) {
        this.value = value;
    }
}
