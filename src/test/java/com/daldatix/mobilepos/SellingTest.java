package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sunmi.printer.BuiltInPrinter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ringing up and printing bills on the billing home and through the classic screens. */
public class SellingTest extends PosTestBase {

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
        // Lets any work that the text change posted to the main looper finish before the test
        // reads the totals or the toasts it leads to.
        idle();
    }

    /** Scrolls the billing home's group strip to the group, as a swipe does, and returns its card. */
    private static View group(View bill, String name) {
        // The strip is a RecyclerView, which binds only the cards in view, so a name off screen
        // cannot be found without scrolling to it first.
        RecyclerView strip = bill.findViewById(R.id.rv_itemgroup);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            strip.scrollToPosition(i);
            // The row found is thrown away. With an empty text the first child always matches, so
            // the call serves only to measure and lay out the strip after the scroll, and that
            // binds the cards now in view.
            row(strip, "");
            for (int c = 0; c < strip.getChildCount(); c++) {
                // Every bound card is checked, not only the one at position i, because one scroll
                // brings several cards into view.
                View card = strip.getChildAt(c).findViewById(R.id.cardview);
                if (texts(card).contains(name)) {
                    return card;
                }
            }
        }
        // Reached only when a scroll to every adapter position has never bound a card showing the
        // name.
        throw new AssertionError(name + " not in the group strip");
    }

    private static View screen(Activity activity) {
        // The navigation host's view holds the views of the fragment now shown, so it serves as
        // the root for the screen's lookups.
        return activity.findViewById(R.id.nav_host_fragment);
    }

    private static String popup(Dialog dialog) {
        // Gives every visible text in the dialog, so a message can be matched without knowing
        // which view holds it.
        return texts(dialog.getWindow().getDecorView());
    }

    /** What the printer received from now on, once the job has arrived. */
    private static String printedAfter(int before, String last) {
        // printed keeps the output of all earlier tests, so the text is cut at the caller's
        // offset. The wait ends when the slip's last line has arrived, since the job comes over
        // the socket on another thread.
        waitUntil(() -> printedText().substring(before).contains(last));
        return printedText().substring(before);
    }

    /** The bill uploaded to head office for the customer name, once it arrives. */
    private static JSONObject uploadedSale(String customer) {
        waitUntil(() -> !received("insertsalesandsalesitems.php", "salesarray", "customername", customer).isEmpty());
        return received("insertsalesandsalesitems.php", "salesarray", "customername", customer).get(0);
    }

    /** two items on the billing home, paid in cash, saved and printed with GST. */
    @Test
    public void billOfTwoItemsIsSavedAndPrintedWithTax() {
        ItemGroupActivity main = openMainScreen();
        View bill = screen(main);
        // Taken before anything is printed, so printedAfter sees only this bill's slip.
        int before = printedText().length();
        add(bill, "Tea", 2);
        add(bill, "Coffee", 1);
        // 2 Tea at 10.00 plus 1 Coffee at 20.00 makes 40.00 before tax.
        assertEquals("40.00", text(bill, R.id.txttotalamt));

        Dialog payment = print(bill);
        // 2.5 % of 40.00 is 1.00 for CGST and again for SGST, so the net is 40.00 + 2.00 = 42.00.
        assertEquals("1.00", text(payment.getWindow().getDecorView(), R.id.txt_cgstamt));
        assertEquals("42.00", text(payment.getWindow().getDecorView(), R.id.txt_netamount));
        type(payment, R.id.txtDialog_customername, "Asha");
        click(payment.findViewById(R.id.btn_saveprint));

        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        String slip = printedAfter(before, "Thank you, visit again");
        // The item name is padded to a fixed column width on the slip.
        assertTrue(slip.contains("Tea                       "));
        // Quantity, rate and amount are right-aligned in fixed columns.
        assertTrue(slip.contains("     2   10.00   20.00"));
        assertTrue(slip.matches("(?s).*Sub Total .*40\\.00.*CGST @2\\.50% .* 1\\.00.*SGST @2\\.50% .* 1\\.00.*42\\.00.*"));
        assertEquals(42.0, uploadedSale("Asha").optDouble("cashamount"), 0.001);
        // After the save the main screen asks for itself to be started again.
        assertEquals(ItemGroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a Sunmi T2mini the bill reaches the built-in printer in the T2mini layout. */
    @Test
    public void t2miniBillReachesBuiltInPrinter() {
        // model is a static field, so the finally block puts Build.MODEL back. Without it, later
        // tests in the same sandbox would also take the T2mini path.
        ItemGroupActivity.model = "T2mini";
        try {
            ItemGroupActivity main = openMainScreen();
            int before = BuiltInPrinter.printed.length();
            add(screen(main), "Tea", 2);
            add(screen(main), "Coffee", 1);
            click(print(screen(main)).findViewById(R.id.btn_saveprint));
            waitUntil(() -> BuiltInPrinter.printed.substring(before).contains("Thank you, visit again"));
            // The T2mini layout separates its columns with runs of spaces, hence the + in the
            // pattern. The total line reads 2 items, counting lines rather than units, at 42.00.
            assertTrue(BuiltInPrinter.printed.substring(before)
                    .matches("(?s).*Tea +2 +10\\.00 +20\\.00.*Coffee +1 +20\\.00 +20\\.00.*Total Items : 2 *42\\.00.*"));
        } finally {
            ItemGroupActivity.model = Build.MODEL;
        }
    }

    /** An empty cart is refused, and so is a bill past the device's bill limit. */
    @Test
    public void emptyCartAndBillLimitStopBilling() {
        ItemGroupActivity main = openMainScreen();
        // Taps the view directly instead of using print(), because no payment popup may open here.
        // The next assertion checks that no shown dialog holds a save button.
        click(screen(main).findViewById(R.id.LLPrint));
        assertEquals("No items in cart", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btn_saveprint) != null));

        add(screen(main), "Tea", 1);
        // Saves one bill first, so that the limit set below is already used up.
        click(print(screen(main)).findViewById(R.id.btn_saveprint));
        // The setting goes into the copy the last sync stored on the device, so only this device's
        // next bill sees it.
        setOnDevice("UPDATE generalsettings SET restrictnoofbills = 1");
        // The save has asked for a fresh main screen, and the test carries on in that one.
        main = follow(main, ItemGroupActivity.class);
        add(screen(main), "Coffee", 1);
        assertTrue(popup(print(screen(main))).contains("Bill limit reached"));
        // The refused bill leaves the cart as it was: 1 Coffee at 20.00.
        assertEquals("20.00", text(screen(main), R.id.txttotalamt));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Once a menu sync brings a lapsed subscription, Print saves nothing. */
    @Test
    public void lapsedSubscriptionStopsBilling() {
        ItemGroupActivity main = openMainScreen();
        // The expiry is changed only on the server, so the app learns of it only through the menu
        // sync below.
        server.setSubscriptionExpiry(System.currentTimeMillis() - 2 * DAY);
        openDrawer(main, R.id.nav_menusync);
        waitUntil(() -> "Sucessfully menu synced".equals(ShadowToast.getTextOfLatestToast()));
        // The sync asks for a fresh main screen, but the test stays on the old one and reaches the
        // bill screen again through the drawer.
        assertEquals(ItemGroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        openDrawer(main, R.id.nav_billing);
        add(screen(main), "Tea", 1);
        Dialog expired = print(screen(main));
        // Print gives an AlertDialog in place of the payment popup. The cart keeps its 10.00 and
        // no screen is started.
        assertTrue(expired instanceof AlertDialog);
        assertTrue(popup(expired).contains("App Expired"));
        assertEquals("10.00", text(screen(main), R.id.txttotalamt));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** With the printer unreachable the bill stays saved and is uploaded. */
    @Test
    public void unreachablePrinterKeepsTheSale() throws Exception {
        ItemGroupActivity main = openMainScreen();
        // closedPort gives a loopback port where nothing listens, so the connection to the Wi-Fi
        // printer fails.
        setOnDevice("UPDATE printdetails SET printerport = ?", String.valueOf(closedPort()));
        add(screen(main), "Tea", 2);
        Dialog payment = print(screen(main));
        type(payment, R.id.txtDialog_customername, "Printer off");
        click(payment.findViewById(R.id.btn_saveprint));
        // The toast comes once the print attempt has failed, and that happens off the main thread,
        // hence the wait.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Printer not connected"));
        // 2 Tea make 20.00, plus 1.00 tax, so the bill still reaches head office at 21.00.
        assertEquals(21.0, uploadedSale("Printer off").optDouble("netamount"), 0.001);
    }

    /** The quantity dialog replaces a line's quantity, minus to zero drops it, search filters. */
    @Test
    public void cartEditsChangeTheBill() {
        ItemGroupActivity main = openMainScreen();
        View bill = screen(main);
        add(bill, "Tea", 2);
        add(bill, "Coffee", 1);
        click(row(bill.findViewById(R.id.lv_cartsales_items), "Tea").findViewById(R.id.edittxt_qty));
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.edittxt_itemqty, "5");
        // The entered quantity replaces Tea's 2: 5 × 10.00 + 20.00 = 70.00.
        click(edit.findViewById(R.id.btn_ok));
        assertEquals("70.00", text(bill, R.id.txttotalamt));

        // Coffee has quantity 1, so minus takes it to zero and drops the line: 50.00 left and one
        // line in the cart count.
        click(row(bill.findViewById(R.id.lv_cartsales_items), "Coffee").findViewById(R.id.img_minus));
        assertEquals("50.00", text(bill, R.id.txttotalamt));
        assertEquals("1", text(bill, R.id.txtcart));
        // Lays the cart list out and fails if Tea's row is gone. A list not yet laid out has no
        // rows for texts to read.
        row(bill.findViewById(R.id.lv_cartsales_items), "Tea");
        assertFalse(texts(bill.findViewById(R.id.lv_cartsales_items)).contains("Coffee"));

        ((TextView) bill.findViewById(R.id.edittxt_searchView)).setText("cof");
        idle();
        // The filter matches "Coffee" by its first letters and leaves Tea out of the item list.
        assertTrue(texts(row(bill.findViewById(R.id.lv_sales_items), "Coffee")).contains("20.00"));
        assertFalse(texts(bill.findViewById(R.id.lv_sales_items)).contains("Tea"));
    }

    /** group grid, item screen and cart screen, then the bill is saved by the mode ticked (card 2, cash 1). */
    @Test
    public void classicFlowSellsThroughGroupItemAndCartScreens() {
        ItemGroupActivity main = openMainScreen();
        // Mode 2 is a card sale and mode 1 a cash sale. The mode goes into the customer name, so
        // each pass finds its own upload.
        for (int mode : new int[] {2, 1}) {
            openDrawer(main, R.id.nav_itemgroup);
            int before = printedText().length();
            // Each pass opens the group grid again, because the save left the main screen.
            click(row(screen(main).findViewById(R.id.rv_itemgroup), "Snacks").findViewById(R.id.cardview1));
            ItemActivity itemScreen = follow(main, ItemActivity.class);
            View items = itemScreen.findViewById(android.R.id.content);
            add(items, "Sandwich", 1);
            // a search redraws the rows; the next tap adds to the quantity in the cart
            ((TextView) itemScreen.findViewById(R.id.edittxt_searchView)).setText("sand");
            // The filtered rows show up only once Samosa has left the list, so the next add taps a
            // freshly drawn Sandwich row.
            waitUntil(() -> !texts(items.findViewById(R.id.lv_sales_items)).contains("Samosa"));
            add(items, "Sandwich", 1);
            click(itemScreen.findViewById(R.id.cartlayout));
            CartItemActivity cartScreen = follow(itemScreen, CartItemActivity.class);
            assertTrue(texts(cartScreen.findViewById(R.id.lv_cartsales_items)).contains("Sandwich"));
            // 2 Sandwiches at 50.00 make 100.00 before tax and 105.00 after 5 %.
            assertEquals("100.00", text(cartScreen.getWindow().getDecorView(), R.id.txttotalamt));

            Dialog payment = print(cartScreen.getWindow().getDecorView());
            type(payment, R.id.txtDialog_customername, "Bhanu " + mode);
            // Only the card pass ticks the card box. The cash pass saves with the popup's default
            // mode.
            if (mode == 2) {
                click(payment.findViewById(R.id.checkboxcard));
            }
            click(payment.findViewById(R.id.btn_saveprint));
            String slip = printedAfter(before, "Thank you, visit again");
            assertTrue(slip.contains("     2   50.00  100.00"));
            // The total line counts lines, so 2 Sandwiches are 1 item.
            assertTrue(slip.matches("(?s).*Total Items : 1.*105\\.00.*"));
            JSONObject sale = uploadedSale("Bhanu " + mode);
            assertEquals(105.0, sale.optDouble("netamount"), 0.001);
            assertEquals(mode, sale.optInt("modeofpayment"));
        }
    }

    /** cash and UPI that add up to the net are saved as they were split. */
    @Test
    public void splitPaymentIsSavedPerMode() {
        ItemGroupActivity main = openMainScreen();
        add(screen(main), "Coffee", 2);
        Dialog payment = print(screen(main));
        type(payment, R.id.txtDialog_customername, "Chitra");
        type(payment, R.id.txtDialog_customermobno, "9876543210");
        // 30 in cash plus 12 online is the 42.00 net of 2 Coffees (40.00 + 2.00 tax).
        type(payment, R.id.edittxt_cash, "30");
        type(payment, R.id.edittxt_online, "12");
        // Entering an online amount ticks the online mode by itself.
        assertTrue(((CheckBox) payment.findViewById(R.id.checkboxonline)).isChecked());
        click(payment.findViewById(R.id.btn_saveprint));

        JSONObject sale = uploadedSale("Chitra");
        assertEquals(30.0, sale.optDouble("cashamount"), 0.001);
        assertEquals(12.0, sale.optDouble("onlineamount"), 0.001);
        // The credit share is expected to be saved as zero, not left out.
        assertEquals(0.0, sale.optDouble("creditamount"), 0.001);
        assertEquals("9876543210", sale.optString("mobileno"));
    }

    /** A split that does not add up, or a short mobile number, keeps the popup open unsaved. */
    @Test
    public void paymentNotAddingUpOrShortMobileIsRefused() {
        ItemGroupActivity main = openMainScreen();
        add(screen(main), "Coffee", 2);
        Dialog payment = print(screen(main));
        // A bare "." is not a number that can match 42.00, so the save is refused.
        type(payment, R.id.edittxt_cash, ".");
        click(payment.findViewById(R.id.btn_saveprint));
        assertEquals("Entered amount does not match the bill amount", ShadowToast.getTextOfLatestToast());

        type(payment, R.id.edittxt_cash, "30");
        // 30 + 10 = 40, which falls short of 42.00 by the tax.
        type(payment, R.id.edittxt_credit, "10");
        click(payment.findViewById(R.id.btn_saveprint));
        assertEquals("Entered amount does not match the bill amount", ShadowToast.getTextOfLatestToast());

        // With all amount boxes empty the payments add up to nothing, which is refused too.
        type(payment, R.id.edittxt_cash, "");
        type(payment, R.id.edittxt_credit, "");
        click(payment.findViewById(R.id.btn_saveprint));
        assertEquals("Entered amount does not match the bill amount", ShadowToast.getTextOfLatestToast());

        // 42 on credit now matches the net, so only the five-digit mobile number stops the save.
        type(payment, R.id.edittxt_credit, "42");
        type(payment, R.id.txtDialog_customermobno, "98765");
        click(payment.findViewById(R.id.btn_saveprint));
        assertEquals("Mobile number must be in 10 digits", ShadowToast.getTextOfLatestToast());
        // A refusal keeps the popup open and the cart at 40.00, and starts no screen.
        assertTrue(payment.isShowing());
        assertEquals("40.00", text(screen(main), R.id.txttotalamt));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** An online order refused for its mobile number and then paid in cash is saved as cash. */
    @Test
    public void cashSaleAfterRefusedOnlineOrderIsSavedAsCash() {
        ItemGroupActivity main = openMainScreen();
        add(screen(main), "Coffee", 2);
        Dialog payment = print(screen(main));
        type(payment, R.id.txtDialog_customername, "Cash & carry");
        click(payment.findViewById(R.id.onlineordercheckbox));
        // Picking Swiggy after ticking online order makes the mobile number required, and the five
        // digits below are refused.
        click(payment.findViewById(R.id.radioSwiggy));
        type(payment, R.id.txtDialog_customermobno, "98765");
        click(payment.findViewById(R.id.btn_saveprint));
        assertEquals("Mobile number must be in 10 digits", ShadowToast.getTextOfLatestToast());

        // Unticking online order clears the order, so the second save goes through as cash with no
        // online platform.
        click(payment.findViewById(R.id.onlineordercheckbox));
        type(payment, R.id.txtDialog_customermobno, "9876543210");
        click(payment.findViewById(R.id.btn_saveprint));
        JSONObject sale = uploadedSale("Cash & carry");
        assertEquals(1, sale.optInt("modeofpayment"));
        assertEquals("", sale.optString("onlineorders"));
        assertEquals(42.0, sale.optDouble("cashamount"), 0.001);
    }

    /** a 10 % discount comes off before tax, and the slip shows it. Out of range is refused. */
    @Test
    public void discountIsTakenBeforeTaxAndOutOfRangeRefused() {
        ItemGroupActivity main = openMainScreen();
        int before = printedText().length();
        add(screen(main), "Tea", 2);
        add(screen(main), "Coffee", 1);
        Dialog payment = print(screen(main));
        View popup = payment.getWindow().getDecorView();

        // 150 % is out of range. It is refused and the net stays 42.00.
        type(payment, R.id.txtDialog_discount, "150");
        assertEquals("Please check the discount amount", ShadowToast.getTextOfLatestToast());
        assertEquals("42.00", text(popup, R.id.txt_netamount));

        type(payment, R.id.txtDialog_discount, "10");
        // 10 % of 40.00 is 4.00. Tax is then taken on the 36.00 left, so CGST is 0.90.
        assertEquals("4.00", text(popup, R.id.txt_discountpercentage));
        assertEquals("0.90", text(popup, R.id.txt_cgstamt));
        assertEquals("38.00", text(popup, R.id.txt_netamount));
        // The cash box is kept equal to the new net, so saving needs no extra entry.
        assertEquals("38.00", text(popup, R.id.edittxt_cash));
        click(payment.findViewById(R.id.btn_saveprint));

        String slip = printedAfter(before, "Thank you, visit again");
        // The slip names the discount rate, shows the amount taken off and then the tax on the
        // lower base.
        assertTrue(slip.matches("(?s).*Discount\\(10\\.0%\\) .*\\( - \\) 4\\.00.*CGST @2\\.50% .* 0\\.90.*38\\.00.*"));
    }

    /** a bill on a credit customer's account carries no cash and names the customer. */
    @Test
    public void creditCustomerBillIsSavedOnAccount() {
        ItemGroupActivity main = openMainScreen();
        add(screen(main), "Coffee", 2);
        Dialog payment = print(screen(main));
        type(payment, R.id.txtDialog_customername, "Deepa");
        click(payment.findViewById(R.id.txtDialog_creditcustomer));
        Dialog customers = ShadowDialog.getLatestDialog();
        // Picking a customer closes the list, puts the name into the popup and shows the credit
        // box.
        click(row(customers.findViewById(R.id.listview_creditcustomer), "Globex").findViewById(R.id.listLL));
        assertFalse(customers.isShowing());
        assertEquals("Globex", text(payment.getWindow().getDecorView(), R.id.txtDialog_creditcustomer));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.LLCreditCheckbox).getVisibility());
        click(payment.findViewById(R.id.btn_saveprint));

        JSONObject sale = uploadedSale("Deepa");
        // Mode 7 is expected for an account bill. The whole 42.00 goes to the account code and
        // nothing to cash.
        assertEquals("7", sale.optString("modeofpayment"));
        assertEquals("C002", sale.optString("creditcustomercode"));
        assertEquals(42.0, sale.optDouble("creditcustomeramount"), 0.001);
        assertEquals(0.0, sale.optDouble("cashamount"), 0.001);
    }

    /** the Swiggy price list sells at its prices and saves the bill as a Swiggy order. */
    @Test
    public void swiggyPriceListSellsAtItsPrices() {
        ItemGroupActivity main = openMainScreen();
        int before = printedText().length();
        // The checkbox opens a chooser of price lists, and the next line picks Swiggy in it.
        click(screen(main).findViewById(R.id.chkboxonlineprice));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.LL_optionSwiggy));
        // Tea sells at 12.00 on the Swiggy list against 10.00 on the normal one.
        assertTrue(texts(row(screen(main).findViewById(R.id.lv_sales_items), "Tea")).contains("12.00"));
        add(screen(main), "Tea", 1);

        Dialog payment = print(screen(main));
        assertTrue(((RadioButton) payment.findViewById(R.id.radioSwiggy)).isChecked());
        // The popup picks Swiggy by itself and hides the choice of payment mode.
        assertEquals(View.GONE, payment.findViewById(R.id.LLPaymentMode).getVisibility());
        type(payment, R.id.txtDialog_customername, "Esha");
        click(payment.findViewById(R.id.btn_saveprint));

        assertTrue(printedAfter(before, "Thank you, visit again").contains("     1   12.00   12.00"));
        JSONObject sale = uploadedSale("Esha");
        assertEquals("Swiggy", sale.optString("onlineorders"));
        assertEquals("4", sale.optString("modeofpayment"));
        // 12.00 plus 5 % tax comes to 12.60, uploaded as 13.00.
        assertEquals(13.0, sale.optDouble("onlineorderamount"), 0.001);
    }

    /** The price list cannot change while the cart holds items priced from the other one. */
    @Test
    public void priceListSwitchIsRefusedWithItemsInCart() {
        ItemGroupActivity main = openMainScreen();
        add(screen(main), "Tea", 1);
        CheckBox online = screen(main).findViewById(R.id.chkboxonlineprice);
        click(online);
        // The box stays unticked, an alert explains why, and Tea keeps its normal 10.00 price.
        assertFalse(online.isChecked());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(popup(alert).contains("Please clear the cart before changing the price type"));
        assertTrue(texts(row(screen(main).findViewById(R.id.lv_sales_items), "Tea")).contains("10.00"));
    }

    /** each taker keeps an own cart; switching back brings the first order again. */
    @Test
    public void parkedOrdersKeepTheirOwnCarts() {
        ItemGroupActivity main = openMainScreen();
        View bill = screen(main);
        add(bill, "Tea", 1);

        click(bill.findViewById(R.id.click_takeawaylist));
        Dialog takers = ShadowDialog.getLatestDialog();
        type(takers, R.id.txtDialog_takername, "Table 7");
        // Adds the taker, then picks it from the list. Picking closes the dialog and switches to
        // that taker's cart, which starts empty.
        click(takers.findViewById(R.id.btn_addtaker));
        click(row(takers.findViewById(R.id.listview_takeaway), "Table 7").findViewById(R.id.taker_list));
        assertFalse(takers.isShowing());
        assertEquals("Table 7", text(bill, R.id.edit_takeraway));
        assertEquals("0.00", text(bill, R.id.txttotalamt));
        add(bill, "Coffee", 1);
        assertEquals("20.00", text(bill, R.id.txttotalamt));

        click(bill.findViewById(R.id.click_takeawaylist));
        takers = ShadowDialog.getLatestDialog();
        // "default" is the taker that held the cart before Table 7 was added. Going back to it
        // shows its single Tea at 10.00.
        click(row(takers.findViewById(R.id.listview_takeaway), "default").findViewById(R.id.taker_list));
        assertEquals("10.00", text(bill, R.id.txttotalamt));
        // Lays the cart list out and checks Tea's row, so that texts can read the rows below.
        row(bill.findViewById(R.id.lv_cartsales_items), "Tea");
        String cart = texts(bill.findViewById(R.id.lv_cartsales_items));
        assertTrue(cart.contains("Tea"));
        assertFalse(cart.contains("Coffee"));
    }

    /** A blank taker name and a taker that exists already are refused. */
    @Test
    public void blankOrDuplicateTakerIsRefused() {
        ItemGroupActivity main = openMainScreen();
        click(screen(main).findViewById(R.id.click_takeawaylist));
        Dialog takers = ShadowDialog.getLatestDialog();
        // A name of only spaces counts as blank.
        type(takers, R.id.txtDialog_takername, "   ");
        click(takers.findViewById(R.id.btn_addtaker));
        assertEquals("Please enter a valid taker name", ShadowToast.getTextOfLatestToast());
        // "default" is refused because that taker is always in the list.
        type(takers, R.id.txtDialog_takername, "default");
        click(takers.findViewById(R.id.btn_addtaker));
        assertEquals("Taker already exists", ShadowToast.getTextOfLatestToast());
    }

    /** with the branch's KOT on, the Wi-Fi printer adds a kitchen ticket of the kitchen items only. */
    @Test
    public void kitchenTicketListsOnlyKitchenItems() {
        ItemGroupActivity main = openMainScreen();
        // The flag goes into the device's branch copy, so the next print adds the kitchen ticket.
        setOnDevice("UPDATE branchmaster SET kotenabled = 'yes'");
        int before = printedText().length();
        View bill = screen(main);
        add(bill, "Tea", 1);
        // Tapping the group card loads the Snacks items into the item list, where Samosa can be
        // added.
        click(group(bill, "Snacks"));
        add(bill, "Samosa", 3);
        click(print(bill).findViewById(R.id.btn_saveprint));

        // each slip ends with the feed-and-cut command GS V 66
        waitUntil(() -> printedText().substring(before).split("\u001dVB", -1).length == 3);
        String[] slips = printedText().substring(before).split("\u001dVB");
        assertTrue(slips[0].contains("Tea") && slips[0].contains("Samosa"));
        // The ticket shows the KOT heading and Samosa with its quantity of 3 at the end of the
        // line. Tea is left off.
        assertTrue(slips[1].matches("(?s).*KOT.*Samosa.* 3\r\n.*"));
        assertFalse(slips[1].contains("Tea"));
    }
}
