/*
 * Maps USB printer models to vendor/product id pairs, print widths and command types.
 * findModelName scans the multimap and falls back to "Others" when nothing matches. Its result can
 * then go to getWidthForModel and getTypeForModel. isSupportedCombination checks the vendor and
 * product ids on their own against fixed lists rather than against the model table.
 */
package com.renvevel.tp3xxx_usb_sdk;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class PrinterModels {
	/* model name -> USB vendor id, USB product id */
	private static Multimap modelIds = ArrayListMultimap.create();
	static {
		// Each model must be put vendor id first, then product id, because findModelName reads the
		// values back in that order.
		modelIds.put("USB TP300", 0x1fc9);
		modelIds.put("USB TP300", 0x2002);
		modelIds.put("USB TP300x", 0x1fc9);
		modelIds.put("USB TP300x", 0x2003);
		modelIds.put("USB TP900", 0x1fc9);
		modelIds.put("USB TP900", 0x2016);
		modelIds.put("USB MTP320", 0x1fc9);
		modelIds.put("USB MTP320", 0xc8);
		modelIds.put("USB MTP120", 0x1fc9);
		modelIds.put("USB MTP120", 0x64);
		modelIds.put("USB TP330", 0x471);
		modelIds.put("USB TP330", 0x55);
		modelIds.put("USB MINI", 0x483);
		modelIds.put("USB MINI", 0x5743);
		modelIds.put("XPOS mini", 0x519);
		modelIds.put("XPOS mini", 0x2013);
	}

	/**
	 * Names that are not listed default to 48 mm, while "Others" gets 72 mm.
	 */
	static PrinterWidth getWidthForModel(String model){
		switch(model){
			case "USB TP300":
			case "USB MTP320":
			case "USB TP300x":
			case "USB TP330":
			case "USB TP380":
			case "USB TP900":
			case "USB MINI":
			case "Others":
				return PrinterWidth.PRINT_WIDTH_72MM;

			case "USB MTP120":
			case "XPOS mini":
			default:
				return PrinterWidth.PRINT_WIDTH_48MM;
		}
	}

	static String findModelName(int vendor_id, int product_id){
		String res = "Others";
		for(Object keyObj : modelIds.keySet()){
			String key = (String) keyObj;
			Iterator it = modelIds.get(key).iterator();
			// Every key needs at least two values, and only the first two are compared.
			int vendor = (Integer) it.next();
			int product = (Integer) it.next();

			if(product == product_id && vendor == vendor_id){
				return key;
			}
		}
		return res;
	}

	/**
	 * Names that are not listed default to CUSTOMPOS, while "Others" gets ESCPOS.
	 */
	static PrinterType getTypeForModel(String model){
		switch(model){
			case "USB TP300x":
			case "USB TP380":
			case "USB TP900":
			case "USB TP330":
			case "USB MINI":
			case "XPOS mini":
			case "Others":

				return PrinterType.ESCPOS;
			case "USB TP300":
			case "USB MTP320":
			case "USB MTP120":
			default:
				return PrinterType.CUSTOMPOS;
		}
	}

	/**
	 * Vendor and product are matched independently. For example, vendor 0x471 with product 0x2002
	 * returns true, though no model pairs them. XPOS mini's vendor 0x519 returns false.
	 */
	static boolean isSupportedCombination(int vendor_id, int product_id){
		Integer [] supported_vendor_ids ={0x1fc9, 0x471, 0x483};
		Integer [] supported_product_ids ={0x64, 0xc8, 0x2002, 0x11, 0x2003, 0x2016,0x55,0x5743};
		boolean res = false;
		for(Integer vI : new ArrayList<Integer>(Arrays.asList(supported_vendor_ids))){
			if (vendor_id == vI) {
				for(Integer pI : new ArrayList<Integer>(Arrays.asList(supported_product_ids))){
					if (product_id == pI) {
						res = true;
						break;

					}
				}
				if (res)break;
			}
		}
		return res;

	}
}
