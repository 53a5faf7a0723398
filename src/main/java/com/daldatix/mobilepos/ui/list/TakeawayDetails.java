/*
 * Holds a taker name and an item count for one takeaway entry, storing the count as a primitive
 * double that the accessors box to Double.
 */
package com.daldatix.mobilepos.ui.list;

public class TakeawayDetails {
    String takername;
    double itemcount;
    public TakeawayDetails(String takername, double itemcount) {
        this.takername = takername;
        this.itemcount = itemcount;
    }
    public String getTakername() {
        return this.takername;
    }

    public void setTakername(String takername) {
        this.takername = takername;
    }
    /**
     * Passing null throws NullPointerException when it is unboxed into the double field.
     */
    public void setItemcount(Double itemcount) {
        this.itemcount = itemcount;
    }

    public Double getItemcount() {
        return this.itemcount;
    }

}
