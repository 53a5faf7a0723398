/*
 * Exercises the main screen's actions: the fragment behind each drawer item, Menu Sync including
 * offline and unknown-device cases, printer reconnect, logout, sales close, sync-all with a picked
 * date, and sharing the database backup. Uploads are checked through server.received and
 * server.syncDetails, whose lists keep growing across calls. Tests therefore snapshot them first
 * and inspect only what arrives afterwards. Toasts, started intents and dialogs are read from
 * Robolectric shadows. The static fields LoginActivity.deviceid and ItemGroupActivity.billdate are
 * set and read directly.
 */
package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatix.mobilepos.ui.ItemGroup.BillFragment;
import com.daldatix.mobilepos.ui.ItemGroup.ItemGroupFragment;
import com.daldatix.mobilepos.ui.list.SalesListFragment;
import com.daldatix.mobilepos.ui.list.StockInwardListFragment;
import com.daldatix.mobilepos.ui.list.StockListFragment;
import com.daldatix.mobilepos.ui.list.StockTransferListFragment;
import com.daldatix.mobilepos.ui.list.WastageListFragment;
import com.daldatix.mobilepos.ui.menuSync.MenuSync;
import com.daldatix.mobilepos.ui.report.ItemWiseFragmentReport;
import com.daldatix.mobilepos.ui.report.SalesPaymentReport;
import com.daldatix.mobilepos.ui.revertdayclose.daycloseitemlist;
import com.daldatix.mobilepos.ui.sendReportToMail.SendReportToMail;
import com.daldatix.mobilepos.ui.shiftClose.ShiftClose;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** From the main screen: drawer screens, Menu Sync, printer, logout, sales close, sync, backup. */
public class MainScreenTest extends PosTestBase {

    /** Waits for a sales row that the head office had not stored before. */
    private static void waitForNewSale(List<JSONObject> before) {
        // A row counts as new only if it is absent from the snapshot and carries device code
        // DEV01; the wait lasts until such a row appears.
        waitUntil(() -> server.received("insertsalesandsalesitems.php", "salesarray").stream()
                .anyMatch(row -> !before.contains(row) && row.optString("devicecode").equals("DEV01")));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        ItemGroupActivity main = openMainScreen();
        assertTrue(shown(main) instanceof BillFragment);
        // Each pair is a drawer item and the fragment class openDrawer must return. The billing
        // entry comes last and brings the screen back to its starting fragment.
        Object[][] screens = {{R.id.nav_itemgroup, ItemGroupFragment.class}, {R.id.nav_saleslist, SalesListFragment.class},
                {R.id.nav_salespaymentreport, SalesPaymentReport.class}, {R.id.nav_itemwisereport, ItemWiseFragmentReport.class},
                {R.id.nav_stockentry, StockListFragment.class}, {R.id.nav_stockinward, StockInwardListFragment.class},
                {R.id.nav_stocktransfer, StockTransferListFragment.class}, {R.id.nav_wastage, WastageListFragment.class},
                {R.id.nav_shiftclose, ShiftClose.class}, {R.id.nav_dayclose, SendReportToMail.class},
                {R.id.nav_revertdayclose, daycloseitemlist.class}, {R.id.nav_billing, BillFragment.class}};
        for (Object[] screen : screens) {
            assertEquals(screen[1], openDrawer(main, (Integer) screen[0]).getClass());
        }
    }

    @Test
    public void menuSyncDownloadsFromHeadOfficeAndReturnsHome() {
        ItemGroupActivity main = openMainScreen();
        // Sync calls already recorded, so that only the calls made by this sync are inspected
        // below.
        int before = server.syncDetails().size();
        assertTrue(openDrawer(main, R.id.nav_menusync) instanceof MenuSync);
        waitUntil(() -> "Sucessfully menu synced".equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, String>> synced = server.syncDetails().subList(before, server.syncDetails().size());
        assertTrue(synced.size() > 10);
        assertTrue(synced.stream().allMatch(call -> DEVICE_ID.equals(call.get("paraimeino"))));
        // The first call is exempt from the device-code check; every later call must carry DEV01.
        assertTrue(synced.stream().skip(1).allMatch(call -> "DEV01".equals(call.get("paradevicecode"))));
        // A finished sync restarts ItemGroupActivity.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemGroupActivity.class.getName(), home.getComponent().getClassName());

        // the network drops and the screen is left before the sync runs: home again, no success claimed
        List<Runnable> held = new ArrayList<>();
        // Task runnables are collected instead of run, which holds the sync until the network has
        // been taken down.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        openDrawer(main, R.id.nav_menusync);
        // Restores the normal executor so the next screen opens as usual, while the held sync
        // stays in the list.
        ShadowPausedAsyncTask.reset();
        openDrawer(main, R.id.nav_saleslist);
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // A null active network reads as offline while the held sync runs.
        network.setActiveNetworkInfo(null);
        // Clears earlier toasts, including the first sync's success toast, so the check below sees
        // only this run.
        ShadowToast.reset();
        held.forEach(Runnable::run);
        // The network is restored before idle(), so only the held sync ran while offline.
        network.setActiveNetworkInfo(online);
        idle();
        assertFalse(ShadowToast.showedToast("Sucessfully menu synced"));
        // Even the failed sync navigates back home.
        assertEquals(ItemGroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a device that head office does not know is shown its id
        String registered = LoginActivity.deviceid;
        // Swaps the static device id for one the head office lacks. The finally block puts the
        // registered id back for later tests.
        LoginActivity.deviceid = "unknown-device";
        try {
            openDrawer(main, R.id.nav_menusync);
            waitUntil(() -> shadowOf(main).getNextStartedActivity() != null);
            Dialog warning = ShadowDialog.getLatestDialog();
            assertTrue(warning.isShowing());
            Context owner = warning.getContext();
            // Unwraps context wrappers, such as a themed wrapper, until it reaches an Activity or
            // a context that is not a wrapper.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            assertEquals(main, owner); // a dialog needs the screen's window, not the application's
            assertEquals("unknown-device", text(warning.getWindow().getDecorView(), R.id.txt_deviceid));
        } finally {
            LoginActivity.deviceid = registered;
        }
    }

    @Test
    public void printerReconnectFindsTheUsbPrinterWhenUsbPrintingIsOn() {
        ItemGroupActivity main = openMainScreen();
        click(main.findViewById(R.id.img_reConnectPrinter));
        // With USB printing off, reconnect shows no toast at all.
        assertNull(ShadowToast.getLatestToast());

        setOnDevice("UPDATE generalsettings SET enableusbprinter = 'yes'");
        click(main.findViewById(R.id.img_reConnectPrinter));
        // With USB printing on but no printer attached, reconnect reports the connect failure.
        assertEquals("Unable to connect the printer", ShadowToast.getTextOfLatestToast());

        plugUsbPrinter(main);
        click(main.findViewById(R.id.img_reConnectPrinter));
        Dialog list = ShadowDialog.getLatestDialog();
        // Once the printer is plugged in, its name appears in the list dialog.
        assertTrue(texts(list.getWindow().getDecorView()).contains("USB TP300"));
    }

    @Test
    public void logoutAsksAndReturnsToThePinScreen() {
        ItemGroupActivity main = openMainScreen();
        click(main.findViewById(R.id.img_logout));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.img_logout));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clear-task flag makes the login screen replace the whole task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void salesCloseIsUploadedAndFlaggedSyncedOncePerDay() {
        ItemGroupActivity main = openMainScreen();
        saveTeaBill(main);
        click(main.findViewById(R.id.img_closesales));
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) close.findViewById(R.id.txttotalbills)).getText().toString());
        // One tea bill gives a bill count of 1 and a total of 11.00.
        assertEquals("11.00", ((TextView) close.findViewById(R.id.txttotalamount)).getText().toString());
        ((EditText) close.findViewById(R.id.txttotalcashamount)).setText("731.25");
        click(close.findViewById(R.id.txtYesAction));
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        DataBaseAdapter db = new DataBaseAdapter(main);
        // An empty local sales-close queue signals the upload has finished. The server must then
        // hold the typed cash amount with one bill.
        waitUntil(() -> db.GetSalesCloseDatasDB().getCount() == 0);
        assertTrue(server.received("insertsalesclose.php", "paracasharray").stream()
                .anyMatch(row -> row.optString("cashamount").equals("731.25") && row.optString("totalbills").equals("1")));

        // A second close on the same day is refused.
        click(main.findViewById(R.id.img_closesales));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
        assertEquals("Sales already closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncAllAndSendReportForADateUploadTheSales() {
        ItemGroupActivity main = openMainScreen();
        saveTeaBill(main);
        // Snapshot of the stored sales, so only the upload caused below counts.
        List<JSONObject> before = server.received("insertsalesandsalesitems.php", "salesarray");
        click(main.findViewById(R.id.img_syncall));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtSync));
        // Sync from the popup switches to the Menu Sync screen, which uploads the new sale and
        // reports a menu sync.
        assertTrue(shown(main) instanceof MenuSync);
        waitForNewSale(before);
        waitUntil(() -> "Sucessfully menu synced".equals(ShadowToast.getTextOfLatestToast()));

        List<JSONObject> sent = server.received("insertsalesandsalesitems.php", "salesarray");
        click(main.findViewById(R.id.img_syncall));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup starts on the current bill date.
        assertEquals(ItemGroupActivity.billdate, ((TextView) popup.findViewById(R.id.txtSyncDate)).getText().toString());
        click(popup.findViewById(R.id.LLSelectDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 0 appears as 01 in the dd-MM-yyyy text.
        picker.updateDate(2026, 0, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05-01-2026", ((TextView) popup.findViewById(R.id.txtSyncDate)).getText().toString());
        click(popup.findViewById(R.id.txtSendReport));
        waitForNewSale(sent);
        // Sending the report also sets the static bill date to the picked day.
        assertEquals("05-01-2026", ItemGroupActivity.billdate);
    }

    @Test
    public void databaseBackupIsSharedAfterStorageAccess() throws Exception {
        ItemGroupActivity main = openMainScreen();
        // Without storage permission, the share button opens the all-files access settings screen
        // instead of sharing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.img_shareDBBackup));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.img_shareDBBackup));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream extra points at the shared copy.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] shared = main.getContentResolver().openInputStream(uri).readAllBytes();
        // The first 15 bytes must be the standard SQLite file header. A shared file shorter than
        // 15 bytes would make the String constructor throw.
        assertTrue(new String(shared, 0, 15, "US-ASCII").startsWith("SQLite format 3"));
        // The copy has the same length as the app's database file, so the whole database was
        // shared.
        assertEquals(new File(main.getDatabasePath("mobilepos.db").getPath()).length(), shared.length);
    }
}
