/*
 * Drives shift close, day close, report-only mailing and day-close revert through the main
 * screen's drawer. Each test fills cash counts and PINs in the dialogs that open, then checks
 * toasts, rows kept by DataBaseAdapter, uploads recorded by server, and received mail. Tests that
 * expect a mail take the mail count first, so assertMailedOnce sees only the mail that test
 * caused. A test that closes a day leaves it closed, so reopenToday runs after each test to undo
 * that on the device and upstream before the next login.
 */
package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Shift close, day close with the mailed report, report by PIN only, revert of a day close. */
public class CloseTest extends PosTestBase {

    /**
     * Start of the current day as a time value. Day-close rows are keyed by it, and the current
     * sales date is compared against it.
     */
    private static long today() {
        return com.daldatix.mobilepos.support.Utilities.getTodayStartTime();
    }

    /** Fills the summary popup's cash count and confirms it. */
    private static void confirmShiftSummary(String cash) {
        Dialog summary = ShadowDialog.getLatestDialog();
        // Requires exactly one bill in the summary, so every caller saves a single tea bill before
        // closing.
        assertEquals("1", ((TextView) summary.findViewById(R.id.txttotalbills)).getText().toString());
        ((EditText) summary.findViewById(R.id.txttotalcashamount)).setText(cash);
        click(summary.findViewById(R.id.txtYesAction));
    }

    /** Types the PIN into the Pinview boxes of the latest dialog and submits it. */
    private static void submitPin(String pin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup boxes = dialog.findViewById(R.id.pinview);
        // Box i gets character i, so "1234" fills four boxes with one digit each. A PIN longer
        // than the box count makes getChildAt return null, and the setText call then fails.
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
        click(dialog.findViewById(R.id.btnSubmitpin));
    }

    /** Waits until the app reports its mail sent, and checks that one mail arrived since the count given. */
    private static void assertMailedOnce(int mails) {
        // The count is read only after the app's send toast appears. It must be exactly one above
        // the baseline taken before the test acted.
        waitUntil(() -> ShadowToast.showedToast("Mail is sent successfully"));
        assertEquals(mails + 1, mail().getReceivedMessages().length);
    }

    /** Reopens a day closed by a test, here and at the head office, so that later logins start on today. */
    @After
    public void reopenToday() throws Exception {
        // The flag is static, so without this reset a day closed in one test would still read as
        // closed in the next.
        ItemGroupActivity.isdayclose = false;
        // Turns day close back on, because reportIsMailedWithPinWhereDayCloseIsOff switches it
        // off.
        server.setDayCloseEnabled(true);
        DataBaseAdapter db = new DataBaseAdapter(app);
        // checkalreadydatclosed gives "0" when today has no day close, and then nothing needs
        // undoing.
        if (!db.checkalreadydatclosed(today()).equals("0")) {
            // Waits until the queued day-close rows are gone before reverting. The day-close test
            // uses the same sign for a finished upload.
            waitUntil(() -> db.GetDayCloseDatasDB().getCount() == 0);
            db.updatestatus(today());
            // Calls the task body directly on this thread, so the reopened status is handled
            // before the method returns rather than on an executor.
            new AsyncCloseDayDetails(app).doInBackground();
        }
    }

    @Test
    public void shiftIsClosedWithCashCountAndRightPinOnly() {
        // Baseline for assertMailedOnce, taken before anything that could send mail.
        int mails = mail().getReceivedMessages().length;
        ItemGroupActivity main = openMainScreen();
        saveTeaBill(main);
        openDrawer(main, R.id.nav_shiftclose);
        confirmShiftSummary("517");
        submitPin("9999");
        assertEquals("Please enter correct pin", ShadowToast.getTextOfLatestToast());
        // After a wrong PIN, no shift close may be stored.
        assertFalse(new DataBaseAdapter(main).checkPreviousSessionCloseOrNot());

        submitPin("1234");
        assertTrue(ShadowToast.showedToast("Saved successfully"));
        // The upload is proven by a row carrying this test's cash count and one bill, together
        // with an empty local session-close queue.
        waitUntil(() -> server.received("insertsessionclose.php", "parasessionarray").stream()
                .anyMatch(r -> r.optString("cashamount").equals("517") && r.optString("totalbills").equals("1"))
                && new DataBaseAdapter(main).GetSessionCloseDatasDB().getCount() == 0);
        assertMailedOnce(mails);

        // Opening shift close again after the close is refused with a toast.
        openDrawer(main, R.id.nav_shiftclose);
        assertTrue(ShadowToast.showedToast("Previous shift already closed"));
    }

    @Test
    public void dayIsClosedAfterItsOpenShiftAndReportIsMailed() throws Exception {
        int mails = mail().getReceivedMessages().length;
        ItemGroupActivity main = openMainScreen();
        saveTeaBill(main);
        // With the shift still open, day close first shows the shift summary and then the PIN, and
        // it closes both the shift and the day.
        openDrawer(main, R.id.nav_dayclose);
        confirmShiftSummary("250");
        submitPin("1234");

        assertTrue(ShadowToast.showedToast("Session closed successfully"));
        assertTrue(ShadowToast.showedToast("Previous day closed successfully"));
        // The mail subject carries the day as a two-digit day and month and a four-digit year,
        // formatted in the default locale.
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(today()));
        assertMailedOnce(mails);
        // Index mails is the newly arrived message, because the array held exactly mails entries
        // before.
        assertTrue(mail().getReceivedMessages()[mails].getSubject().contains("(" + day + ")"));
        // closedate is the day start written as a decimal string, and status "1" marks a closed
        // day.
        waitUntil(() -> server.received("insertdayclose.php", "paradayclosearray").stream()
                .anyMatch(r -> r.optString("closedate").equals(String.valueOf(today())) && r.optString("status").equals("1"))
                && new DataBaseAdapter(main).GetDayCloseDatasDB().getCount() == 0);
        // After the close, the current sales date moves past today's start.
        assertTrue(new DataBaseAdapter(main).getCurrentSalesDate() > today());
    }

    @Test
    public void dayWhoseShiftIsClosedIsClosedAfterConfirmation() {
        int mails = mail().getReceivedMessages().length;
        ItemGroupActivity main = openMainScreen();
        saveTeaBill(main);
        // Closing the shift directly in the database makes day close ask for a plain confirmation
        // instead of showing the shift summary.
        assertEquals("success", new DataBaseAdapter(main).InsertSessionClose("100", today()));
        openDrawer(main, R.id.nav_dayclose);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.day_session_close_message), shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(ShadowToast.showedToast("Previous day closed successfully"));
        assertMailedOnce(mails);
    }

    @Test
    public void dayCloseWithoutBillsIsRefused() {
        ItemGroupActivity main = openMainScreen();
        openDrawer(main, R.id.nav_dayclose);
        assertEquals("Please add some new bills", ShadowToast.getTextOfLatestToast());
        // Only dialogs still showing are counted, so dialogs that ShadowDialog kept from earlier
        // but that are dismissed don't count.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void reportIsMailedWithPinWhereDayCloseIsOff() throws Exception {
        // With day close off on the server, the drawer item only mails the report behind a PIN.
        server.setDayCloseEnabled(false);
        int mails = mail().getReceivedMessages().length;
        ItemGroupActivity main = openMainScreen();
        saveTeaBill(main);
        openDrawer(main, R.id.nav_dayclose);
        // The PIN prompt comes up at once, with no shift summary before it.
        submitPin("4321");
        assertEquals("Please enter correct pin", ShadowToast.getTextOfLatestToast());
        submitPin("1234");

        assertMailedOnce(mails);
        DataBaseAdapter db = new DataBaseAdapter(main);
        // No shift close and no day-close row are stored; only the mail goes out.
        assertFalse(db.checkPreviousSessionCloseOrNot());
        assertEquals(0, db.daycloselist().getCount());
    }

    @Test
    public void lastDayCloseIsRevertedWithPin() {
        ItemGroupActivity main = openMainScreen();
        DataBaseAdapter db = new DataBaseAdapter(main);
        // Stores a day close for today directly, so the revert screen has a row to list.
        assertEquals("success", db.InsertDayClose(today()));
        openDrawer(main, R.id.nav_revertdayclose);

        RecyclerView list = main.findViewById(R.id.daycloselistView);
        View row = list.getChildAt(0);
        Calendar day = Calendar.getInstance();
        // The expected text has no zero padding, and Calendar months start at zero. So month index
        // 0 on day 5 reads "5/1/" followed by the year.
        String shown = day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR);
        assertEquals(shown, text(row, R.id.closeday));
        click(row.findViewById(R.id.revert));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Revert asks for confirmation first and then for the PIN.
        submitPin("1234");

        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // After the revert, the sales date returns to today's start.
        assertEquals(today(), db.getCurrentSalesDate());
        // The row is read again after the revert, and its revert button must now be hidden.
        View reverted = list.getChildAt(0);
        assertEquals(View.GONE, reverted.findViewById(R.id.revert).getVisibility());
    }
}
