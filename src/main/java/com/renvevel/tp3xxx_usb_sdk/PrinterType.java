/*
 * Two printer command sets, chosen per model by PrinterModels.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum PrinterType {
    ESCPOS,
    CUSTOMPOS
}
