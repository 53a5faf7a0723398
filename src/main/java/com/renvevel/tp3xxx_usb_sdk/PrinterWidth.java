/*
 * Two print widths, 48 mm and 72 mm, chosen per model.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum PrinterWidth {
    PRINT_WIDTH_48MM,
    PRINT_WIDTH_72MM
}
