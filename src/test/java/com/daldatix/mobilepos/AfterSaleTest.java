package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 14 and 16 to 21: what happens to a bill after it is saved (upload, sales list, reprint, cancel, mail, reports). */
public class AfterSaleTest extends PosTestBase {
    private final long started = System.currentTimeMillis();
    private final int printedBefore = printedText().length();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays the list out tall enough for all its rows and returns the row that shows the text. */
    private static View row(ListView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in list: " + texts(list));
    }

    private static Fragment shown(ItemGroupActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Fragment openFromDrawer(ItemGroupActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
        return shown(main);
    }

    /** Adds a Tea and a Coffee on the billing home, pays the net in cash and returns the bill number shown. */
    private String ringUpBill(ItemGroupActivity main) {
        View bill = shown(main).getView();
        ListView items = bill.findViewById(R.id.lv_sales_items);
        click(row(items, "Tea").findViewById(R.id.img_plus));
        click(row(items, "Coffee").findViewById(R.id.img_plus));
        String billno = ((TextView) bill.findViewById(R.id.txtvoucherno)).getText().toString().replaceAll("\\D", "");
        click(bill.findViewById(R.id.LLPrint));
        Dialog payment = ShadowDialog.getLatestDialog();
        click(payment.findViewById(R.id.checkboxcash));
        click(payment.findViewById(R.id.btn_saveprint));
        return billno;
    }

    /** The bill of this test as the head-office stand-in holds it (bill numbers of earlier tests may recur). */
    private JSONObject uploaded(String endpoint, String billno) {
        for (JSONObject row : server.received(endpoint, "salesarray")) {
            if (row.optString("voucherno").equals(billno) && row.optLong("createddate") >= started) {
                return row;
            }
        }
        return null;
    }

    /** Opens the Sales list and the bill by swiping its row left and tapping the row's menu. */
    private SalesViewActivity openBill(ItemGroupActivity main, String billno) {
        View list = openFromDrawer(main, R.id.nav_saleslist).getView();
        ListView sales = list.findViewById(R.id.saleslistView);
        View row = row(sales, billno);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        sales.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        sales.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, y, 0));
        click(((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SalesViewActivity.class, next).setup().get();
    }

    @Test
    public void savedBillIsUploadedAndFlaggedSynced() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        waitUntil(() -> uploaded("insertsalesandsalesitems.php", billno) != null);
        JSONObject sale = uploaded("insertsalesandsalesitems.php", billno);
        assertEquals(2, Integer.parseInt(sale.optString("noofitems")));
        int items = 0;
        for (JSONObject item : server.received("insertsalesandsalesitems.php", "salesitem")) {
            if (item.optString("transactionno").equals(sale.optString("transactionno")) && item.optLong("createddate") >= started) {
                items++;
            }
        }
        assertEquals(2, items);
        waitUntil(() -> new DataBaseAdapter(app).GetSalesOneItemDatasDB(1).getCount() == 0);
    }

    @Test
    public void salesListShowsTheDaysBillAndOpensIt() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        SalesViewActivity view = openBill(main, billno);
        String shown = texts(view.getWindow().getDecorView());
        assertTrue(shown, shown.contains(billno) && shown.contains("Tea") && shown.contains("Coffee") && shown.contains("32.00"));
    }

    @Test
    public void reprintSendsTheBillToThePrinter() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        SalesViewActivity view = openBill(main, billno);
        click(view.findViewById(R.id.LLPrint));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
        assertTrue(view.isFinishing());
        // the bill's first print and the reprint
        waitUntil(() -> printedText().substring(printedBefore).split("Bill No\\. : " + billno + " ", -1).length == 3);
    }

    @Test
    public void cancelledBillIsUploadedAsCancellationAndGreyedOut() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        SalesViewActivity view = openBill(main, billno);
        click(view.findViewById(R.id.LLCancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
        assertEquals("Cancelled Successfully", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> uploaded("cancelsales.php", billno) != null);
        assertEquals("1", uploaded("cancelsales.php", billno).optString("cancelflag"));

        view = openBill(main, billno);
        assertFalse(view.findViewById(R.id.LLPrint).isEnabled());
        assertFalse(view.findViewById(R.id.LLCancel).isEnabled());
        // a cancelled bill stays listed but counts no more
        assertEquals("0.00", ((TextView) shown(main).getView().findViewById(R.id.txtsalesgrandtotal)).getText().toString());
        openFromDrawer(main, R.id.nav_itemwisereport);
        assertEquals("No Sales Item Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billSavedOfflineGoesWithTheNextUpload() {
        ItemGroupActivity main = openMainScreen();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        String offline = ringUpBill(main);
        // the bill's print task, which would start an upload too, ends before the network is back
        AtomicBoolean printed = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> printed.set(true));
        waitUntil(printed::get);
        network.setActiveNetworkInfo(online);
        ItemGroupActivity next = Robolectric.buildActivity(ItemGroupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(null, uploaded("insertsalesandsalesitems.php", offline));
        String billno = ringUpBill(next);
        waitUntil(() -> uploaded("insertsalesandsalesitems.php", billno) != null);
        assertTrue(uploaded("insertsalesandsalesitems.php", offline) != null);
    }

    /** Taps the screen's send-report button, confirms, and returns the cells of each sheet (by name without its date) of the .xls that arrives by mail. */
    private static Map<String, String> mailReport(View screen) throws Exception {
        int before = mail().getReceivedMessages().length;
        click(screen.findViewById(R.id.LLSendReport));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
        waitUntil(() -> mail().getReceivedMessages().length > before);
        waitUntil(() -> "Mail is sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        MimeMessage message = mail().getReceivedMessages()[before];
        assertEquals("owner@demo-foods.test", message.getAllRecipients()[0].toString());
        Multipart parts = (Multipart) message.getContent();
        Map<String, String> sheets = new HashMap<String, String>();
        for (int i = 0; i < parts.getCount(); i++) {
            Part part = parts.getBodyPart(i);
            if (part.getFileName() != null) {
                assertTrue(part.getFileName().endsWith(".xls"));
                for (Sheet sheet : new HSSFWorkbook(part.getInputStream())) {
                    StringBuilder cells = new StringBuilder("|");
                    for (Row row : sheet) {
                        for (Cell cell : row) {
                            cells.append(cell.toString().replaceAll("\\.0$", "")).append('|');
                        }
                    }
                    sheets.put(sheet.getSheetName().replaceAll(" \\S*\\d.*$", ""), cells.toString());
                }
            }
        }
        return sheets;
    }

    @Test
    public void salesWorkbookIsMailedWithTheDaysBills() throws Exception {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        Map<String, String> sheets = mailReport(openFromDrawer(main, R.id.nav_saleslist).getView());
        assertTrue(sheets.get("Bill Wise Summary").contains("|" + billno + "|Cash|"));
        assertTrue(sheets.get("Day Wise Item Sales").contains("|Tea|10|1|10|"));
    }

    @Test
    public void dayWithoutBillsSaysSoAndMailsNothing() {
        int before = mail().getReceivedMessages().length;
        ItemGroupActivity main = openMainScreen();
        View list = openFromDrawer(main, R.id.nav_saleslist).getView();
        assertEquals("No Sales Available", ShadowToast.getTextOfLatestToast());
        click(list.findViewById(R.id.LLSendReport));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
        assertEquals("No data available ", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mail().getReceivedMessages().length);
    }

    @Test
    public void failedMailIsReportedAsNotSent() throws Exception {
        int before = mail().getReceivedMessages().length;
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        GMailSender.mailport = closed.getLocalPort();
        try {
            ItemGroupActivity main = openMainScreen();
            ringUpBill(main);
            View list = openFromDrawer(main, R.id.nav_saleslist).getView();
            click(list.findViewById(R.id.LLSendReport));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
            waitUntil(() -> "Mail is not sent.".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(list.findViewById(R.id.LLSendReport).isEnabled());
            assertEquals(before, mail().getReceivedMessages().length);
        } finally {
            GMailSender.mailport = mail().getSmtp().getPort();
        }
    }

    @Test
    public void paymentTypeReportListsAndMailsTheBill() throws Exception {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        View report = openFromDrawer(main, R.id.nav_salespaymentreport).getView();
        assertTrue(texts(row(report.findViewById(R.id.saleslistView), billno)).contains("32.00"));
        Map<String, String> sheets = mailReport(report);
        assertTrue(sheets.get("Month Wise Item Sales").contains("|Coffee|20|1|20|"));
    }

    @Test
    public void itemWiseReportListsTheItems() {
        ItemGroupActivity main = openMainScreen();
        ringUpBill(main);
        View report = openFromDrawer(main, R.id.nav_itemwisereport).getView();
        ListView items = report.findViewById(R.id.salesitemlistView);
        assertTrue(texts(row(items, "Tea")).contains("10.00"));
        assertTrue(texts(row(items, "Coffee")).contains("20.00"));
    }
}
