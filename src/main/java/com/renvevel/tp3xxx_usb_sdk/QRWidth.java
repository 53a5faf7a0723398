/*
 * Sixteen QR width levels, each carrying its number from 1 to 16.
 */
package com.renvevel.tp3xxx_usb_sdk;

public enum QRWidth {

	Width_Level_1(1),
	Width_Level_2(2),
	Width_Level_3(3),
	Width_Level_4(4),
	Width_Level_5(5),
	Width_Level_6(6),
	Width_Level_7(7),
	Width_Level_8(8),
	Width_Level_9(9),
	Width_Level_10(10),
	Width_Level_11(11),
	Width_Level_12(12),
	Width_Level_13(13),
	Width_Level_14(14),
	Width_Level_15(15),
	Width_Level_16(16);

	private int level;

	QRWidth(int level){
		this.level = level;
	}

	/**
	 * For every constant this equals ordinal() plus one.
	 */
	public final int getQRWidthLevel(){
		return level;
	}
}
