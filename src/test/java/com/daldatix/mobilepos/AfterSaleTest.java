/*
 * Robolectric tests that follow a bill after it is saved: ringUpBill rings up Tea and Coffee on
 * the billing home and pays in cash, then each test checks one path, whether the upload reaching
 * the server endpoints, the Sales list and bill screen, reprint, cancellation, saving offline and
 * batched upload, the mailed workbook, or the payment and item-wise reports. The helpers they call
 * (openMainScreen, openDrawer, click, waitUntil, received, mail, printedText) come from the base
 * class and are shared by all tests, so server rows, printed text and mail left by earlier tests
 * stay visible; each test filters them out with started, printedBefore or a mail count taken
 * before it acts.
 */
package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.daldatix.mobilepos.app.BaseApplication;
import com.daldatix.mobilepos.support.Constants;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.printer.RTPrinter;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** What happens to a bill after it is saved (upload, sales list, reprint, cancel, mail, reports). */
public class AfterSaleTest extends PosTestBase {
    /**
     * Time this test instance was created; uploads are matched only when their createddate is at
     * or after it, because bill numbers can repeat across tests.
     */
    private final long started = System.currentTimeMillis();
    /**
     * Length of the printed output before the test, so later checks look only at text printed
     * since.
     */
    private final int printedBefore = printedText().length();

    /** Adds a Tea and a Coffee on the billing home, pays the net in cash and returns the bill number shown. */
    private String ringUpBill(ItemGroupActivity main) {
        View bill = shown(main).getView();
        add(bill, "Tea", 1);
        add(bill, "Coffee", 1);
        // Strips every non-digit from the voucher label, leaving only the bill number.
        String billno = text(bill, R.id.txtvoucherno).replaceAll("\\D", "");
        // Saving from the payment view prints the bill and starts its upload.
        click(print(bill).findViewById(R.id.btn_saveprint));
        return billno;
    }

    /** The bill of this test as the head-office stand-in holds it (bill numbers of earlier tests may recur). */
    private JSONObject uploaded(String endpoint, String billno) {
        // Null until the endpoint has received a salesarray row with this voucher number from this
        // test, which is what waitUntil polls for.
        return received(endpoint, "salesarray", "voucherno", billno).stream()
                .filter(row -> row.optLong("createddate") >= started).findFirst().orElse(null);
    }

    /** Opens the Sales list and the bill by swiping its row left and tapping the row's menu. */
    private SalesViewActivity openBill(ItemGroupActivity main, String billno) {
        // Swipes the sales list row showing billno, then follow returns the SalesViewActivity
        // started from main.
        swipe(openDrawer(main, R.id.nav_saleslist).getView().findViewById(R.id.saleslistView), billno, 0);
        return follow(main, SalesViewActivity.class);
    }

    @Test
    public void savedBillIsUploadedAndFlaggedSynced() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        waitUntil(() -> uploaded("insertsalesandsalesitems.php", billno) != null);
        JSONObject sale = uploaded("insertsalesandsalesitems.php", billno);
        // noofitems is parsed because the uploaded row may hold it as text; Tea and Coffee make 2.
        assertEquals(2, Integer.parseInt(sale.optString("noofitems")));
        // Counts the salesitem rows sent under the sale's transactionno, again only those from
        // this test: one each for Tea and Coffee.
        assertEquals(2, received("insertsalesandsalesitems.php", "salesitem", "transactionno", sale.optString("transactionno"))
                .stream().filter(item -> item.optLong("createddate") >= started).count());
        // Waits until GetSalesOneItemDatasDB(1) returns no rows, the local sign that the sale was
        // marked as synced.
        waitUntil(() -> new DataBaseAdapter(app).GetSalesOneItemDatasDB(1).getCount() == 0);
    }

    @Test
    public void salesListShowsTheDaysBillAndOpensIt() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        SalesViewActivity view = openBill(main, billno);
        String shown = texts(view.getWindow().getDecorView());
        // The shown text is the assertion message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains(billno) && shown.contains("Tea") && shown.contains("Coffee") && shown.contains("32.00"));
    }

    @Test
    public void reprintSendsTheBillToThePrinter() {
        ItemGroupActivity main = openMainScreen();
        String billno = ringUpBill(main);
        SalesViewActivity view = openBill(main, billno);
        click(view.findViewById(R.id.LLPrint));
        // Confirms the reprint dialog; the bill screen then closes.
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
        // The cancellation is uploaded with cancelflag "1".
        assertEquals("1", uploaded("cancelsales.php", billno).optString("cancelflag"));

        // Opens the bill again to see the cancelled state, with print and cancel disabled.
        view = openBill(main, billno);
        assertFalse(view.findViewById(R.id.LLPrint).isEnabled());
        assertFalse(view.findViewById(R.id.LLCancel).isEnabled());
        // a cancelled bill stays listed but counts no more
        assertEquals("0.00", text(shown(main).getView(), R.id.txtsalesgrandtotal));
        // With the only bill cancelled, the item-wise report has nothing to list.
        openDrawer(main, R.id.nav_itemwisereport);
        assertEquals("No Sales Item Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billSavedOfflineGoesWithTheNextUpload() {
        ItemGroupActivity main = openMainScreen();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // With no active network isNetworkAvailable is false, so the bill is saved but not
        // uploaded.
        network.setActiveNetworkInfo(null);
        String offline = ringUpBill(main);
        // Saves 100 more bills directly, so with the offline bill and the next one 102 are
        // pending, more than one batch.
        for (int i = 0; i < 100; i++) {
            saveTeaBill(app);
        }
        // the bill's print task, which would start an upload too, ends before the network is back
        AtomicBoolean printed = new AtomicBoolean();
        // Runs on AsyncTask's serial executor behind the tasks queued before it, so once it has
        // run the print task of the offline bill has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> printed.set(true));
        waitUntil(printed::get);
        // Restores the network that was active before.
        network.setActiveNetworkInfo(online);
        ItemGroupActivity next = follow(main, ItemGroupActivity.class);
        // Nothing was uploaded while offline.
        assertEquals(null, uploaded("insertsalesandsalesitems.php", offline));
        // This bill's upload also sends the bills still pending.
        String billno = ringUpBill(next);
        waitUntil(() -> uploaded("insertsalesandsalesitems.php", billno) != null);
        assertTrue(uploaded("insertsalesandsalesitems.php", offline) != null);
        // the 102 bills go in batches of 100, and no request repeats an earlier batch
        List<Integer> batches = ShadowLog.getLogsForTag("").stream().filter(log -> log.msg.startsWith("SALES_SYNC: js_salesobj : "))
                .map(log -> log.msg.split("\"transactionno\"", -1).length - 1).toList();
        // Each count is the number of "transactionno" keys in one logged request (split with -1
        // keeps empty ends, so parts minus one); a full batch of 100 must appear and none may
        // exceed 100.
        assertTrue(batches.toString(), batches.contains(100) && batches.stream().allMatch(size -> size <= 100));
    }

    /** Taps the screen's send-report button and confirms. */
    private static void sendReport(View screen) {
        click(screen.findViewById(R.id.LLSendReport));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
    }

    /** Sends the screen's report and returns the cells of each sheet (by name without its date) of the .xls that arrives by mail. */
    private static Map<String, String> mailReport(View screen) throws Exception {
        // Mail count before sending, so the new message is found at that index.
        int before = mail().getReceivedMessages().length;
        sendReport(screen);
        waitUntil(() -> mail().getReceivedMessages().length > before);
        // Also waits for the success toast, so the send has finished on the app's side.
        waitUntil(() -> "Mail is sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        MimeMessage message = mail().getReceivedMessages()[before];
        // The report goes to the mail address held in the app's settings.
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
                            // Drops a trailing ".0" from numeric cells, so 10.0 becomes "10" and
                            // matches "|Tea|10|1|10|".
                            cells.append(cell.toString().replaceAll("\\.0$", "")).append('|');
                        }
                    }
                    // Removes everything from the first space before a word that holds a digit, so
                    // a sheet is keyed by its name without the date suffix.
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
        Map<String, String> sheets = mailReport(openDrawer(main, R.id.nav_saleslist).getView());
        // The bill's row in the summary, paid in cash.
        assertTrue(sheets.get("Bill Wise Summary").contains("|" + billno + "|Cash|"));
        // Tea at rate 10, quantity 1, amount 10.
        assertTrue(sheets.get("Day Wise Item Sales").contains("|Tea|10|1|10|"));
        assertTrue(sheets.get("Day Wise Item Sales").contains("|Item Name|Rate|Qty|Amount|"));
        assertTrue(sheets.get("Month Wise Item Sales").contains("|Item Name|Rate|Qty|Amount|"));
    }

    @Test
    public void dayWithoutBillsSaysSoAndMailsNothing() {
        int before = mail().getReceivedMessages().length;
        ItemGroupActivity main = openMainScreen();
        View list = openDrawer(main, R.id.nav_saleslist).getView();
        // The empty list shows this toast on opening.
        assertEquals("No Sales Available", ShadowToast.getTextOfLatestToast());
        sendReport(list);
        // The trailing space is part of the app's message; no mail is sent.
        assertEquals("No data available ", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mail().getReceivedMessages().length);
    }

    @Test
    public void failedMailIsReportedAsNotSent() throws Exception {
        int before = mail().getReceivedMessages().length;
        // Points the mail sender at a closed port so the send fails; finally restores the test
        // mail server's port for later tests.
        GMailSender.mailport = closedPort();
        try {
            ItemGroupActivity main = openMainScreen();
            ringUpBill(main);
            View list = openDrawer(main, R.id.nav_saleslist).getView();
            sendReport(list);
            waitUntil(() -> "Mail is not sent.".equals(ShadowToast.getTextOfLatestToast()));
            // The send button stays enabled so the report can be sent again.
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
        View report = openDrawer(main, R.id.nav_salespaymentreport).getView();
        assertTrue(texts(row(report.findViewById(R.id.saleslistView), billno)).contains("32.00"));
        Map<String, String> sheets = mailReport(report);
        // Coffee at rate 20, quantity 1, amount 20.
        assertTrue(sheets.get("Month Wise Item Sales").contains("|Coffee|20|1|20|"));

        // printed on a Rugtek terminal's own printer, a cancelled bill is listed but not totalled
        openDrawer(main, R.id.nav_billing);
        // Back on billing, a second bill is rung up and then cancelled.
        SalesViewActivity cancelled = openBill(main, ringUpBill(main));
        click(cancelled.findViewById(R.id.LLCancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtYesAction));
        // Turns USB printing on in the device settings and sets Build.MODEL to the terminal
        // constant, so getConnectedUSBPrinterName picks KEY_USB_PRINTER_RUGTEK once a printer is
        // plugged in.
        setOnDevice("UPDATE generalsettings SET enableusbprinter = 'yes'");
        ShadowBuild.setModel(Constants.DEVICE_MODEL_RUGTEK_RK3568_T);
        plugUsbPrinter(main);
        // Captures every byte the report print writes.
        ByteArrayOutputStream slip = new ByteArrayOutputStream();
        RTPrinter printer = new RTPrinter();
        printer.setPrinterInterface(new PrinterInterface() {
            public void setConfigObject(Object config) {
            }

            public void connect() {
            }

            public void writeMsg(byte[] data) {
                slip.write(data, 0, data.length);
            }
        });
        // Report screens print through the printer held in BaseApplication.
        BaseApplication.getInstance().setRtPrinter(printer);
        click(openDrawer(main, R.id.nav_salespaymentreport).getView().findViewById(R.id.LLSendReportPrint));
        waitUntil(() -> slip.toString().contains("Thank You"));
        // Two bills of 32.00 were rung up; a total of 32.00 means the cancelled one is left out.
        assertTrue(slip.toString().matches("(?s).*Total Amount : .*32\\.00.*"));
    }

    @Test
    public void itemWiseReportListsTheItems() {
        ItemGroupActivity main = openMainScreen();
        ringUpBill(main);
        View report = openDrawer(main, R.id.nav_itemwisereport).getView();
        ListView items = report.findViewById(R.id.salesitemlistView);
        // Each item's row shows its rate: Tea 10.00, Coffee 20.00.
        assertTrue(texts(row(items, "Tea")).contains("10.00"));
        assertTrue(texts(row(items, "Coffee")).contains("20.00"));
    }
}
