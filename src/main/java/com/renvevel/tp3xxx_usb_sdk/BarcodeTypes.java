/*
 * Ten barcode symbologies, from UPC-A through CODE128, plus QR Code.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum BarcodeTypes {
	UPCA,
	UPCE,
	JAN13_EAN13,
	JAN8_EAN8,
	CODE39,
	ITF,
	CODABAR,
	CODE93,
	CODE128,
	QRCode
}
