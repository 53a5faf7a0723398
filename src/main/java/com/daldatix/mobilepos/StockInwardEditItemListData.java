/*
 * Holds one stock inward line as strings: inward number, date, price, quantity, item code and item
 * group code. The item code is final and fixed at construction. Inward number, date, price and
 * quantity have setters, while itemgroupcode has neither a getter nor a setter and is reachable
 * only as a package-private field.
 */
package com.daldatix.mobilepos;

class StockInwardEditItemListData {
    String inwardno, inwarddate, price, qty, itemgroupcode;
    private final String itemcode;

    public String getInwardno() {
        return inwardno;
    }

    public void setInwardno(String inwardno) {
        this.inwardno = inwardno;
    }

    public String getInwarddate() {
        return inwarddate;
    }

    public void setInwarddate(String inwarddate) {
        this.inwarddate = inwarddate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Six string arguments in a fixed order, with price before qty and itemcode before
     * itemgroupcode; swapped values are not caught by the compiler.
     */
    public StockInwardEditItemListData(String inwardno, String inwarddate, String price, String qty, String itemcode, String itemgroupcode) {
        this.inwardno = inwardno;
        this.inwarddate = inwarddate;
        this.price = price;
        this.qty = qty;
        this.itemcode = itemcode;
        this.itemgroupcode = itemgroupcode;
    }
}
