/*
 * Five barcode module widths, named 2 through 6.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum BarcodeWidth {
	Width_2,
	Width_3,
	Width_4,
	Width_5,
	Width_6
}
