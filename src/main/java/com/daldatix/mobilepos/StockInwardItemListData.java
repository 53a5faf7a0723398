/*
 * Holds one stock inward row: the constructor stores its seven string arguments unchanged, and
 * afterwards only the item quantity and the item price can change, through their setters.
 */
package com.daldatix.mobilepos;

/**
 * Row data for the stock inward item list and cart, in the column order of GetStockInward_Items and
 * GetStockInwardCartItems. All values are held as strings.
 */
class StockInwardItemListData {
    String itemcode;
    String itemname;
    String stockqty;
    String qty;
    /**
     * Three quantity fields sit side by side; itemqty is the only one with a setter, so it is the
     * only quantity that can change after construction.
     */
    String itemqty;
    String itemprice;
    String itemgroupcode;

    public StockInwardItemListData(String itemcode, String itemname, String stockqty, String qty, String itemqty, String itemprice, String itemgroupcode) {
        this.itemcode = itemcode;
        this.itemname = itemname;
        this.stockqty = stockqty;
        this.qty = qty;
        this.itemqty = itemqty;
        this.itemprice = itemprice;
        this.itemgroupcode = itemgroupcode;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public String getStockqty() {
        return stockqty;
    }

    public String getQty() {
        return qty;
    }

    public String getItemqty() {
        return itemqty;
    }

    public void setItemqty(String itemqty) {
        this.itemqty = itemqty;
    }

    public String getItemprice() {
        return itemprice;
    }

    /**
     * The price stays a string; a text that is not a number is stored as given, and callers parse
     * it before any arithmetic.
     */
    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemgroupcode() {
        return itemgroupcode;
    }
}
