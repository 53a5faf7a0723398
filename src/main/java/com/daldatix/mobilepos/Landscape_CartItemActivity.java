/*
 * Shows the open bill's cart as a list the operator can edit, then takes payment details, saves
 * the sale and prints the bill. GetCartItemList reloads itemlist from the temporary sales table
 * and rebuilds CartListAdapter. Each plus, minus or left swipe writes the change back through
 * InsertTempsales or DeleteTempSales, and CalculateTotalandCart then copies the count and total
 * into BillFragment's static views and into txttotalamt. The print strip opens
 * showModeOfPaymentPopup, which fills the customer and amount fields; showSavePopup stores the
 * sale from those fields, and printBill prints it, starts the upload task and returns to
 * ItemGroupActivity. Most failures are written to the error-log table rather than thrown.
 */
package com.daldatix.mobilepos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import com.sun.mail.imap.protocol.Item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The activity acts as the swipe listener, so RecyclerItemTouchHelper reports a swiped cart row to
 * onSwiped.
 */
public class Landscape_CartItemActivity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    RecyclerView lv_cartsales_items;
    LinearLayout LLPrint;
    /**
     * Rows read by GetCartItemList. The same list object is passed to CartListAdapter as myList,
     * so an entry removed by removeItem also leaves this list. It is cleared and refilled on every
     * reload.
     */
    ArrayList<ItemListData> itemlist = new ArrayList<>();
    Context context;
    /**
     * Scratch values written by the plus and minus handlers of both adapters. Each holds the
     * quantity computed by the most recent click, and nothing reads them after that click ends.
     */
    int addqty = 0, minusqty = 0;
    boolean networkstate = false;
    /**
     * Set to "yes" when the last reload found cart rows and "no" when it found none. The print
     * strip opens the payment dialog only on "yes", so the initial "" also refuses until a load
     * succeeds.
     */
    String getres = "";
    /**
     * Replaced with a new adapter each time a reload finds rows. onSwiped calls removeItem on it.
     */
    CartListAdapter mAdapter = null;
    /**
     * Passed by showSavePopup as the first argument of InsertSalesItemDetails. No code here
     * assigns it, so that argument is 0.
     */
    int modeofpaymentvalue = 0;
    /**
     * Written by the dialog's save handler and read by showSavePopup. getonlineorder holds the
     * chosen online channel label, or "" for a counter sale.
     */
    String cusmobileno = "", customername = "", getonlineorder = "";
    /**
     * Cash, card and online parts of the payment, parsed by the save handler. A blank field gives
     * 0. The credit field is written to getcreditamout.
     */
    double getcashamount = 0, getcreditamout = 0, getonlineamount = 0;
    /**
     * txttotalamt is the only source of the bill total for the dialog's prefill and amount check.
     * It must therefore hold plain text that Double.parseDouble accepts, such as the "0.00" form
     * written by the adapters.
     */
    TextView txtmore,txttotalamt;
    ImageView img_goback,imgmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_item);
        // setStatusBarColor exists only from API 21. The translucent-status flag is cleared and
        // the draws-system-bar-backgrounds flag added because the colour only shows when the
        // window draws the bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Kept so the listeners, dialogs, database adapters and intents below can reach the
        // activity.
        context = this;
        lv_cartsales_items = findViewById(R.id.lv_cartsales_items);
        LLPrint = findViewById(R.id.LLPrint);
        txtmore = findViewById(R.id.txtmore);
        txttotalamt = findViewById(R.id.txttotalamt);
        img_goback = findViewById(R.id.img_goback);
        imgmore = findViewById(R.id.imgmore);

        // The back arrow opens ItemActivity, while txtmore, imgmore and the back key open
        // ItemGroupActivity. In every case this activity is left running underneath.
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemActivity.class);
                startActivity(intent);
            }
        });

        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload that found no rows leaves getres as "no", so an empty cart only gets a
                // toast and no payment dialog.
                if (getres.equals("yes")) {
                    showModeOfPaymentPopup();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_items_cart_message),
                            Toast.LENGTH_LONG);
                    // The guard limits setGravity to releases before API 30 (R). From that level,
                    // text toasts ignore gravity.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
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
        //Itemlist
        GetCartItemList();

        // Drag directions are 0 and only LEFT swipes are enabled, with this activity as the
        // listener. The helper is attached to the RecyclerView, not to an adapter, so it keeps
        // working after GetCartItemList swaps in a new adapter.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartsales_items);
    }

    /**
     * Builds and shows the payment dialog with the bill number and total, and the cash field
     * prefilled with the full total. The cash, card and online boxes are shortcuts: checking one
     * puts the whole total into its field and blanks the other two. The operator can still type a
     * split by hand. Saving parses and checks the amounts, stores them and the customer details in
     * the activity fields, closes the dialog and calls showSavePopup. If building the dialog
     * throws, the error is logged and no dialog appears.
     */
    public void showModeOfPaymentPopup() {
        try {

            final Dialog modepaymentpopup = new Dialog(context);
            modepaymentpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modepaymentpopup.setContentView(R.layout.modeofpaymentpopup);
            final EditText txtDialog_Customermobno = modepaymentpopup.findViewById(R.id.txtDialog_customermobno);
            final EditText txtDialog_Customername = modepaymentpopup.findViewById(R.id.txtDialog_customername);
            CheckBox onlineordercheckbox = modepaymentpopup.findViewById(R.id.onlineordercheckbox);
            RadioButton radioSwiggy = modepaymentpopup.findViewById(R.id.radioSwiggy);
            RadioButton radiozomato = modepaymentpopup.findViewById(R.id.radiozomato);
            RadioButton radioubereats = modepaymentpopup.findViewById(R.id.radioubereats);

            ImageView img_close = modepaymentpopup.findViewById(R.id.img_close);
            TextView txt_billnotxt = modepaymentpopup.findViewById(R.id.txt_billnotxt);
            TextView txt_billno = modepaymentpopup.findViewById(R.id.txt_billno);
            TextView txt_billamttxt = modepaymentpopup.findViewById(R.id.txt_billamttxt);
            TextView txt_totalamt = modepaymentpopup.findViewById(R.id.txt_totalamt);
            final EditText edittxt_cash = modepaymentpopup.findViewById(R.id.edittxt_cash);
            final EditText edittxt_credit = modepaymentpopup.findViewById(R.id.edittxt_credit);
            final EditText edittxt_online = modepaymentpopup.findViewById(R.id.edittxt_online);
            Button btn_saveprint = modepaymentpopup.findViewById(R.id.btn_saveprint);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modepaymentpopup.dismiss();
                }
            });

            // All visible labels come from string resources. The third radio is labelled from
            // via_complimentary, and the save handler maps it to the "Complimentary" label.
            onlineordercheckbox.setText(getResources().getString(R.string.payment_onlinevia));
            radioSwiggy.setText(getResources().getString(R.string.via_swiggy));
            radiozomato.setText(getResources().getString(R.string.via_zomato));
            radioubereats.setText(getResources().getString(R.string.via_complimentary));
            txt_billnotxt.setText(getResources().getString(R.string.billno_txt));
            txt_billamttxt.setText(getResources().getString(R.string.billamt_txt));

            final CheckBox checkboxcash = modepaymentpopup.findViewById(R.id.checkboxcash);
            final CheckBox checkboxcard = modepaymentpopup.findViewById(R.id.checkboxcard);
            final CheckBox checkboxonline = modepaymentpopup.findViewById(R.id.checkboxonline);
            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkonline_txt));

            // Checking a payment box moves the whole bill to that method. For example, with a
            // total of 250.00, checking card sets the credit field to "250.00", clears cash and
            // online, and unchecks the other two boxes. Unchecking a box changes nothing, so the
            // typed amounts stay.
            checkboxcash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        edittxt_cash.setText(txttotalamt.getText().toString());
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_credit.setText("");
                        edittxt_online.setText("");
                    }
                }
            });

            checkboxcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        edittxt_credit.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_online.setText("");
                    }
                }
            });

            checkboxonline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        edittxt_online.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxcard.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_credit.setText("");
                    }
                }
            });

            // Both the shown total and the cash prefill copy txttotalamt. By default the bill
            // therefore opens as a full cash payment.
            txt_totalamt.setText(txttotalamt.getText().toString());
            edittxt_cash.setText(txttotalamt.getText().toString());

            // The bill number is the static voucher number kept by BillFragment. The same voucher
            // keys the temporary-sales inserts and deletes below.
            txt_billno.setText(BillFragment.getvoucherno);

            //Online via Order check box click
            final CheckBox finalOnlineordercheckbox = onlineordercheckbox;
            final CheckBox finalCheckboxcard = checkboxcard;
            final CheckBox finalCheckboxonline = checkboxonline;
            // Checking online order clears and locks all three amount fields and enables the
            // channel choice, and the save then skips the amount check. Unchecking unlocks the
            // fields, refills cash with the total and checks the cash box.
            onlineordercheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        radioSwiggy.setEnabled(true);
                        radiozomato.setEnabled(true);
                        radioubereats.setEnabled(true);
                        edittxt_cash.setText("");
                        edittxt_credit.setText("");
                        edittxt_online.setText("");
                        edittxt_cash.setEnabled(false);
                        edittxt_credit.setEnabled(false);
                        edittxt_online.setEnabled(false);
                        finalCheckboxcard.setChecked(false);
                        finalCheckboxonline.setChecked(false);
                        checkboxcash.setChecked(false);
                    } else {
                        edittxt_cash.setText(txttotalamt.getText().toString());
                        edittxt_cash.setEnabled(true);
                        edittxt_credit.setEnabled(true);
                        edittxt_online.setEnabled(true);
                        radioSwiggy.setEnabled(false);
                        radiozomato.setEnabled(false);
                        radioubereats.setEnabled(false);

                        finalCheckboxcard.setChecked(false);
                        finalCheckboxonline.setChecked(false);
                        checkboxcash.setChecked(true);

                    }
                }
            });



            //Read and validate the entered amounts and customer details, then save and print the bill
            btn_saveprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and mobile are kept exactly as typed. The mobile number is checked only
                    // after the amounts pass.
                    customername = txtDialog_Customername.getText().toString();
                    cusmobileno = txtDialog_Customermobno.getText().toString();
                    try {
                        // A field that is blank after trimming counts as 0. Any other text goes to
                        // Double.parseDouble, which throws NumberFormatException for non-numeric
                        // input; the catch below turns that into the amount error.
                        if (edittxt_cash.getText().toString().trim().equals("")) {
                            getcashamount = 0;
                        } else {
                            getcashamount = Double.parseDouble(edittxt_cash.getText().toString());
                        }
                        if (edittxt_credit.getText().toString().trim().equals("")) {
                            getcreditamout = 0;
                        } else {
                            getcreditamout = Double.parseDouble(edittxt_credit.getText().toString());
                        }
                        if (edittxt_online.getText().toString().trim().equals("")) {
                            getonlineamount = 0;
                        } else {
                            getonlineamount = Double.parseDouble(edittxt_online.getText().toString());
                        }
                        // For an online order the amounts are not checked. If several radios test true
                        // the last one wins. If none is checked, the save is refused.
                        getonlineorder = "";
                        if (finalOnlineordercheckbox.isChecked()) {
                            if (radioSwiggy.isChecked()) {
                                getonlineorder = "Swiggy";
                            }
                            if (radioubereats.isChecked()) {
                                getonlineorder = "Complimentary";
                            }
                            if (radiozomato.isChecked()) {
                                getonlineorder = "Zomato";
                            }
                            if (getonlineorder.equals("")) {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "Select the online order source",
                                        Toast.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                                return;
                            }
                        } else {
                            // A counter sale with all three parts at 0 is refused before the sum
                            // is compared. For example, if the operator clears the cash prefill
                            // and enters nothing else, the amount error shows and the dialog stays
                            // open.
                            if (getcashamount == 0 && getcreditamout == 0 && getonlineamount == 0) {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.save_amterror),
                                        Toast.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                                return;
                            } else {
                                // Worked example with a total of 100.00. Cash 60.5 plus card 39.5
                                // gives 100.0, so 10000 equals 10000 and the save goes on. Cash 60
                                // plus card 39 gives 9900 against 10000, so it is refused. Parsing
                                // txttotalamt here can also throw NumberFormatException, which the
                                // catch below handles.
                                double totalamt = getcashamount + getcreditamout + getonlineamount;

                                // Compare at two decimals so that split payments summing to the bill total match
                                if (Math.round(Double.parseDouble(txttotalamt.getText().toString()) * 100) != Math.round(totalamt * 100)) {
                                    Toast toast = Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.save_amterror),
                                            Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                    return;
                                }

                            }
                        }
                    } catch (NumberFormatException ex) {
                        // Every parse failure in this block, including one on the bill total, ends
                        // here. The same amount error is shown and the dialog stays open with its
                        // entries.
                        Toast toast = Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.save_amterror),
                                Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        return;
                    }
                    // A blank mobile number passes. On success the dialog is dismissed before
                    // showSavePopup runs, so the save and print take place with the dialog already
                    // gone. On failure the dialog stays open.
                    if (!validatecusmobilno(cusmobileno)) {
                        return;
                    } else {
                        modepaymentpopup.dismiss();
                        showSavePopup();
                    }
                }
            });

            // Outside taps do not close the dialog. Only the close icon or a successful save
            // removes it.
            modepaymentpopup.setCanceledOnTouchOutside(false);
            modepaymentpopup.show();
            closeKeyboard();
        } catch (Exception ex) {
            // Apostrophes in the message are replaced with spaces before logging. The number
            // passed as the third argument is read from the current thread's stack at this point,
            // not from the exception ex.
            final DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Hides the soft keyboard if it is showing for this screen's window; a hidden keyboard stays
     * hidden.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Despite its name, this shows no popup. It stores the sale with InsertSalesItemDetails, using
     * the customer and amount fields set by the dialog plus fixed zero, false and "0" values for
     * the remaining arguments. The result is a "~"-separated status text. When its first part is
     * "success", the whole text goes to printBill, which reads parts 1 and 2. The print strip is
     * disabled for the duration and re-enabled in finally.
     */
    public void showSavePopup() {
        try {
            DataBaseAdapter db = null;
            try {
                // Disabling the print strip keeps a second tap from starting another save while
                // this one runs. finally re-enables it on every path.
                LLPrint.setEnabled(false);
                db = new DataBaseAdapter(context);
                db.open();
                // An empty customer name is stored as a single space.
                if (customername.equals("") || customername.equals(null)) {
                    customername = " ";
                }
                String status = db.InsertSalesItemDetails(modeofpaymentvalue, cusmobileno, customername,
                        getcashamount, getcreditamout, getonlineamount, getonlineorder, 0.0, 0.0,
                        0.0, 0.0, false, 0.00, "0", "0");
                // indexOf > 0 needs a "~" after at least one character. For example,
                // "success~12~34" prints, while "failed~x" shows save_error. A status with no "~",
                // or one that starts with "~", gets neither a print nor a toast.
                if (status.indexOf("~") > 0) {
                    if (status.split("~")[0].equals("success")) {
                        printBill(status);
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.save_error),
                                Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                }
            } catch (Exception ex) {
                // The inner catch covers the save itself, logging the error and showing
                // save_error. The outer catch only sees failures raised while handling that, such
                // as from this logging or from finally.
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
                Toast toast = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.save_error),
                        Toast.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            } finally {
                LLPrint.setEnabled(true);
                if (db != null) {
                    db.close();
                }
            }
        } catch (Exception ex) {
            final DataBaseAdapter errordb = new DataBaseAdapter(context);
            errordb.open();
            errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            errordb.close();
        }
    }

    /**
     * The success toast comes first because the sale is already stored when this runs. The printer
     * is chosen from ItemGroupActivity.model, and parts 1 and 2 of the "~"-split status are passed
     * to it. A failed print only adds the printer_connect_status toast. Either way the upload task
     * starts when a network is available, and ItemGroupActivity is opened.
     */
    public void printBill(String billid) {
        try {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.save_success),
                    Toast.LENGTH_LONG);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.BOTTOM, 0, 0);
            }
            toast.show();
            try {
                LLPrint.setEnabled(true);
                // Models are tried in this order: one exact name for the first printer class, then
                // two exact names for the second call, then a list mixing equals and contains
                // checks for the third. Any other model falls through to WifiPrinter. Because
                // contains matches substrings, any model name that contains one of those listed
                // fragments takes the third branch.
                if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    //Paltech printing option(below)
                    if (!PalmtecPrinter.GetPalmtecSalesBillPrint(billid.split("~")[1], billid.split("~")[2], context)) {
                        Toast toast2 = Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.printer_connect_status),
                                Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast2.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast2.show();
                        // Without a network no upload is started here, but navigation still
                        // happens.
                        if (Utilities.isNetworkConnection()) {
                            // executeOnExecutor with THREAD_POOL_EXECUTOR lets the "insertsales"
                            // task run alongside other AsyncTasks instead of queueing on the
                            // default serial executor.
                            AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                            backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        // A new ItemGroupActivity is started and this activity is not finished.
                        Intent salesintent = new Intent(context, ItemGroupActivity.class);
                        startActivity(salesintent);
                    } else {
                        if (Utilities.isNetworkConnection()) {
                            AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                            backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        Intent salesintent = new Intent(context, ItemGroupActivity.class);
                        startActivity(salesintent);
                    }

                } else {
                    if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini"))
                    {
                        //Sunmi V2 printing option(below)
                        if (!new SunMiPrinter().GetSalesBillPrint(billid.split("~")[1], billid.split("~")[2], context)) {
                            Toast toast2 = Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.printer_connect_status),
                                    Toast.LENGTH_LONG);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                toast2.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast2.show();
                            if (Utilities.isNetworkConnection()) {
                                AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                                backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            Intent salesintent = new Intent(context, ItemGroupActivity.class);
                            startActivity(salesintent);
                        } else {
                            if (Utilities.isNetworkConnection()) {
                                AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                                backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            Intent salesintent = new Intent(context, ItemGroupActivity.class);
                            startActivity(salesintent);
                        }
                    } else {
                        if (ItemGroupActivity.model.equals("T2mini") || ItemGroupActivity.model.equals("T2")
                                || ItemGroupActivity.model.equals("T1mini") || ItemGroupActivity.model.contains("T1")
                                || ItemGroupActivity.model.contains("D2s") || ItemGroupActivity.model.equals("D2s_PLUS")
                                || ItemGroupActivity.model.contains("SGT") || ItemGroupActivity.model.equals("SGT-664")) //T2 MINI printer
                        {
                            //Sunmi T2mini printing option(below)
                            if (!new SunMiPrinter().GetSalesT2MiniBillPrint(billid.split("~")[1], billid.split("~")[2], context)) {
                                Toast toast2 = Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.printer_connect_status),
                                        Toast.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast2.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast2.show();
                                if (Utilities.isNetworkConnection()) {
                                    AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                                    backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                Intent salesintent = new Intent(context, ItemGroupActivity.class);
                                startActivity(salesintent);
                            } else {
                                if (Utilities.isNetworkConnection()) {
                                    AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                                    backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                Intent salesintent = new Intent(context, ItemGroupActivity.class);
                                startActivity(salesintent);
                            }
                        } else {
                            // Every model that matched none of the checks above prints through
                            // WifiPrinter.
                            if (!new WifiPrinter().GetSalesBillPrint(billid.split("~")[1], billid.split("~")[2], context)) {
                                Toast toast2 = Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.printer_connect_status),
                                        Toast.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast2.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast2.show();
                                if (Utilities.isNetworkConnection()) {
                                    AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                                    backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                Intent myIntent = new Intent(context, ItemGroupActivity.class);
                                startActivity(myIntent);
                            } else {
                                if (Utilities.isNetworkConnection()) {
                                    AsyncActivity backgroundTask = new AsyncActivity(context, "insertsales");
                                    backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                Intent myIntent = new Intent(context, ItemGroupActivity.class);
                                startActivity(myIntent);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Reached when printing or status parsing throws. For example, a status with fewer
                // than three "~" parts makes the index [2] throw before any printer call. The
                // strip is re-enabled and a printer toast shown, and neither the upload nor the
                // navigation happens.
                LLPrint.setEnabled(true);
                Toast toast2 = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.printer_connect_status),
                        Toast.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                }
                toast2.show();
            }
        } catch (Exception ex) {
            final DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * The item code is read through getAdapterPosition before removeItem, because removeItem drops
     * the entry from the shared list. After the animated removal, the row for the current voucher
     * and branch is deleted from the temporary sales table. The full reload then rebuilds the
     * list, and if the cart is now empty it flips getres to "no" and zeroes the totals. The
     * position argument is not used.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        // Only cart rows react; swipes on any other holder type are ignored.
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {

            String deleteitemname = itemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String deleteititemgroupcode = itemlist.get(viewHolder.getAdapterPosition()).getItemcode();
            ItemListData deleteditem = itemlist.get(viewHolder.getAdapterPosition());
            int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());

            //Function to delete the item in the cart sales table
            DeleteTempSales(deleteititemgroupcode);
            GetCartItemList();
        }
    }

    /**
     * Deletes the temporary-sales row for this item code under the current voucher and branch. The
     * database is closed in finally even when the delete fails and the error is logged.
     */
    public void DeleteTempSales(String itemcode) {
        DataBaseAdapter db = null;
        try {
            db = new DataBaseAdapter(context);
            db.open();
            db.DeleteTempSalesItemDetails(itemcode, BillFragment.getvoucherno, LoginActivity.getbranchcode);
        } catch (Exception ex) {
            final DataBaseAdapter errordb = new DataBaseAdapter(context);
            errordb.open();
            errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            errordb.close();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Clears the list and detaches the adapter first, so stale rows are never shown during the
     * reload. Each cursor row becomes one ItemListData built from columns 0 to 3 in order,
     * advancing with moveToNext for getCount rows. A non-empty result sets up the layout manager,
     * animator, divider and a new adapter. An empty result zeroes the totals instead.
     */
    public void GetCartItemList() {
        try {
            itemlist.clear();
            lv_cartsales_items.setAdapter(null);
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            Cursor cursor = db.GetCartItems();
            db.close();

            if (cursor.getCount() > 0) {
                getres = "yes";
                for (int i = 0; i < cursor.getCount(); i++) {
                    ItemListData itemData = new ItemListData(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3));
                    itemlist.add(itemData);
                    cursor.moveToNext();
                }
                //Cart list adapter
                mAdapter = new CartListAdapter(this, itemlist);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                lv_cartsales_items.setLayoutManager(mLayoutManager);
                lv_cartsales_items.setItemAnimator(new DefaultItemAnimator());
                // Every reload adds a divider, so old ones are removed first to stop them
                // stacking. The loop runs from the end so each removal leaves the lower indexes
                // valid.
                for (int d = lv_cartsales_items.getItemDecorationCount() - 1; d >= 0; d--) {
                    if (lv_cartsales_items.getItemDecorationAt(d) instanceof DividerItemDecoration) {
                        lv_cartsales_items.removeItemDecorationAt(d);
                    }
                }
                lv_cartsales_items.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                // Setting the adapter triggers binding, and each bind calls CalculateTotalandCart.
                // The totals therefore refresh without a separate call here.
                lv_cartsales_items.setAdapter(mAdapter);


            } else {
                // With an empty cart the list keeps the null adapter set above. BillFragment's
                // static count and total and this screen's total are all reset.
                getres = "no";
                BillFragment.txtcart.setText("0");
                BillFragment.txttotalamt.setText("0.00");
                txttotalamt.setText("0.00");
                Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message),
                        Toast.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            final DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }

    }

    /**
     * The view argument is not read; every caller here passes null.
     */
    public void goBack(View view) {
        Intent myIntent = new Intent(context, ItemGroupActivity.class);
        startActivity(myIntent);
    }

    //Back key press to goto Item group activity
    @Override
    public void onBackPressed() {
        goBack(null);
    }

    /**
     * A non-static inner class, so its handlers can call the activity's GetCartItemList and write
     * the activity's txttotalamt, addqty and minusqty. It shares itemlist with the activity as
     * myList.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {
        ArrayList<ItemListData> myList;
        private Context context;
        /**
         * US symbols make the decimal separator always ".". Values written through this format,
         * such as 12.5 becoming "12.50", then parse back with Double.parseDouble in the payment
         * dialog.
         */
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_sno, txt_itemname, txt_rate, edittxt_qty;
            ImageView img_minus, img_plus;
            LinearLayout listLL;
            public RelativeLayout viewBackground, viewForeground;

            public MyViewHolder(View view) {
                super(view);
                txt_sno = (TextView) view.findViewById(R.id.txt_sno);
                txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
                txt_rate = (TextView) view.findViewById(R.id.txt_rate);
                edittxt_qty = (TextView) view.findViewById(R.id.edittxt_qty);
                listLL = (LinearLayout) view.findViewById(R.id.listLL);
                img_minus = (ImageView) view.findViewById(R.id.img_minus);
                img_plus = (ImageView) view.findViewById(R.id.img_plus);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);
            }
        }

        public CartListAdapter(Context context, ArrayList<ItemListData> sList) {
            this.context = context;
            myList = sList;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcart_list, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder mHolder, int position) {
            // Rows are numbered from 1, and the rate is shown with a currency-sign prefix to two
            // decimals. The quantity is shown as stored text. Even positions get a white
            // background and odd positions light gray.
            final ItemListData currentListData = myList.get(position);

            mHolder.txt_sno.setText(String.valueOf(position + 1));
            mHolder.txt_itemname.setText(currentListData.getItemname());
            mHolder.txt_rate.setText("\u20B9  " + dft.format(Double.parseDouble(currentListData.getRate())));
            mHolder.edittxt_qty.setText(currentListData.getQty());
            if (position % 2 == 0) {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }

            // A blank quantity counts as 0. Worked example with rate 40: qty 3 becomes 2 and
            // stores amount 80.0. Qty 1 becomes 0, stores 0.0, then deletes the row and reloads. A
            // quantity already at 0 is deleted and reloaded directly. Integer.parseInt needs
            // whole-number text, so a value such as "2.0" would throw here.
            mHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                        mHolder.edittxt_qty.setText("0");
                    }
                    if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                        //CALCULATE THE QTY AND TOTAL
                        minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) - 1;
                        mHolder.edittxt_qty.setText(String.valueOf(minusqty));
                        // The amount is computed from the text just set, so the stored amount
                        // always matches the displayed quantity. String.valueOf on a double gives
                        // text such as "80.0".
                        double totalamount = (Double.parseDouble(mHolder.edittxt_qty.getText().toString())) * Double.parseDouble(currentListData.getRate());

                        //Save the items to TempSales table
                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                currentListData.getRate(), String.valueOf(totalamount));
                        if (minusqty == 0) {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                    } else {
                        //DELETE THE ROW IN THE CART TABLE
                        //Function to delete the item in the cart sales table
                        DeleteTempSales(currentListData.getItemcode());
                        GetCartItemList();
                    }
                    // Writing the new quantity back to the model keeps the value when the row is
                    // rebound after scrolling.
                    currentListData.setQty(mHolder.edittxt_qty.getText().toString());
                    CalculateTotalandCart();
                }
            });

            // A positive quantity goes up by one; a blank or zero one is set to 1. Worked example
            // with rate 40: qty 2 becomes 3 and stores 120.0, while qty 0 becomes 1 and stores
            // 40.0. Nothing is deleted on this path.
            mHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                        mHolder.edittxt_qty.setText("0");
                    }
                    if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                        //CALCULATE THE QTY AND TOTAL
                        addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) + 1;
                        mHolder.edittxt_qty.setText(String.valueOf(addqty));
                        double totalamount = (Double.parseDouble(mHolder.edittxt_qty.getText().toString())) * Double.parseDouble(currentListData.getRate());

                        //Save the items to TempSales table
                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                currentListData.getRate(), String.valueOf(totalamount));
                    } else {
                        addqty = 1;
                        mHolder.edittxt_qty.setText("1");
                        double totalamount = (Double.parseDouble(mHolder.edittxt_qty.getText().toString())) * Double.parseDouble(currentListData.getRate());

                        //Save the items to TempSales table
                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                currentListData.getRate(), String.valueOf(totalamount));

                    }
                    currentListData.setQty(mHolder.edittxt_qty.getText().toString());
                    CalculateTotalandCart();
                }
            });

            // Every bind runs a totals query, so a screenful of rows runs it once per row. The
            // last query leaves the current totals on screen.
            CalculateTotalandCart();
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        /**
         * Because myList is the activity's itemlist, the removal also shrinks that list before the
         * reload.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            // to perform recycler view delete animations
            // NOTE: don't call notifyDataSetChanged()
            notifyItemRemoved(position);
        }

        /**
         * Puts an item back at position and announces the insert for animation. The argument is
         * cast to ItemListData, so anything else raises ClassCastException.
         */
        public void restoreItem(Item item, int position) {
            myList.add(position, (ItemListData) item);
            // notify item added by position
            notifyItemInserted(position);
        }

        /**
         * Same delete as the activity's DeleteTempSales, but opened with the adapter's stored
         * context.
         */
        public void DeleteTempSales(String itemcode) {
            DataBaseAdapter db = null;
            try {
                db = new DataBaseAdapter(context);
                db.open();
                db.DeleteTempSalesItemDetails(itemcode, BillFragment.getvoucherno, LoginActivity.getbranchcode);
            } catch (Exception ex) {
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }

        /**
         * Writes the row under the current voucher, device code and branch, with "" as the fourth
         * argument. It also passes the item group code from BillFragment and the online category
         * saved in preferences. String.valueOf on the String amount returns the same text, or
         * "null" for null.
         */
        public void InsertTempsales(String itemcode, String qty, String rate, String amount) {
            DataBaseAdapter db = null;
            try {

                db = new DataBaseAdapter(context);
                db.open();
                String onlinevalue = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                db.InsertTempSalesItemDetails(BillFragment.getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "",
                        itemcode, qty, rate, String.valueOf(amount), BillFragment.getitemgroupcode, onlinevalue);

            } catch (Exception ex) {
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }

        /**
         * Reads GetSalesDetails and loops over every row, so the last row's values win. Column 1
         * goes to BillFragment's count, and column 2, formatted to two decimals, goes to both
         * totals. For example, "245.5" is shown as "245.50". If column 2 fails to parse, the error
         * is logged and the texts keep their old values.
         */
        public void CalculateTotalandCart() {
            DataBaseAdapter db = null;
            try {
                db = new DataBaseAdapter(context);
                db.open();

                Cursor salesdetails = db.GetSalesDetails();
                if (salesdetails.getCount() > 0) {
                    for (int i = 0; i < salesdetails.getCount(); i++) {

                        BillFragment.txtcart.setText(salesdetails.getString(1));
                        BillFragment.txttotalamt.setText(dft.format(Double.parseDouble(salesdetails.getString(2))));
                        txttotalamt.setText(dft.format(Double.parseDouble(salesdetails.getString(2))));
                        salesdetails.moveToNext();
                    }
                }
                salesdetails.close();
            } catch (Exception ex) {
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * A ListView counterpart of CartListAdapter with the same row layout and plus/minus writes.
     * Unlike CartListAdapter, it does not write the new quantity back to the item.
     */
    class ItemListBaseAdapter extends BaseAdapter {
        ArrayList<ItemListData> myList;

        Context context;
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        private class ViewHolder {
            TextView txt_sno, txt_itemname, txt_rate, edittxt_qty;
            ImageView img_minus, img_plus;
            LinearLayout listLL;
        }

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

        /**
         * Every row reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each position is its own view type, and the type count equals the row count, falling
         * back to the default when the list is empty. With 5 rows there are 5 types, so a recycled
         * convertView always comes from the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;

        }

        @Override
        public int getViewTypeCount() {
            if (getCount() > 0) {
                return getCount();
            } else {
                return super.getViewTypeCount();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder mHolder;
            // A fresh row is inflated and its views are found once. The holder is stored as the
            // plain tag, which is how later calls recover it on the else path.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.itemcart_list, parent, false);
                mHolder = new ViewHolder();

                try {
                    mHolder.txt_sno = (TextView) convertView.findViewById(R.id.txt_sno);
                    mHolder.txt_itemname = (TextView) convertView.findViewById(R.id.txt_itemname);
                    mHolder.txt_rate = (TextView) convertView.findViewById(R.id.txt_rate);
                    mHolder.edittxt_qty = (TextView) convertView.findViewById(R.id.edittxt_qty);
                    mHolder.listLL = (LinearLayout) convertView.findViewById(R.id.listLL);
                    mHolder.img_minus = (ImageView) convertView.findViewById(R.id.img_minus);
                    mHolder.img_plus = (ImageView) convertView.findViewById(R.id.img_plus);

                    convertView.setTag(mHolder);
                    convertView.setTag(R.id.txt_itemname, mHolder.txt_itemname);
                    convertView.setTag(R.id.txt_rate, mHolder.txt_rate);
                    convertView.setTag(R.id.edittxt_qty, mHolder.edittxt_qty);
                    convertView.setTag(R.id.txt_sno, mHolder.txt_sno);
                    convertView.setTag(R.id.img_minus, mHolder.img_minus);
                    convertView.setTag(R.id.img_plus, mHolder.img_plus);
                    convertView.setTag(R.id.listLL, mHolder.listLL);
                } catch (Exception ex) {
                    // A failure while finding views is only logged; the holder is still stored as
                    // the tag below.
                    Log.i("Test", ex.toString());
                }
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            try {
                // Binding, listener setup and totals all run inside this try, and any failure is
                // logged under "Route value" with the row returned as it stands.
                final ItemListData currentListData = (ItemListData) getItem(position);
                mHolder.txt_sno.setText(String.valueOf(position + 1));
                mHolder.txt_itemname.setText(currentListData.getItemname());
                mHolder.txt_rate.setText(dft.format(Double.parseDouble(currentListData.getRate())));
                mHolder.edittxt_qty.setText(currentListData.getQty());

                // rows highlight
                if (position % 2 == 0) {
                    mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }

                // Listeners are replaced on every getView call. The quantity rules are the same as
                // in CartListAdapter: a blank value counts as 0, and reaching 0 deletes the row
                // and reloads.
                mHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                            mHolder.edittxt_qty.setText("0");
                        }
                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                            //CALCULATE THE QTY AND TOTAL
                            minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) - 1;
                            mHolder.edittxt_qty.setText(String.valueOf(minusqty));
                            double totalamount = (Double.parseDouble(mHolder.edittxt_qty.getText().toString())) * Double.parseDouble(currentListData.getRate());

                            //Save the items to TempSales table
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                    currentListData.getRate(), String.valueOf(totalamount));
                            if (minusqty == 0) {
                                DeleteTempSales(currentListData.getItemcode());
                                GetCartItemList();
                            }
                        } else {
                            //DELETE THE ROW IN THE CART TABLE
                            //Function to delete the item in the cart sales table
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                        CalculateTotalandCart();
                    }
                });

                // Same increment rules as CartListAdapter's plus handler: a positive quantity goes
                // up by one, and 0 or blank becomes 1.
                mHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                            mHolder.edittxt_qty.setText("0");
                        }
                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                            //CALCULATE THE QTY AND TOTAL
                            addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) + 1;
                            mHolder.edittxt_qty.setText(String.valueOf(addqty));
                            double totalamount = (Double.parseDouble(mHolder.edittxt_qty.getText().toString())) * Double.parseDouble(currentListData.getRate());

                            //Save the items to TempSales table
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                    currentListData.getRate(), String.valueOf(totalamount));
                        } else {
                            addqty = 1;
                            mHolder.edittxt_qty.setText("1");
                            double totalamount = (Double.parseDouble(mHolder.edittxt_qty.getText().toString())) * Double.parseDouble(currentListData.getRate());

                            //Save the items to TempSales table
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                    currentListData.getRate(), String.valueOf(totalamount));

                        }
                        CalculateTotalandCart();
                    }
                });

                // Totals refresh on every getView. Each child view is then tagged with its
                // position.
                CalculateTotalandCart();
                mHolder.txt_itemname.setTag(position);
                mHolder.txt_rate.setTag(position);
                mHolder.edittxt_qty.setTag(position);
                mHolder.img_minus.setTag(position);
                mHolder.img_plus.setTag(position);
                mHolder.listLL.setTag(position);

            } catch (Exception ex) {
                Log.i("Route value", ex.toString());
            }

            return convertView;
        }

        /**
         * Deletes by item code under the current voucher and branch, the same as the activity's
         * method, using this adapter's context.
         */
        public void DeleteTempSales(String itemcode) {
            DataBaseAdapter db = null;
            try {
                db = new DataBaseAdapter(context);
                db.open();
                db.DeleteTempSalesItemDetails(itemcode, BillFragment.getvoucherno, LoginActivity.getbranchcode);
            } catch (Exception ex) {
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }

        /**
         * Writes the temporary-sales row with the same arguments as CartListAdapter's
         * InsertTempsales.
         */
        public void InsertTempsales(String itemcode, String qty, String rate, String amount) {
            DataBaseAdapter db = null;
            try {
                db = new DataBaseAdapter(context);
                db.open();
                String onlinevalue = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                db.InsertTempSalesItemDetails(BillFragment.getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "",
                        itemcode, qty, rate, String.valueOf(amount), BillFragment.getitemgroupcode, onlinevalue);
            } catch (Exception ex) {
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }

        /**
         * The same totals refresh as CartListAdapter's: the last row of GetSalesDetails sets the
         * count and both totals.
         */
        public void CalculateTotalandCart() {
            DataBaseAdapter db = null;
            try {
                db = new DataBaseAdapter(context);
                db.open();
                Cursor salesdetails = db.GetSalesDetails();
                if (salesdetails.getCount() > 0) {
                    for (int i = 0; i < salesdetails.getCount(); i++) {
                        BillFragment.txtcart.setText(salesdetails.getString(1));
                        BillFragment.txttotalamt.setText(dft.format(Double.parseDouble(salesdetails.getString(2))));
                        txttotalamt.setText(dft.format(Double.parseDouble(salesdetails.getString(2))));
                        salesdetails.moveToNext();
                    }
                }
            } catch (Exception ex) {
                final DataBaseAdapter errordb = new DataBaseAdapter(context);
                errordb.open();
                errordb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errordb.close();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * An empty number is accepted, since the mobile is optional. A non-empty number shorter than
     * 10 characters is refused with a toast. Anything of 10 or more characters passes whatever the
     * characters are. For example, "98765" returns false, "" returns true, and a 12-character
     * entry returns true.
     */
    public boolean validatecusmobilno(String mobilenuno) {
        if (!mobilenuno.equals("")) {
            if (mobilenuno.length() < 10) {
                Toast toast = Toast.makeText(context, "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
