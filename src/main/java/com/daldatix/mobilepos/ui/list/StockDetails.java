/*
 * Carries one stock transfer's summary as strings, including the total stock and the item count.
 * It is built in one constructor call and can be changed field by field through setters.
 */
package com.daldatix.mobilepos.ui.list;

public class StockDetails {
    String transferno;
    String stockdate;
    String stocktype;
    String totalstock;
    String noofitems;
    String remark;

    public String getStockdate() {
        return stockdate;
    }

    public void setStockdate(String stockdate) {
        this.stockdate = stockdate;
    }

    public String getStocktype() {
        return stocktype;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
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

    public String getTransferno() {
        return transferno;
    }

    public void setTransferno(String transferno) {
        this.transferno = transferno;
    }

    /**
     * The parameters put noofitems fourth and totalstock fifth, the reverse of the field
     * declarations. Both are Strings, so a caller that follows the field order swaps the two
     * values without any compile error.
     */
    public StockDetails(String transferno, String stockdate, String stocktype, String noofitems,String totalstock, String remark) {
        this.transferno = transferno;
        this.stockdate = stockdate;
        this.stocktype = stocktype;
        this.totalstock = totalstock;
        this.noofitems = noofitems;
        this.remark = remark;
    }
}
