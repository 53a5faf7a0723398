/*
 * Holds one wastage transaction as six strings: number, date, item count, total stock, remark and
 * cancel flag. Each has a getter and a setter, except the cancel flag, which has only a getter and
 * is set only through the constructor.
 */
package com.daldatix.mobilepos.ui.list;

public class WastageDetails {
    String transactionno,transactiondate,totalstock,noofitems,remark,cancelflag;

    public String getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        this.transactiondate = transactiondate;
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

    public String getTransactionno() {
        return transactionno;
    }

    public void setTransactionno(String transactionno) {
        this.transactionno = transactionno;
    }

    public String getCancelflag() {
        return cancelflag;
    }

    /**
     * The arguments put noofitems before totalstock, unlike the field declaration, so callers must
     * pass the two values in this order or they end up swapped.
     */
    public WastageDetails(String transactionno, String transactiondate, String noofitems, String totalstock, String remark,String cancelflag) {
        this.transactionno = transactionno;
        this.transactiondate = transactiondate;
        this.totalstock = totalstock;
        this.noofitems = noofitems;
        this.remark = remark;
        this.cancelflag = cancelflag;
    }
}
