// Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (the SwipeMenuListView library is not served by Maven Central).
package com.baoyz.swipemenulistview;

/** Fills the menu of one list row; SwipeMenuListView calls it once for each row view it builds. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
