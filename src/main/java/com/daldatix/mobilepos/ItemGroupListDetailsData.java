/*
 * Holds one item group's name, code and count; all three are private, set only in the constructor
 * and read back through getters.
 */
package com.daldatix.mobilepos;

public class ItemGroupListDetailsData {
    private String itemgroupname, itemgroupcode;
    private int count;

    public ItemGroupListDetailsData(String itemgroupname, String itemgroupcode, int count) {
        this.itemgroupname = itemgroupname;
        this.itemgroupcode = itemgroupcode;
        this.count = count;
    }

    public String getItemgroupname() {
        return itemgroupname;
    }

    public String getItemgroupcode() {
        return itemgroupcode;
    }

    public int getCount() {
        return count;
    }
}
