/*
 * Holds one stock transfer as strings: its number, date, source and destination outlet, item count
 * and a cancel flag.
 */
package com.daldatix.mobilepos.ui.list;

public class StockTransferDetails {
    String transferdate;
    String transferno;
    String fromoutlet;
    String tooutlet;
    String noofitems;
    String cancelflag;

    /**
     * Takes the transfer number first and the date second, the reverse of the field order, so
     * callers must pass arguments in this order.
     */
    public StockTransferDetails(String transferno,String transferdate,String fromoutlet, String tooutlet,String noofitems,String cancelflag) {

        this.transferno=transferno;
        this.transferdate = transferdate;
        this.fromoutlet = fromoutlet;
        this.tooutlet = tooutlet;
        this.noofitems= noofitems;
        this.cancelflag= cancelflag;
    }
    public String getTransferdate() {
        return transferdate;
    }
    public void setTransferdate(String transferdate) {
        this.transferdate = transferdate;
    }
    public String getNoofitems() {
        return noofitems;
    }
    public void setNoofitems(String noofitems) {
        this.noofitems = noofitems;
    }
    public String getTransferno() {
        return transferno;
    }
    public void setTransferno(String transferno) {
        this.transferno = transferno;
    }
    public String getFromoutlet() {
        return fromoutlet;
    }
    public void setFromoutlet(String fromoutlet) {
        this.fromoutlet = fromoutlet;
    }
    public String getTooutlet() {
        return tooutlet;
    }
    public void setTooutlet(String tooutlet) {
        this.tooutlet = tooutlet;
    }
    /**
     * The cancel flag has a getter but no setter, so it can only be set through the constructor.
     */
    public String getCancelflag() {
        return cancelflag;
    }





    }
