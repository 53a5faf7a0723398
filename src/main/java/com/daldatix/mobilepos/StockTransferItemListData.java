package com.daldatix.mobilepos;

/**
 * Row data for the stock transfer item list and cart. The quantity is held as a string.
 */
class StockTransferItemListData {
    String itemcode;
    String itemname;
    String itemqty;

    public StockTransferItemListData(String itemcode, String itemname, String itemqty) {
        this.itemcode = itemcode;
        this.itemname = itemname;
        this.itemqty = itemqty;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemqty() {
        return itemqty;
    }

    public void setItemqty(String itemqty) {
        this.itemqty = itemqty;
    }
}
