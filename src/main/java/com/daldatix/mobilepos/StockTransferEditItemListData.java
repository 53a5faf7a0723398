/*
 * Holds one stock transfer line for editing. The transfer code, date and quantity are mutable
 * strings, and the item code is fixed at construction.
 */
package com.daldatix.mobilepos;

class StockTransferEditItemListData {
	String transfercode,transferdate,qty;
	/**
	 * Because this field is final, the item code has a getter but no setter and cannot change once
	 * the constructor sets it.
	 */
	private final String itemcode;

	public String getTransfercode() {
		return transfercode;
	}

	public void setTransfercode(String transfercode) {
		this.transfercode = transfercode;
	}

	public String getTransferdate() {
		return transferdate;
	}

	public void setTransferdate(String transferdate) {
		this.transferdate = transferdate;
	}

	public String getItemcode() {
		return itemcode;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public StockTransferEditItemListData(String transfercode,
			String transferdate, String qty, String itemcode) {
		super();
		this.transfercode = transfercode;
		this.transferdate = transferdate;
		this.qty = qty;
		this.itemcode = itemcode;
	}

}
