/*
 * Carries one sales line's item code, name, rate, quantity and amount as strings, set once by the
 * constructor and read through getters. The amount is stored as given, not computed from rate and
 * quantity.
 */
package com.daldatix.mobilepos;

public class SalesListData {

	String itemcode;
	String itemname;
	String rate;
	String qty;
	String amount;

	public SalesListData(String itemcode,
			String itemname, String rate, String qty, String amount) {

		this.itemcode = itemcode;
		this.itemname = itemname;
		this.rate = rate;
		this.qty = qty;
		this.amount = amount;
	}

	public String getItemcode() {
		return itemcode;
	}

	public String getItemname() {
		return itemname;
	}

	public String getRate() {
		return rate;
	}

	public String getQty() {
		return qty;
	}

	public String getAmount() {
		return amount;
	}

}
