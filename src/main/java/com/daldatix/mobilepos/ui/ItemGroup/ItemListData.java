package com.daldatix.mobilepos.ui.ItemGroup;

/**
 * Item row of the bill screen: the four item values plus the fifth column of the item query
 * (the cart passes "0"). Nothing reads the fifth value yet.
 */
class ItemListData extends com.daldatix.mobilepos.ItemListData {
    String extra;

    public ItemListData(String itemcode, String itemname, String rate, String qty, String extra) {
        super(itemcode, itemname, rate, qty);
        this.extra = extra;
    }
}
