/*
 * Eight barcode heights, 24 to 192 points in 24-point steps.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum BarcodeHeight {
	Point_24,
	Point_48,
	Point_72,
	Point_96,
	Point_120,
	Point_144,
	Point_168,
	Point_192
}
