/*
 * Shows the current cart, read from the local database, as a list in which each row's quantity can
 * be changed with minus and plus buttons, by typing, or by swiping the row left to remove it.
 * Every change is written back to the temporary sales table, and the bill total and item count are
 * then read back from the database. The total goes into this screen's total view and into the
 * static views of BillFragment. The print button opens a payment dialog that checks the split
 * amounts (or, for an online order, the chosen source) and the customer mobile number. It then
 * saves the sale, prints on a printer chosen from the device model string, and returns to
 * ItemGroupActivity, starting an upload task when a network is available. The field itemlist is
 * the same list object the adapter holds, and the payment fields are set by the dialog and then
 * read by showSavePopup, so the dialog must finish before a save.
 */
package com.daldatix.mobilepos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.support.WifiPrinter;
import com.daldatix.mobilepos.ui.ItemGroup.BillFragment;
import com.daldatix.mobilepos.ui.ItemGroup.ItemGroupFragment;
import com.sun.mail.imap.protocol.Item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Receives row swipes through RecyclerItemTouchHelperListener and owns the cart list, the adapter
 * built over it, and the payment values that the dialog fills in and the save step reads.
 */
public class CartItemActivity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * Set to this activity in onCreate. Anonymous listeners and the dialog use it where an outer
     * reference to the activity is needed.
     */
    Context context;

    /**
     * Print and pay button. It is disabled while a save runs and enabled again afterwards, so a
     * second tap cannot start a second insert during a save.
     */
    LinearLayout LLPrint;

    /**
     * txttotalamt holds the bill total as plain text such as 125.50. The payment dialog copies it
     * into its fields and parses it again with Double.parseDouble, so its text must stay a plain
     * decimal number.
     */
    TextView txttotalamt, txtmore;
    ImageView img_goback, imgmore;
    RecyclerView lv_cartsales_items;

    /**
     * Passed by reference to each new CartListAdapter, so the adapter's removeItem and setQty
     * calls change this same list. GetCartItemList clears it and fills it again from the database.
     */
    ArrayList<ItemListData> itemlist = new ArrayList<ItemListData>();
    /**
     * Scratch values written by the plus and minus handlers in both adapters. Each holds the last
     * quantity one of those handlers computed.
     */
    int addqty = 0;
    int minusqty = 0;
    boolean networkstate = false;
    /**
     * Set to "yes" when the last GetCartItemList found at least one cart row, and to "no" when it
     * found none. The print click opens the payment dialog only for "yes", so the initial empty
     * value also counts as an empty cart.
     */
    String getres = "";

    /**
     * Replaced by a new adapter on each GetCartItemList that finds rows. It stays null until the
     * first such load, and onSwiped relies on it being set when a row exists.
     */
    CartListAdapter mAdapter = null;
    /**
     * Created only once, so that repeated list reloads do not stack another divider decoration on
     * the RecyclerView each time.
     */
    private DividerItemDecoration cartDivider = null;
    /**
     * Payment mode passed to InsertSalesItemDetails: 1 for the cash checkbox, 2 for the card
     * checkbox, 3 for the online checkbox, and 4 for an online order with a source chosen. It
     * starts at 1 and is not reset when a new dialog opens.
     */
    int modeofpaymentvalue = 1;
    /**
     * Filled by the dialog's save button just before showSavePopup reads them. getonlineorder
     * stays empty unless the online-order checkbox is ticked.
     */
    String cusmobileno= "", customername="", getonlineorder="";
    /**
     * Parsed amounts from the three payment fields of the dialog. A blank field counts as 0.
     */
    double getcashamount=0, getcreditamout=0, getonlineamount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_item);
        // Status bar colouring uses Window.setStatusBarColor, which exists only from API 21. The
        // translucent flag is cleared so that the colour shows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        context = this;

        lv_cartsales_items = findViewById(R.id.lv_cartsales_items);
        LLPrint = findViewById(R.id.LLPrint);
        txtmore = findViewById(R.id.txtmore);
        txttotalamt = findViewById(R.id.txttotalamt);
        img_goback = findViewById(R.id.img_goback);
        imgmore = findViewById(R.id.imgmore);

        // The back arrow, the "more" text and the "more" image all call goBack, which opens
        // ItemGroupActivity.
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(null);
            }
        });

        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getres reflects the most recent load or reload, so after the last row is swiped
                // away this shows the empty-cart toast instead of the dialog.
                if(getres.equals("yes")) {
                    showModeOfPaymentPopup();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items_cart_message), Toast.LENGTH_LONG);
                    // From API 30, setGravity has no effect on text toasts, so every toast in this
                    // file is only repositioned below that level.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            }
        });

        txtmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(null);
            }
        });
        imgmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(null);
            }
        });

        // Loads the rows and sets the adapter. The swipe helper attached below then works on
        // whatever adapter GetCartItemList sets later, because it is bound to the RecyclerView and
        // not to one adapter.
        GetCartItemList();

        // This activity is passed in as the listener, so row swipes reach onSwiped below.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartsales_items);

    }

    /**
     * Builds a new dialog on every call, and its listeners capture that dialog's own views. The
     * cash field starts with the whole total, so pressing save at once pays the full bill in cash.
     * Any exception while building it is written to the error log table and the dialog is not
     * shown.
     */
    public void showModeOfPaymentPopup() {
        try {
            final Dialog modepaymentpopup = new Dialog(context);
            modepaymentpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modepaymentpopup.setContentView(R.layout.modeofpaymentpopup);

            EditText txtDialog_Customermobno = modepaymentpopup.findViewById(R.id.txtDialog_customermobno);
            EditText txtDialog_Customername= modepaymentpopup.findViewById(R.id.txtDialog_customername);
            CheckBox onlineordercheckbox = modepaymentpopup.findViewById(R.id.onlineordercheckbox);
            RadioButton radioSwiggy = modepaymentpopup.findViewById(R.id.radioSwiggy);
            RadioButton radiozomato = modepaymentpopup.findViewById(R.id.radiozomato);
            RadioButton radioubereats = modepaymentpopup.findViewById(R.id.radioubereats);

            ImageView img_close = modepaymentpopup.findViewById(R.id.img_close);
            TextView txt_billnotxt = modepaymentpopup.findViewById(R.id.txt_billnotxt);
            TextView txt_billno = modepaymentpopup.findViewById(R.id.txt_billno);
            TextView txt_billamttxt = modepaymentpopup.findViewById(R.id.txt_billamttxt);
            TextView txt_totalamt = modepaymentpopup.findViewById(R.id.txt_totalamt);
            EditText edittxt_cash = modepaymentpopup.findViewById(R.id.edittxt_cash);
            EditText edittxt_credit = modepaymentpopup.findViewById(R.id.edittxt_credit);
            EditText edittxt_online = modepaymentpopup.findViewById(R.id.edittxt_online);

            Button btn_saveprint = modepaymentpopup.findViewById(R.id.btn_saveprint);

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modepaymentpopup.dismiss();
                }
            });

            // All the visible captions come from string resources. The third source radio button
            // gets the complimentary caption even though its id names another service.
            onlineordercheckbox.setText(getResources().getString(R.string.payment_onlinevia));

            radioSwiggy.setText(getResources().getString(R.string.via_swiggy));
            radiozomato.setText(getResources().getString(R.string.via_zomato));
            radioubereats.setText(getResources().getString(R.string.via_complimentary));

            txt_billnotxt.setText(getResources().getString(R.string.billno_txt));
            txt_billamttxt.setText(getResources().getString(R.string.billamt_txt));

            // These three checkboxes act as one exclusive choice. Checking one puts the whole
            // total into its own field, blanks the other two fields and unchecks the other two
            // boxes. Unchecking a box changes nothing, so the user can then type a split into
            // several fields.
            final CheckBox checkboxcash = modepaymentpopup.findViewById(R.id.checkboxcash);
            final CheckBox checkboxcard = modepaymentpopup.findViewById(R.id.checkboxcard);
            final CheckBox checkboxonline = modepaymentpopup.findViewById(R.id.checkboxonline);

            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkonline_txt));

            // Example: with a total of 80.00, checking cash sets the cash field to 80.00, blanks
            // the credit and online fields, and sets the mode to 1.
            checkboxcash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        edittxt_cash.setText(txttotalamt.getText().toString());
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_credit.setText("");
                        edittxt_online.setText("");
                        modeofpaymentvalue = 1;
                    }
                }
            });

            checkboxcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        edittxt_credit.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_online.setText("");
                        modeofpaymentvalue = 2;
                    }
                }
            });

            checkboxonline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        edittxt_online.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxcard.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_credit.setText("");
                        modeofpaymentvalue = 3;
                    }
                }
            });

            // Both the shown total and the prefilled cash amount come from txttotalamt, so the
            // default payment always equals the bill total at the moment the dialog opens.
            txt_totalamt.setText(txttotalamt.getText().toString());

            edittxt_cash.setText(txttotalamt.getText().toString());

            // The bill number is read from the static voucher number in ItemGroupFragment.
            txt_billno.setText(ItemGroupFragment.getvoucherno);

            // Final copy, so the save handler's anonymous class can read the checkbox state.
            final CheckBox finalOnlineordercheckbox = onlineordercheckbox;

            // Ticking the box enables the source radio buttons, blanks and disables all three
            // amount fields, and unchecks the payment checkboxes. Unticking restores the cash
            // field to the full total, enables the fields, disables the radios and sets mode 1.
            onlineordercheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        radioSwiggy.setEnabled(true);
                        radiozomato.setEnabled(true);
                        radioubereats.setEnabled(true);
                        edittxt_cash.setText("");
                        edittxt_credit.setText("");
                        edittxt_online.setText("");

                        edittxt_cash.setEnabled(false);
                        edittxt_credit.setEnabled(false);
                        edittxt_online.setEnabled(false);

                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        checkboxcash.setChecked(false);
                    }else{
                        edittxt_cash.setText(txttotalamt.getText().toString());
                        edittxt_cash.setEnabled(true);
                        edittxt_credit.setEnabled(true);
                        edittxt_online.setEnabled(true);
                        radioSwiggy.setEnabled(false);
                        radiozomato.setEnabled(false);
                        radioubereats.setEnabled(false);

                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        checkboxcash.setChecked(true);
                        modeofpaymentvalue = 1;
                    }
                }
            });



            btn_saveprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the customer fields first. The checks then run in this order: the
                    // amounts parse, then either an online source is chosen or the amounts are
                    // valid, then the mobile number. Any failing check shows a toast and leaves
                    // the dialog open.
                    customername = txtDialog_Customername.getText().toString();
                    cusmobileno = txtDialog_Customermobno.getText().toString();

                    try {
                        // Blank or whitespace-only fields count as 0. Text that is not a number
                        // throws NumberFormatException, which shows the amount error and stops the
                        // save before any payment field is checked.
                        if(edittxt_cash.getText().toString().trim().equals("")) {
                            getcashamount = 0;
                        }else{
                            getcashamount = Double.parseDouble(edittxt_cash.getText().toString());
                        }
                        if(edittxt_credit.getText().toString().trim().equals("")) {
                            getcreditamout = 0;
                        }else{
                            getcreditamout = Double.parseDouble(edittxt_credit.getText().toString());
                        }
                        if(edittxt_online.getText().toString().trim().equals("")) {
                            getonlineamount = 0;
                        }else{
                            getonlineamount = Double.parseDouble(edittxt_online.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        return;
                    }

                    // On an online order the amount checks are skipped. The radio tests run in
                    // order and the last one that matches wins. If none is checked, the save is
                    // refused.
                    getonlineorder = "";
                    if(finalOnlineordercheckbox.isChecked()){
                        if(radioSwiggy.isChecked()){
                            getonlineorder = "Swiggy";
                        }
                        if(radioubereats.isChecked()) {
                            getonlineorder = "Complimentary";
                        }
                        if(radiozomato.isChecked()){
                            getonlineorder = "Zomato";
                        }
                        if(getonlineorder.equals("")){
                            Toast toast = Toast.makeText(getApplicationContext(), "Select the online order source", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                        // Mode 4 replaces whatever mode the checkboxes had set. The parsed amounts
                        // are still passed to the insert unchanged, and here they are all 0
                        // because the fields were blanked.
                        modeofpaymentvalue = 4;
                    }else{
                        // A payment where every amount is zero is refused even if the total is
                        // also 0.00.
                        if(getcashamount==0 && getcreditamout==0 && getonlineamount==0){
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                        // Example: a total of 100.00 paid as cash 60.10 and card 39.90 sums to
                        // about 99.99999999 in doubles. Multiplying by 100 and rounding gives
                        // 10000 on both sides, so the payment is accepted. A sum of 99.90 rounds
                        // to 9990 and is refused.
                        double getamount = getcashamount + getcreditamout + getonlineamount;
                        // compare in paise so that floating point sums of split payments match the bill total
                        if (Math.round(Double.parseDouble(txttotalamt.getText().toString()) * 100) != Math.round(getamount * 100)) {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                    }

                    // Runs after the amount checks, so an amount error is reported before a mobile
                    // number error.
                    if(!validatecusmobilno(cusmobileno)){
                        return;
                    }

                    // Dismisses the dialog before saving, so if the save fails the dialog is gone
                    // and the user must tap print again.
                    modepaymentpopup.dismiss();
                    showSavePopup();
                }
            });

            // Stops taps outside the dialog from closing it, so it closes only through the close
            // icon or a successful save.
            modepaymentpopup.setCanceledOnTouchOutside(false);
            modepaymentpopup.show();
            // Called right after show, to hide a soft keyboard that was raised implicitly.
            closeKeyboard();
        } catch (Exception e) {
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
        }
    }

    /**
     * toggleSoftInput with HIDE_IMPLICIT_ONLY hides the keyboard only when it was shown
     * implicitly.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Saves the sale using the payment fields the dialog left in the activity's fields, then hands
     * the result to printBill. The database adapter is closed in finally whether the insert
     * succeeds or throws.
     */
    public void showSavePopup() {
        try {
            DataBaseAdapter databaseAdapter= null;
            try {

                // Disabling the print button for the length of the insert blocks a second tap. The
                // finally block enables it again on every path.
                LLPrint.setEnabled(false);
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();

                // A blank customer name is stored as a single space.
                if (customername.equals("") || customername.equals(null)) {
                    customername = " ";
                }

                // The trailing numeric, boolean and string arguments are passed as fixed values on
                // every sale from this screen.
                String getsavedvno = databaseAdapter.InsertSalesItemDetails(modeofpaymentvalue, cusmobileno, customername, getcashamount, getcreditamout, getonlineamount, getonlineorder, 0.00, 0.00, 0.00, 0.00, false, 0.00, "0", "0");

                // The insert result is expected in the form status~part1~part2. printBill uses the
                // second and third parts. A result without any '~' does nothing here: no print, no
                // toast and no navigation. A result that starts with '~' is also skipped, because
                // indexOf then returns 0.
                if (getsavedvno.indexOf("~") > 0) {
                    String status = getsavedvno.split("~")[0];
                    if (status.equals("success")) {
                        printBill(getsavedvno);
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                }

            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            } finally {
                LLPrint.setEnabled(true);
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        } catch (Exception e) {
            DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
            errorAdapter.open();
            errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            errorAdapter.close();
        }
    }

    /**
     * Shows a save-success toast, then prints the bill with the helper picked by
     * ItemGroupActivity.model, passing the second and third '~' parts of billno. Whether printing
     * succeeds or returns false, an upload task tagged "insertsales" starts when a network is
     * available, and ItemGroupActivity is opened. Only an exception in the print path keeps the
     * user on this screen.
     */
    public void  printBill(String billno) {
        try {
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.BOTTOM, 0, 0);
            }
            toast.show();
            try {
                LLPrint.setEnabled(true);
                boolean isPrinted;
                // The model branches are tested in order. The first two match exact strings, the
                // third also uses contains, and any other model falls through to the Wi-Fi
                // printer.
                if(ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    isPrinted = PalmtecPrinter.GetPalmtecSalesBillPrint(billno.split("~")[1], billno.split("~")[2], context);
                    if (isPrinted) {
                        if (Utilities.isNetworkConnection()) {
                            AsyncActivity mytask = new AsyncActivity(context, "insertsales");
                            mytask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        Intent intent1 = new Intent(context, ItemGroupActivity.class);
                        startActivity(intent1);
                    }
                }
                else if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                    isPrinted = new SunMiPrinter().GetSalesBillPrint(billno.split("~")[1], billno.split("~")[2], context);

                    if (isPrinted) {
                        if (Utilities.isNetworkConnection()) {
                            AsyncActivity mytask = new AsyncActivity(context, "insertsales");
                            mytask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        Intent intent1 = new Intent(context, ItemGroupActivity.class);
                        startActivity(intent1);
                    }
                } else if (ItemGroupActivity.model.equals("T2mini") || ItemGroupActivity.model.equals("T2")||ItemGroupActivity.model.equals("T1mini") ||ItemGroupActivity.model.contains("T1")
                        ||ItemGroupActivity.model.contains("D2s")||ItemGroupActivity.model.equals("D2s_PLUS")||ItemGroupActivity.model.contains("SGT")||ItemGroupActivity.model.equals("SGT-664")) {
                    isPrinted = new SunMiPrinter().GetSalesT2MiniBillPrint(billno.split("~")[1], billno.split("~")[2], context);
                    if (isPrinted) {
                        if (Utilities.isNetworkConnection()) {
                            AsyncActivity mytask = new AsyncActivity(context, "insertsales");
                            mytask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        Intent intent1 = new Intent(context, ItemGroupActivity.class);
                        startActivity(intent1);
                    }
                } else {
                    // Default for every model not matched above, including an empty model string.
                    WifiPrinter wifiPrinter = new WifiPrinter();
                    isPrinted = wifiPrinter.GetSalesBillPrint(billno.split("~")[1], billno.split("~")[2], context);

                    if (isPrinted) {
                        if (Utilities.isNetworkConnection()) {
                            AsyncActivity mytask = new AsyncActivity(context, "insertsales");
                            mytask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        Intent intent1 = new Intent(context, ItemGroupActivity.class);
                        startActivity(intent1);
                    }
                }

                // A failed print still uploads and leaves the screen, because the sale has already
                // been saved. The only difference is the printer-status toast.
                if (!isPrinted) {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                    if (Utilities.isNetworkConnection()) {
                        AsyncActivity mytask = new AsyncActivity(context, "insertsales");
                        mytask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    Intent intent1 = new Intent(context, ItemGroupActivity.class);
                    startActivity(intent1);
                }
            } catch (Exception e) {
                LLPrint.setEnabled(true);
                toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        } catch (Exception e) {
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
        }
    }

    /**
     * Reads the swiped item's code before removeItem changes the shared list. It then deletes the
     * row from the temporary sales table and reloads everything from the database, so the list
     * shown always matches the stored cart.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            String itemname = itemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String itemcode = itemlist.get(viewHolder.getAdapterPosition()).getItemcode();
            final ItemListData deletedItem = itemlist.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();
            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            DeleteTempSales(itemcode);
            GetCartItemList();
        }
    }

    /**
     * Deletes the temporary sales row that matches the item code, the voucher number in
     * BillFragment and the login branch code. Errors are logged and otherwise ignored.
     */
    public void DeleteTempSales(String getitemcode) {
        DataBaseAdapter databaseAdapter = null;
        try {
            databaseAdapter = new DataBaseAdapter(context);
            databaseAdapter.open();
            databaseAdapter.DeleteTempSalesItemDetails(getitemcode, BillFragment.getvoucherno, LoginActivity.getbranchcode);
        } catch (Exception e) {
            DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
            errorAdapter.open();
            errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            errorAdapter.close();
        } finally {
            if (databaseAdapter != null) {
                databaseAdapter.close();
            }
        }
    }

    /**
     * Rebuilds the list from GetCartItems, reading one row per count from the cursor's current
     * position forward, so the cursor must already be on its first row. It sets getres, and for an
     * empty cart it zeroes the count and total in BillFragment and on this screen.
     */
    public void GetCartItemList() {
        try {
            itemlist.clear();
            // The adapter is detached first, so that the RecyclerView is not bound to a list that
            // is being cleared and refilled.
            lv_cartsales_items.setAdapter(null);

            DataBaseAdapter myDbHelper = new DataBaseAdapter(context);
            myDbHelper.open();
            Cursor cur = myDbHelper.GetCartItems();
            // The helper is closed before the cursor is read. The cursor itself is closed after
            // the rows are copied, on both the empty and the non-empty path.
            myDbHelper.close();

            if (cur.getCount() > 0) {
                getres = "yes";
                for (int i = 0; i < cur.getCount(); i++) {
                    itemlist.add(new ItemListData(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3)));
                    cur.moveToNext();
                }

                // A new adapter, layout manager and item animator are set on every reload. Only
                // the divider is guarded against being added twice.
                mAdapter = new CartListAdapter(CartItemActivity.this, itemlist);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                lv_cartsales_items.setLayoutManager(mLayoutManager);
                lv_cartsales_items.setItemAnimator(new DefaultItemAnimator());

                if (cartDivider == null) {
                    cartDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                    lv_cartsales_items.addItemDecoration(cartDivider);
                }
                lv_cartsales_items.setAdapter(mAdapter);
            } else {
                getres = "no";
                // Writes into static views owned by BillFragment, which must already exist when
                // this runs.
                BillFragment.txtcart.setText("0");
                BillFragment.txttotalamt.setText("0.00");
                txttotalamt.setText("0.00");
                Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }

            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
        }
    }

    /**
     * Starts a new ItemGroupActivity without finishing this one.
     */
    public void goBack(View v) {
        Intent intent = new Intent(context, ItemGroupActivity.class);
        startActivity(intent);
    }

    /**
     * The system back action takes the same route as the on-screen back controls.
     */
    @Override
    public void onBackPressed() {
        goBack(null);
    }

    /**
     * An empty number is accepted, so the mobile number is optional. A non-empty value shorter
     * than 10 characters is refused with a toast. Example: "98765" returns false, while "" or any
     * string of 10 or more characters returns true.
     */
    public boolean validatecusmobilno(String custmob) {
        boolean status = true;
        if (!custmob.equals("")) {
            if (custmob.length() < 10) {
                Toast toast = Toast.makeText(context, "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
                status = false;
            }
        }
        return status;
    }

    /**
     * RecyclerView adapter over the shared cart list. Each row's minus, plus and typed quantity
     * changes are written straight to the temporary sales table, and the totals are recomputed
     * from the database after each change.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        ArrayList<ItemListData> myList;
        /**
         * US symbols keep the decimal separator a dot in every locale. This matters because the
         * formatted total is later parsed again with Double.parseDouble, which would throw on a
         * comma.
         */
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        private Context context;

        public CartListAdapter(Context context, ArrayList<ItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcart_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder mHolder, int position) {

            // The serial number is the position plus one. The rate string must parse as a double,
            // because it is reformatted here and multiplied in the handlers.
            final ItemListData currentListData = myList.get(position);
            mHolder.txt_sno.setText(String.valueOf(position + 1));
            mHolder.txt_itemname.setText(currentListData.getItemname());
            mHolder.txt_rate.setText("₹  " + dft.format(Double.parseDouble(currentListData.getRate())));
            mHolder.edittxt_qty.setText(currentListData.getQty());

            // Even positions get a white background and odd positions light gray, giving
            // alternating stripes.
            if (position % 2 == 0)
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            else
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));

            // A blank quantity counts as 0. A quantity above 0 is reduced by one and saved with
            // the amount quantity × rate. Example: 3 at a rate of 12.50 becomes 2 and is saved
            // with amount 25.0. On reaching 0, the row is deleted and the list is reloaded.
            mHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                        mHolder.edittxt_qty.setText("0");
                    }

                    if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                        minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) - 1;
                        // setText also fires this field's CustomWatcher, which runs its own
                        // check-and-delete and insert for the new quantity before the
                        // InsertTempsales call just below runs.
                        mHolder.edittxt_qty.setText(String.valueOf(minusqty));

                        double amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));

                        if (minusqty == 0) {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                    } else {
                        DeleteTempSales(currentListData.getItemcode());
                        GetCartItemList();
                    }
                    CalculateTotalandCart();
                }
            });

            // A positive quantity goes up by one. A blank or zero quantity becomes 1. Example: 2
            // at a rate of 40 becomes 3 and is saved with amount 120.0. Each setText here also
            // triggers the row's CustomWatcher.
            mHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                        mHolder.edittxt_qty.setText("0");
                    }

                    if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                        addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) + 1;
                        mHolder.edittxt_qty.setText(String.valueOf(addqty));

                        double amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                    } else {
                        addqty = 1;
                        mHolder.edittxt_qty.setText("1");

                        double amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                    }
                    CalculateTotalandCart();
                }
            });

            // Recycled holders would keep the watcher from their previous row. Without removing
            // it, typing would write the quantity under the earlier row's item code. The watcher
            // is kept under the keyed tag so that it can be found and removed on the next bind.
            CustomWatcher existingWatcher = (CustomWatcher) mHolder.edittxt_qty.getTag(R.id.edittxt_qty);
            if (existingWatcher != null)
                mHolder.edittxt_qty.removeTextChangedListener(existingWatcher);

            // The watcher receives the holder and the data item together in one array. It reads
            // the current position from the unkeyed tag set at the end of this method.
            Object[] oj = {mHolder, currentListData};
            CustomWatcher ccTextWatcher = new CustomWatcher(oj);
            mHolder.edittxt_qty.setTag(R.id.edittxt_qty, ccTextWatcher);
            mHolder.edittxt_qty.addTextChangedListener(ccTextWatcher);

            // Runs a database query on every bind, so the totals are refreshed each time a row
            // scrolls into view or is rebound.
            CalculateTotalandCart();
            // The unkeyed tag on edittxt_qty is separate from the keyed tag that holds the
            // watcher. CustomWatcher casts this unkeyed tag to int to find which list entry to
            // update.
            mHolder.txt_itemname.setTag(Integer.valueOf(position));
            mHolder.txt_rate.setTag(Integer.valueOf(position));
            mHolder.edittxt_qty.setTag(Integer.valueOf(position));
            mHolder.img_minus.setTag(Integer.valueOf(position));
            mHolder.img_plus.setTag(Integer.valueOf(position));
            mHolder.listLL.setTag(Integer.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        /**
         * Changes the list shared with the activity, so itemlist shrinks at the same moment.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            // to perform recycler view delete animations
            notifyItemRemoved(position);
        }

        public void restoreItem(Item item, int position) {
            myList.add(position, (ItemListData) item);
            // notify item added by position
            notifyItemInserted(position);
        }

        /**
         * Holds the row's views. The view_background and view_foreground layouts are looked up but
         * not used by this adapter's own code.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_sno, txt_itemname, txt_rate;
            EditText edittxt_qty;
            LinearLayout listLL;
            ImageView img_minus, img_plus;
            public RelativeLayout viewBackground;
            public RelativeLayout viewForeground;

            public MyViewHolder(View view) {
                super(view);

                txt_sno = view.findViewById(R.id.txt_sno);
                txt_itemname = view.findViewById(R.id.txt_itemname);
                txt_rate = view.findViewById(R.id.txt_rate);
                edittxt_qty = view.findViewById(R.id.edittxt_qty);
                listLL = view.findViewById(R.id.listLL);
                img_minus = view.findViewById(R.id.img_minus);
                img_plus = view.findViewById(R.id.img_plus);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);

            }
        }

        /**
         * Same delete as the activity's DeleteTempSales, but using the adapter's context.
         */
        public void DeleteTempSales(String getitemcode) {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();
                databaseAdapter.DeleteTempSalesItemDetails(getitemcode, BillFragment.getvoucherno, LoginActivity.getbranchcode);
            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Calls checkCartAndDeleteTempSalesItemDetails with the voucher number from
         * ItemGroupFragment rather than the one from BillFragment. The totals are recalculated
         * only when the returned status is exactly "success".
         */
        public void checkCartAndDeleteTempSales(String getitemcode) {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();
                String status = databaseAdapter.checkCartAndDeleteTempSalesItemDetails(getitemcode, ItemGroupFragment.getvoucherno, LoginActivity.getbranchcode);
                if (status.equals("success")) {
                    CalculateTotalandCart();
                }
            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Writes a temporary sales row for the item, using the voucher number and item group code
         * from BillFragment, the device and branch codes from LoginActivity, an empty fourth
         * argument, and the online category read from preferences. getamount is already a string,
         * so String.valueOf leaves it unchanged.
         */
        public void InsertTempsales(String getitemcode, String getqty, String getrate, String getamount) {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();

                String selectedOnlineCategory=PreferenceMangr.getString(context,PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

                databaseAdapter.InsertTempSalesItemDetails(BillFragment.getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", getitemcode, getqty, getrate, String.valueOf(getamount), BillFragment.getitemgroupcode,selectedOnlineCategory);

            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Reads GetSalesDetails. Column 1 goes into the cart count and column 2, formatted to two
         * decimals, into both total views. The loop writes once per row, so with several rows the
         * last one wins. The cursor must already be on its first row, because nothing moves it
         * there here.
         */
        public void CalculateTotalandCart() {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();

                Cursor cur = databaseAdapter.GetSalesDetails();

                if (cur.getCount() > 0) {
                    for (int i = 0; i < cur.getCount(); i++) {
                        BillFragment.txtcart.setText(cur.getString(1));
                        BillFragment.txttotalamt.setText(dft.format(Double.parseDouble(cur.getString(2))));
                        txttotalamt.setText(dft.format(Double.parseDouble(cur.getString(2))));
                        cur.moveToNext();
                    }
                }
                cur.close();
            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Holds an Object array of {MyViewHolder, ItemListData} for one bound row. It is replaced
         * on every bind, so it always refers to the row's current item.
         */
        public class CustomWatcher implements TextWatcher {
            Object it;

            private CustomWatcher(Object it) {
                this.it = it;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * On every change to a quantity field, whether typed or set by the handlers, this
             * first calls checkCartAndDeleteTempSales for the item. A quantity above 0 is then
             * written again with amount quantity × rate. The text is copied into the list entry
             * and the totals are refreshed. Example: typing 4 at a rate of 10 saves amount 40.0. A
             * blank field only sets the entry's quantity to an empty string.
             */
            @Override
            public void afterTextChanged(Editable s) {
                Object[] ob = (Object[]) it;
                if (ob == null && ob.length <= 1)
                    return;

                MyViewHolder myViewHolder = (MyViewHolder) ob[0];
                ItemListData currentListData = (ItemListData) ob[1];

                checkCartAndDeleteTempSales(currentListData.getItemcode());

                // The unkeyed tag set at bind time holds the adapter position. It is unboxed here
                // to find the list entry to update.
                int position = (int) myViewHolder.edittxt_qty.getTag();

                if (!myViewHolder.edittxt_qty.getText().toString().trim().equals("") && !myViewHolder.edittxt_qty.getText().toString().equals(null)) {

                    // A quantity of 0 is not inserted, but it is still copied into the list and
                    // the totals are recalculated. Integer.parseInt requires the field to contain
                    // only digits.
                    if (Integer.parseInt(myViewHolder.edittxt_qty.getText().toString()) > 0) {
                        double amount = Double.parseDouble(myViewHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                        InsertTempsales(currentListData.getItemcode(), myViewHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                    }

                    if (!myViewHolder.edittxt_qty.getText().toString().equals("") && !myViewHolder.edittxt_qty.getText().toString().equals(null))
                        myList.get(position).setQty(myViewHolder.edittxt_qty.getText().toString());

                    CalculateTotalandCart();
                } else {
                    myList.get(position).setQty("");
                }
            }
        }
    }

    /**
     * ListView-style adapter over the same row layout, with the same minus, plus, delete and total
     * logic as CartListAdapter, but without a typed-quantity watcher.
     */
    class ItemListBaseAdapter extends BaseAdapter {
        ArrayList<ItemListData> myList;
        Context context;
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public ItemListBaseAdapter(Context context, ArrayList<ItemListData> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public ItemListData getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position.
            return 0;
        }

        /**
         * Gives each position its own view type, so a ListView only passes back a recycled view
         * that was built for the same position. When the list is empty, it falls back to the base
         * count so that the type count is never 0.
         */
        @Override
        public int getViewTypeCount() {
            return (getCount() > 0) ? getCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder;
            // Builds the holder on first inflation and stores it as the view's plain tag, plus one
            // keyed tag per child view. Lookup failures are only logged, and the holder is still
            // attached.
            if (view == null) {
                view = inflater.inflate(R.layout.itemcart_list, viewGroup, false);

                mHolder = new ViewHolder();
                try {
                    mHolder.txt_sno = view.findViewById(R.id.txt_sno);
                    mHolder.txt_itemname = view.findViewById(R.id.txt_itemname);
                    mHolder.txt_rate = view.findViewById(R.id.txt_rate);
                    mHolder.edittxt_qty = view.findViewById(R.id.edittxt_qty);
                    mHolder.listLL = view.findViewById(R.id.listLL);
                    mHolder.img_minus = view.findViewById(R.id.img_minus);
                    mHolder.img_plus = view.findViewById(R.id.img_plus);
                    view.setTag(mHolder);
                    view.setTag(R.id.txt_itemname, mHolder.txt_itemname);
                    view.setTag(R.id.txt_rate, mHolder.txt_rate);
                    view.setTag(R.id.edittxt_qty, mHolder.edittxt_qty);
                    view.setTag(R.id.txt_sno, mHolder.txt_sno);
                    view.setTag(R.id.img_minus, mHolder.img_minus);
                    view.setTag(R.id.img_plus, mHolder.img_plus);
                    view.setTag(R.id.listLL, mHolder.listLL);
                } catch (Exception ex) {
                    Log.i("Test", ex.toString());
                }

                view.setTag(mHolder);
            } else {
                // A recycled view already carries its holder in the plain tag.
                mHolder = (ViewHolder) view.getTag();
            }

            try {
                final ItemListData currentListData = getItem(i);
                mHolder.txt_sno.setText(String.valueOf(i + 1));
                mHolder.txt_itemname.setText(currentListData.getItemname());
                mHolder.txt_rate.setText(dft.format(Double.parseDouble(currentListData.getRate())));
                mHolder.edittxt_qty.setText(currentListData.getQty());

                if (i % 2 == 0)
                    mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                else
                    mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));

                // Final copies let the anonymous click handlers reach this row's holder.
                final ViewHolder finalMHolder = mHolder;
                // Same steps as the RecyclerView minus handler: a blank quantity counts as 0, a
                // positive quantity goes down by one and is saved, and at 0 the row is deleted and
                // the list is reloaded.
                mHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalMHolder.edittxt_qty.getText().toString().equals("") || finalMHolder.edittxt_qty.getText().toString().equals(null))
                            finalMHolder.edittxt_qty.setText("0");

                        if (Integer.parseInt(finalMHolder.edittxt_qty.getText().toString()) > 0) {
                            minusqty = Integer.parseInt(finalMHolder.edittxt_qty.getText().toString()) - 1;
                            finalMHolder.edittxt_qty.setText(String.valueOf(minusqty));

                            double amount = Double.parseDouble(finalMHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                            InsertTempsales(currentListData.getItemcode(), finalMHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                            if (minusqty == 0) {
                                DeleteTempSales(currentListData.getItemcode());
                                GetCartItemList();
                            }
                        } else {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                        CalculateTotalandCart();
                    }
                });

                final ViewHolder finalMHolder1 = mHolder;
                // Same steps as the RecyclerView plus handler: a positive quantity goes up by one,
                // and a blank or zero quantity becomes 1. The amount saved is quantity × rate.
                mHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalMHolder1.edittxt_qty.getText().toString().equals("") || finalMHolder1.edittxt_qty.getText().toString().equals(null)) {
                            finalMHolder1.edittxt_qty.setText("0");
                        }

                        if (Integer.parseInt(finalMHolder1.edittxt_qty.getText().toString()) > 0) {
                            addqty = Integer.parseInt(finalMHolder1.edittxt_qty.getText().toString()) + 1;
                            finalMHolder1.edittxt_qty.setText(String.valueOf(addqty));

                            double amount = Double.parseDouble(finalMHolder1.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                            InsertTempsales(currentListData.getItemcode(), finalMHolder1.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                        } else {
                            addqty = 1;
                            finalMHolder1.edittxt_qty.setText("1");

                            double amount = Double.parseDouble(finalMHolder1.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());

                            InsertTempsales(currentListData.getItemcode(), finalMHolder1.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                        }
                        CalculateTotalandCart();
                    }
                });

                // Like the RecyclerView version, this refreshes the totals from the database on
                // every getView call.
                CalculateTotalandCart();
                mHolder.txt_itemname.setTag(Integer.valueOf(i));
                mHolder.txt_rate.setTag(Integer.valueOf(i));
                mHolder.edittxt_qty.setTag(Integer.valueOf(i));
                mHolder.img_minus.setTag(Integer.valueOf(i));
                mHolder.img_plus.setTag(Integer.valueOf(i));
                mHolder.listLL.setTag(Integer.valueOf(i));
            } catch (Exception ex) {
                Log.i("Route value", ex.toString());
            }
            return view;
        }

        /**
         * Deletes the matching temporary sales row using this adapter's context and the voucher
         * number from BillFragment.
         */
        public void DeleteTempSales(String getitemcode) {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();
                databaseAdapter.DeleteTempSalesItemDetails(getitemcode, BillFragment.getvoucherno, LoginActivity.getbranchcode);
            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Same temporary sales insert as in CartListAdapter, including the online category read
         * from preferences.
         */
        public void InsertTempsales(String getitemcode, String getqty, String getrate, String getamount) {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();

                String selectedOnlineCategory=PreferenceMangr.getString(context,PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

                databaseAdapter.InsertTempSalesItemDetails(BillFragment.getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", getitemcode, getqty, getrate, String.valueOf(getamount), BillFragment.getitemgroupcode,selectedOnlineCategory);

            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Same total refresh as in CartListAdapter: column 1 becomes the cart count and column 2
         * the formatted total, and the last row of the cursor wins.
         */
        public void CalculateTotalandCart() {
            DataBaseAdapter databaseAdapter = null;
            try {
                databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();

                Cursor cur = databaseAdapter.GetSalesDetails();

                if (cur.getCount() > 0) {
                    for (int i = 0; i < cur.getCount(); i++) {
                        BillFragment.txtcart.setText(cur.getString(1));
                        BillFragment.txttotalamt.setText(dft.format(Double.parseDouble(cur.getString(2))));
                        txttotalamt.setText(dft.format(Double.parseDouble(cur.getString(2))));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
                errorAdapter.open();
                errorAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorAdapter.close();
            } finally {
                if (databaseAdapter != null) {
                    databaseAdapter.close();
                }
            }
        }

        /**
         * Cached child views of one inflated row, stored as the row view's plain tag.
         */
        private class ViewHolder {
            TextView txt_sno, txt_itemname, txt_rate;
            EditText edittxt_qty;
            LinearLayout listLL;
            ImageView img_minus, img_plus;
        }
    }

}
