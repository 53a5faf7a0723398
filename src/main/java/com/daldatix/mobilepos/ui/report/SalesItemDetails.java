/*
 * Holds one line of sales item data: serial number, item name, quantity, amount, group code and
 * item code, all as strings. The constructor sets every field once and the public getters return
 * them unchanged, with no parsing or checks.
 */
package com.daldatix.mobilepos.ui.report;

public class SalesItemDetails {
    String sno;
    String itemname;
    String qty;
    String amt;
    String itemgroupcode;
    String itemcode;


    /**
     * Arguments are stored exactly as passed, so null or non-numeric quantity and amount values
     * reach callers as they are.
     */
    public SalesItemDetails(String sno, String itemname, String qty, String amt, String itemgroupcode, String itemcode) {

        this.sno = sno;
        this.itemname = itemname;
        this.qty = qty;
        this.amt = amt;
        this.itemgroupcode = itemgroupcode;
        this.itemcode = itemcode;
    }


    public String getSno() {
        return sno;
    }

    public String getItemname() {
        return itemname;
    }

    public String getQty() {
        return qty;
    }

    public String getAmt() {
        return amt;
    }

    public String getItemgroupcode() {
        return itemgroupcode;
    }

    public String getItemcode() {
        return itemcode;
    }
}
