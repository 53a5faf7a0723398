package com.daldatix.mobilepos;

import com.daldatix.mobilepos.support.Utilities;

/**
 * Column layout for the fixed-width receipt printers. Text longer than its column is kept whole,
 * not cut.
 */
public class Util {

    /**
     * Pads text with spaces on the right to width characters.
     */
    public static String leftJustify(String text, int width) {
        return Utilities.getStringWithPadding(text, width, false, false);
    }

    /**
     * Pads text with spaces on the left to width characters.
     */
    public static String rightJustify(String text, int width) {
        return Utilities.getStringWithPadding(text, width, false, true);
    }

    /**
     * One line of width characters: the name on the left, then qty, rate and amount, each
     * right-justified in its column (qty a fifth of the line, rate and amount half of the rest).
     */
    public static String palmtecnameLeftValueRightJustifycashtaxvalues(String name, String qty, String rate, String amount, int width) {
        int qtyWidth = width / 5;
        int valueWidth = (width - qtyWidth) / 2;
        String values = rightJustify(qty, qtyWidth) + rightJustify(rate, valueWidth) + rightJustify(amount, valueWidth);
        return leftJustify(name, width - values.length()) + values;
    }
}
