/*
 * Holds one stock transfer line as strings: transfer code, date, type, quantity and item code. The
 * item code is final and set only in the constructor, while the other four fields have setters and
 * can change after creation.
 */
package com.daldatix.mobilepos;

class StockEditItemListData {
    String transfercode, transferdate, transfertype, qty;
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

    public String getTransfertype() {
        return transfertype;
    }

    public void setTransfertype(String transfertype) {
        this.transfertype = transfertype;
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
     * All five arguments are strings, so the compiler cannot catch swapped arguments; note that
     * qty comes before itemcode.
     */
    public StockEditItemListData(String transfercode, String transferdate, String transfertype, String qty, String itemcode) {
        this.transfercode = transfercode;
        this.transferdate = transferdate;
        this.transfertype = transfertype;
        this.qty = qty;
        this.itemcode = itemcode;
    }
}
