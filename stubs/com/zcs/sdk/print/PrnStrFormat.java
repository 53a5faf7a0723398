// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): PrnStrFormat.
package com.zcs.sdk.print;

import android.text.Layout;

/** The size, alignment, style and font of appended text (the stand-in printer keeps only the text). */
public class PrnStrFormat {
    public void setTextSize(int textSize) {
    }

    public void setAli(Layout.Alignment ali) {
    }

    public void setStyle(PrnTextStyle style) {
    }

    public void setFont(PrnTextFont font) {
    }
}
