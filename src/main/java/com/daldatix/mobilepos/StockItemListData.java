/*
 * Holds one stock item row as plain strings: item code, name, stock, in and out quantities,
 * transaction type and item quantity. Each value has a getter and a setter.
 */
package com.daldatix.mobilepos;

class StockItemListData {

	
	/**
	 * Quantities are kept as text, so callers must parse them before doing arithmetic. No value is
	 * checked or converted here.
	 */
	String itemcode,itemname,stockqty,inqty,outqty,transtype,itemqty;
	
	/**
	 * Stores the arguments unchanged, in declaration order. Null arguments are accepted as they
	 * are.
	 */
	public StockItemListData(String itemcode, String itemname,
			String stockqty, String inqty, String outqty,String transtype,String itemqty) {
		super();
		this.itemcode = itemcode;
		this.itemname = itemname;
		this.stockqty = stockqty;
		this.inqty = inqty;
		this.outqty = outqty;
		this.transtype=transtype;
		this.itemqty=itemqty;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getStockqty() {
		return stockqty;
	}

	public void setStockqty(String stockqty) {
		this.stockqty = stockqty;
	}

	public String getInqty() {
		return inqty;
	}

	public void setInqty(String inqty) {
		this.inqty = inqty;
	}

	public String getOutqty() {
		return outqty;
	}

	public void setOutqty(String outqty) {
		this.outqty = outqty;
	}

	public String getTranstype() {
		return transtype;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	public String getItemqty() {
		return itemqty;
	}

	public void setItemqty(String itemqty) {
		this.itemqty = itemqty;
	}


}
