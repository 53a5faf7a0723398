/*
 * Holds one item group's name, code and count, fixed at construction and exposed only through
 * getters, so an instance cannot change after it is built.
 */
package com.daldatix.mobilepos.ui.ItemGroup;

class ItemGroupListData {
    private String itemgroupname;
    private String itemgroupcode;
    private int count;


    public ItemGroupListData(String itemgroupname,String itemgroupcode,int count) {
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
