package com.daldatix.mobilepos;

import android.content.Context;

/**
 * Swipe callback for the stock, inward, transfer and wastage carts; it works like
 * RecyclerItemTouchHelper. The callers pass their activity as the context too.
 */
public class RecyclerStockItemTouchHelper extends RecyclerItemTouchHelper {

    public RecyclerStockItemTouchHelper(int dragDirs, int swipeDirs, RecyclerStockItemTouchHelperListener listener, Context context) {
        super(dragDirs, swipeDirs, listener);
    }

    public interface RecyclerStockItemTouchHelperListener extends RecyclerItemTouchHelperListener {
    }
}
