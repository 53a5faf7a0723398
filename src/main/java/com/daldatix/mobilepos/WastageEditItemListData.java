/*
 * Holds one wastage edit row: transfer code, transfer date, quantity and item code, all as
 * strings. The item code is final and has no setter, so it is fixed at construction, while the
 * other three can be changed through their setters.
 */
package com.daldatix.mobilepos;

class WastageEditItemListData {
    String transfercode;
    String transferdate;
    String qty;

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

   /**
    * Assigned only in the constructor; every other field can be changed after creation.
    */
   private final String itemcode;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public WastageEditItemListData(String transfercode, String transferdate, String qty, String itemcode) {
        this.transfercode = transfercode;
        this.transferdate = transferdate;
        this.qty = qty;
        this.itemcode=itemcode;
    }

}
