/*
 * Four QR error correction levels, named one to four.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum QRErrorLevel {
	Error_Level_1,
	Error_Level_2,
	Error_Level_3,
	Error_Level_4
}
