// Stand-in for com.baoyz.swipemenulistview.SwipeMenu (the SwipeMenuListView library is not served by Maven Central).
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The items of one row's menu, in the order they were added (that order is the click index). */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
