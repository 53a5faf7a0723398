/*
 * Where the readable barcode text prints: nowhere, above, below, or both.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum BarcodeTextPosition {
	No_Print, Above_Barcode, Below_Barcode, Above_And_Below_Barcode
}
