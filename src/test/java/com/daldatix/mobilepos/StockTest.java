package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stock entry, stock inward, stock transfer and wastage, each from its drawer entry. */
public class StockTest extends PosTestBase {

    @Test
    public void stockEntryIsCreatedEditedDeletedAndUploadedBySync() {
        String remark = "entry " + System.nanoTime();
        ItemGroupActivity main = openMainScreen();
        Activity entry = openNew(main, R.id.nav_stockentry, R.id.LLNewstockBtn, StockEntryActivity.class);
        ((Spinner) entry.findViewById(R.id.selecttranstype)).setSelection(1);
        idle();
        add(entry, "Tea", "5", null);
        add(entry, "Coffee", "3", null);
        save(entry, remark);

        ListView list = openList(main, R.id.nav_stockentry, R.id.stocklistView);
        assertTrue(texts(list), texts(list).contains(remark));
        assertTrue(texts(list).contains("Inward\n2\n8\n"));

        swipe(list, remark, 0);
        Activity edit = follow(main, StockEntryActivity.class);
        add(edit, "Tea", "7", null);
        save(edit, null);
        list = openList(main, R.id.nav_stockentry, R.id.stocklistView);
        assertTrue(texts(list), texts(list).contains("Inward\n2\n10\n" + remark));

        click(main.findViewById(R.id.img_syncall));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtSync));
        waitUntil(() -> received("insertstocktransaction.php", "stocktransaction", "remark", remark).size() == 2
                && received("insertstocktransaction.php", "stocktracking", "remark", remark).size() == 3);
        int no = received("insertstocktransaction.php", "stocktransaction", "remark", remark).get(0).optInt("transfercode");
        List<String> tracked = new ArrayList<>();
        for (JSONObject row : received("insertstocktransaction.php", "stocktracking", "remark", remark)) {
            tracked.add(row.optInt("transfercode") + " " + row.optString("process") + " " + row.optInt("itemcode") + " "
                    + row.optInt("oldqty") + ">" + row.optInt("newqty"));
        }
        Collections.sort(tracked);
        assertEquals(Arrays.asList(no + " Insert 1001 0>5", no + " Insert 1002 0>3", no + " Update 1001 5>7"), tracked);
        waitUntil(() -> count(new DataBaseAdapter(app).GetStockItemDatasDB()) == 0
                && count(new DataBaseAdapter(app).GetStockTrackingDatasDB()) == 0
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        list = openList(main, R.id.nav_stockentry, R.id.stocklistView);
        swipe(list, remark, 1);
        assertFalse(texts(list).contains(remark));
    }

    @Test
    public void stockEntryNeedsATypeAndClearsTheCartWhenTheTypeChanges() {
        ItemGroupActivity main = openMainScreen();
        Activity entry = openNew(main, R.id.nav_stockentry, R.id.LLNewstockBtn, StockEntryActivity.class);
        View cart = entry.findViewById(R.id.lv_cartstock_items);
        add(entry, "Tea", "5", null);
        assertEquals(app.getString(R.string.transtype_message), ShadowToast.getTextOfLatestToast());
        assertFalse(texts(cart).contains("Tea"));

        Spinner type = entry.findViewById(R.id.selecttranstype);
        type.setSelection(1);
        idle();
        add(entry, "Tea", "5", null);
        assertTrue(texts(cart).contains("Tea"));
        type.setSelection(2);
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to clear this Cart ?",
                ((TextView) alert.findViewById(R.id.txt_alertpopuptxt)).getText().toString());
        click(alert.findViewById(R.id.btn_ok));
        assertFalse(texts(cart).contains("Tea"));
        assertEquals("Select Type", type.getSelectedItem());
    }

    @Test
    public void stockInwardIsCreatedCancelledWithRemarkAndUploaded() {
        String supplier = "supplier " + System.nanoTime();
        ItemGroupActivity main = openMainScreen();
        Activity inward = openNew(main, R.id.nav_stockinward, R.id.LLNewstockBtn, StockInwardActivity.class);
        ((EditText) inward.findViewById(R.id.txtsuppier_name)).setText(supplier);
        add(inward, "Tea", "4", "6");
        add(inward, "Coffee", "2", "9");
        save(inward, "fresh stock");
        waitUntil(() -> received("insertstockinward.php", "stocktransaction", "suppliername", supplier).size() == 2);

        ListView list = openList(main, R.id.nav_stockinward, R.id.stocklistView);
        cancel(list, supplier, "damaged");
        waitUntil(() -> received("insertstockinward.php", "stocktransaction", "suppliername", supplier).stream()
                .allMatch(r -> r.optInt("cancelflag") == 1 && r.optString("cancelremarks").equals("damaged")));
        waitUntil(() -> count(new DataBaseAdapter(app).GetStockInwardItemDatasDB()) == 0);
    }

    @Test
    public void stockTransferNeedsAnOutletAndIsCreatedCancelledAndUploaded() {
        ItemGroupActivity main = openMainScreen();
        Activity transfer = openNew(main, R.id.nav_stocktransfer, R.id.LLNewstockTransferBtn, StockTransferActivity.class);
        transfer.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select the To Outlet", ShadowToast.getTextOfLatestToast());

        click(transfer.findViewById(R.id.txtToOutlet));
        ListView outlets = ShadowDialog.getLatestDialog().findViewById(R.id.lv_tooutlet);
        idle();
        assertEquals("Second Outlet\n", texts(outlets));
        outlets.getChildAt(0).findViewById(R.id.branchnamelistLL).performClick();
        add(transfer, "Tea", "3", null);
        add(transfer, "Coffee", "1", null);
        save(transfer, null);
        String no = firstColumn(new DataBaseAdapter(app).GetStockTransferListDB(LoginActivity.getcurrentdatetime));
        waitUntil(() -> received("insertstocktransfer.php", "stocktransfer", "transferno", no).size() == 2);
        assertEquals("102", received("insertstocktransfer.php", "stocktransfer", "transferno", no).get(0).optString("destinationcode"));

        ListView list = openList(main, R.id.nav_stocktransfer, R.id.stocktransferlistView);
        assertTrue(texts(list), texts(list).contains("Main Outlet\nSecond Outlet\n2\n"));
        cancel(list, "Second Outlet", "wrong outlet");
        waitUntil(() -> received("insertstocktransfer.php", "stocktransfer", "transferno", no).stream()
                .allMatch(r -> r.optInt("cancelflag") == 1));
    }

    @Test
    public void wastageIsCreatedCancelledWithRemarkAndUploaded() {
        String remark = "spilt " + System.nanoTime();
        ItemGroupActivity main = openMainScreen();
        Activity wastage = openNew(main, R.id.nav_wastage, R.id.LLNewstockBtn, WastageActivity.class);
        add(wastage, "Tea", "2", null);
        add(wastage, "Coffee", "1", null);
        save(wastage, remark);
        waitUntil(() -> received("insertwastage.php", "stocktransaction", "remark", remark).size() == 2);

        ListView list = openList(main, R.id.nav_wastage, R.id.stocklistView);
        cancel(list, remark, "counted twice");
        waitUntil(() -> received("insertwastage.php", "stocktransaction", "remark", remark).stream()
                .allMatch(r -> r.optInt("cancelflag") == 1));
    }

    @Test
    public void stockEntryInwardAndWastageRefuseAnEmptyCart() {
        ItemGroupActivity main = openMainScreen();
        int[] entries = {R.id.nav_stockentry, R.id.nav_stockinward, R.id.nav_wastage};
        List<Class<? extends Activity>> screens = Arrays.asList(StockEntryActivity.class, StockInwardActivity.class, WastageActivity.class);
        for (int i = 0; i < entries.length; i++) {
            Activity screen = openNew(main, entries[i], R.id.LLNewstockBtn, screens.get(i));
            ShadowToast.reset();
            screen.findViewById(R.id.btn_submit).performClick();
            assertEquals(app.getString(R.string.no_item_cartmessage), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
    }

    // ---- helpers: the user's gestures ----

    /** Opens the list from the drawer and taps its New button. */
    private static <T extends Activity> T openNew(ItemGroupActivity main, int navId, int buttonId, Class<T> screen) {
        openDrawer(main, navId);
        click(main.findViewById(buttonId));
        return follow(main, screen);
    }

    /** Opens the list screen afresh from the drawer, as a user coming back to it does. */
    private static ListView openList(ItemGroupActivity main, int navId, int listId) {
        openDrawer(main, navId);
        return main.findViewById(listId);
    }

    /** Types the quantity (and price) into the item's row and taps its add icon. */
    private static void add(Activity screen, String item, String qty, String price) {
        ListView items = screen.findViewById(R.id.lv_stock_items);
        idle();
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_itemname)).getText().toString().equals(item)) {
                ((EditText) row.findViewById(R.id.stocktxt_qty)).setText(qty);
                if (price != null) {
                    ((EditText) row.findViewById(R.id.stocktxt_price)).setText(price);
                }
                click(row.findViewById(R.id.addstock_icon));
                return;
            }
        }
        fail("no row for " + item + " in " + texts(items));
    }

    /** Taps save, fills the remark when the dialog asks for one, confirms, and checks the screen closes. */
    private static void save(Activity screen, String remark) {
        click(screen.findViewById(R.id.btn_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (remark != null) {
            ((EditText) confirm.findViewById(R.id.txtDialog_remark)).setText(remark);
        }
        confirm.findViewById(R.id.btn_yes).performClick();
        assertEquals(screen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(screen.isFinishing());
    }

    /** Swipes the cancel of the row that shows the text, is refused without a remark, then cancels with it. */
    private static void cancel(ListView list, String text, String remark) {
        swipe(list, text, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_itemyes).performClick();
        assertEquals("Please enter the remarks", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.edDialog_remark)).setText(remark);
        popup.findViewById(R.id.btn_itemyes).performClick();
        assertFalse(popup.isShowing());
        idle();
    }

    // ---- helpers: what the stand-in and the device hold ----

    private static int count(Cursor cursor) {
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private static String firstColumn(Cursor cursor) {
        try {
            cursor.moveToLast();
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
}
