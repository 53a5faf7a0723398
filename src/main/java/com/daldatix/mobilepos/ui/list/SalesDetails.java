/*
 * Carries one sale's summary as plain strings, including numeric values such as the item count and
 * grand total, so callers parse them themselves. The constructor fills all ten fields at once, and
 * each field also has a getter and a setter. The fields are package-private, so code in the same
 * package can also read them directly.
 */
package com.daldatix.mobilepos.ui.list;

public class SalesDetails {
    String transactiono;
    String voucherno;
    String salesdate;
    String devicecode;
    String branchcode;
    String noofitems;
    String grandtotal;
    String sno;
    public String getTransactiono() {
        return transactiono;
    }

    public String getVoucherno() {
        return voucherno;
    }

    public String getSalesdate() {
        return salesdate;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public String getBranchcode() {
        return branchcode;
    }

    public String getNoofitems() {
        return noofitems;
    }

    public String getGrandtotal() {
        return grandtotal;
    }

    public String getSno() {
        return sno;
    }

    public String getCancelflag() {
        return cancelflag;
    }

    public String getSalestime() {
        return salestime;
    }

    public void setTransactiono(String transactiono) {
        this.transactiono = transactiono;
    }

    public void setVoucherno(String voucherno) {
        this.voucherno = voucherno;
    }

    public void setSalesdate(String salesdate) {
        this.salesdate = salesdate;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }

    public void setNoofitems(String noofitems) {
        this.noofitems = noofitems;
    }

    public void setGrandtotal(String grandtotal) {
        this.grandtotal = grandtotal;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setSalestime(String salestime) {
        this.salestime = salestime;
    }

    /**
     * Declared below the accessors, but still set by the constructor; where a field sits in the
     * class has no effect here.
     */
    String salestime;



    String cancelflag;
    /**
     * The argument order is fixed and puts cancelflag ninth and salestime tenth. Both are Strings,
     * so a caller that swaps them compiles without error and stores each value in the other field.
     */
    public SalesDetails(String transactiono, String voucherno, String salesdate, String devicecode, String branchcode, String noofitems, String grandtotal, String sno, String cancelflag, String salestime) {
        this.transactiono = transactiono;
        this.voucherno = voucherno;
        this.salesdate = salesdate;
        this.devicecode = devicecode;
        this.branchcode = branchcode;
        this.noofitems = noofitems;
        this.grandtotal = grandtotal;
        this.sno = sno;
        this.cancelflag = cancelflag;
        this.salestime = salestime;
    }
    public void setCancelflag(String cancelflag) {
        this.cancelflag = cancelflag;
    }

}
