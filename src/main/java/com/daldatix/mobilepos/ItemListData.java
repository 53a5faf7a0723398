package com.daldatix.mobilepos;

/**
 * One item row of the item and cart lists. All values, the rate and quantity included, are kept
 * as strings, so callers parse them before doing arithmetic.
 */
public class ItemListData {
    String itemcode;
    String itemname;
    String rate;
    String qty;

    public ItemListData(String itemcode, String itemname, String rate, String qty) {
        this.itemcode = itemcode;
        this.itemname = itemname;
        this.rate = rate;
        this.qty = qty;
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

    public void setQty(String qty) {
        this.qty = qty;
    }
}
