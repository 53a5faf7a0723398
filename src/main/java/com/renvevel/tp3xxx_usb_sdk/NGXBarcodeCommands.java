/*
 * Eleven symbologies: linear ones plus QR, PDF417, Aztec and DataMatrix.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum NGXBarcodeCommands {
	 UPCA,
	 JAN13_EAN13,
	 JAN8_EAN8,
	 CODE39,
	 ITF,
	 CODABAR,
	 CODE128,
	 QRCode,
	 PDF417,
	 AZTEC,
	 DATAMATRIX
}
