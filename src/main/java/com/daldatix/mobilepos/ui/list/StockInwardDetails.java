/*
 * Carries one stock inward entry as strings; StockInwardListFragment.GetStockList fills it from
 * eight cursor columns and its list adapter reads it. cancelflag has a getter but no setter, so it
 * keeps the constructor value. The list treats "1" as cancelled, which blocks a second cancel and
 * draws the row in red. The fields are package-private, which lets the fragment read cancelflag
 * directly.
 */
package com.daldatix.mobilepos.ui.list;

public class StockInwardDetails {
    String inwardno;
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

    public String getTotalstock() {
        return totalstock;
    }

    public void setTotalstock(String totalstock) {
        this.totalstock = totalstock;
    }

    public String getNoofitems() {
        return noofitems;
    }

    public void setNoofitems(String noofitems) {
        this.noofitems = noofitems;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    String inwarddate;

    String price;

    public String getInwardno() {
        return inwardno;
    }

    public void setInwardno(String inwardno) {
        this.inwardno = inwardno;
    }



    String totalstock;
    String noofitems;
    String remark;

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    String suppliername;

    public String getCancelflag() {
        return cancelflag;
    }



    String cancelflag;

    /**
     * Number, date, price, item count, total stock, remark, supplier and cancel flag are the
     * cursor columns 0 to 7, in the order GetStockList passes them.
     */
    public StockInwardDetails(String inwardno, String inwarddate, String price, String noofitems,String totalstock,String remark, String suppliername , String cancelflag) {
        this.inwardno = inwardno;
        this.inwarddate = inwarddate;
        this.price = price;
        this.totalstock = totalstock;
        this.noofitems = noofitems;
        this.remark = remark;
        this.suppliername = suppliername;
        this.cancelflag = cancelflag;
    }
}
