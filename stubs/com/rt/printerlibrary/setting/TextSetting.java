// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): TextSetting.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;

/** How the next text is printed: font, position, alignment (0 left, 1 centre, 2 right) and bold. */
public class TextSetting {
    private ESCFontTypeEnum escFontType = ESCFontTypeEnum.FONT_A_12x24;
    private Position txtPrintPosition;
    private int align;
    private SettingEnum bold = SettingEnum.Disable;

    public void setEscFontType(ESCFontTypeEnum escFontType) {
        this.escFontType = escFontType;
    }

    public void setTxtPrintPosition(Position txtPrintPosition) {
        this.txtPrintPosition = txtPrintPosition;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setBold(SettingEnum bold) {
        this.bold = bold;
    }

    public ESCFontTypeEnum getEscFontType() {
        return escFontType;
    }

    public Position getTxtPrintPosition() {
        return txtPrintPosition;
    }

    public int getAlign() {
        return align;
    }

    public SettingEnum getBold() {
        return bold;
    }
}
