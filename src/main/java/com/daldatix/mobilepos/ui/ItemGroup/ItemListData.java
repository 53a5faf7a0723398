package com.daldatix.mobilepos.ui.ItemGroup;

/**
 * Item row of the bill screen. The callers also pass the fifth column of the item query (the
 * cart passes "0"); nothing reads it, so it is not kept.
 */
class ItemListData extends com.daldatix.mobilepos.ItemListData {

    public ItemListData(String itemcode, String itemname, String rate, String qty, String extra) {
        super(itemcode, itemname, rate, qty);
    }
}
