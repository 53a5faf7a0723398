/*
 * Holds one wastage list row as five strings: item code, item name, stock quantity, quantity and
 * item quantity. Each field has a getter and a setter, and the constructor takes them in that same
 * order, so arguments must be passed in that order.
 */
package com.daldatix.mobilepos;

class WastageItemListData {
    String itemcode;
    String itemname;
    String stockqty;
    String qty;
    String itemqty;

    /**
     * No value is parsed or checked, so null or non-numeric quantities are stored as given.
     */
    public WastageItemListData(String itemcode, String itemname, String stockqty, String qty, String itemqty) {
        this.itemcode = itemcode;
        this.itemname = itemname;
        this.stockqty = stockqty;
        this.qty = qty;
        this.itemqty = itemqty;
    }
    public String getItemcode() {
        return itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getItemqty() {
        return itemqty;
    }

    public void setItemqty(String itemqty) {
        this.itemqty = itemqty;
    }
}
