// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): PrnStrFormat.
package com.zcs.sdk.print;

import android.text.Layout;

/** The size, alignment, style and font of appended text (the stand-in printer keeps only the text). */
public class PrnStrFormat {
    private int textSize;
    private Layout.Alignment ali;
    private PrnTextStyle style;
    private PrnTextFont font;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setAli(Layout.Alignment ali) {
        this.ali = ali;
    }

    public void setStyle(PrnTextStyle style) {
        this.style = style;
    }

    public void setFont(PrnTextFont font) {
        this.font = font;
    }
}
