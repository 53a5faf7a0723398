/*
 * Shows the current sale's cart from the local database's temporary sales rows, lets the cashier
 * change quantities or swipe items away, then takes payment details, saves the sale and prints the
 * bill. GetCartItemList rebuilds itemlist and a fresh CartListAdapter from db.GetCartItems. Each
 * quantity tap writes the row back through InsertTempsales or DeleteTempSales, and
 * CalculateTotalandCart then rereads the count and total into this screen's txttotalamt and the
 * static ItemGroupFragment views. The payment dialog opens only when getres is "yes", validates
 * the entered split, and calls showSavePopup, which inserts the sale and passes its "~"-separated
 * result to printBill. Most failures go to the database error log instead of being thrown.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.daldatix.mobilepos.ui.ItemGroup.ItemGroupFragment;
import com.sun.mail.imap.protocol.Item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Portrait_CartItemActivity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    RecyclerView lv_cartsales_items;
    LinearLayout LLPrint;
    TextView txtmore, txttotalamt;
    /**
     * Cart rows for the current voucher. CartListAdapter is given this same list object, so
     * removeItem on the adapter also shrinks this list.
     */
    ArrayList<ItemListData> itemlist = new ArrayList<ItemListData>();
    /**
     * Scratch values shared by every row's click handlers; each holds only the last quantity
     * computed by a minus or plus tap.
     */
    int addqty=0, minusqty=0;
    boolean networkstate = false;
    /**
     * "yes" when the last GetCartItemList found rows and "no" when it found none; LLPrint checks
     * it before opening the payment dialog.
     */
    String getres="";
    Context context;
    ImageView img_goback;
    /**
     * Replaced by a new adapter on every non-empty reload and left unchanged when the cart comes
     * back empty.
     */
    CartListAdapter mAdapter = null;
    /**
     * Keeps its initial 0 in this class and is passed as the first argument of
     * InsertSalesItemDetails.
     */
    int modeofpaymentvalue=0;
    /**
     * Filled by the dialog's save button and read by showSavePopup, so they must be set before the
     * sale is saved.
     */
    String cusmobileno="", customername="", getonlineorder="";
    /**
     * Parsed split amounts. Blank fields become 0, and showSavePopup passes these three values
     * straight to the sales insert.
     */
    double  getcashamount=0, getcreditamout=0, getonlineamount =0;


    @Override
    protected void onCreate(Bundle savedinstance) {
        super.onCreate(savedinstance);
        setContentView(R.layout.activity_cart_item);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Kept for the dialog, the toasts and the database helpers created throughout the
        // activity.
        context  = this;
        lv_cartsales_items = (RecyclerView) findViewById(R.id.lv_cartsales_items);
        LLPrint = (LinearLayout) findViewById(R.id.LLPrint);
        txtmore = (TextView) findViewById(R.id.txtmore);
        txttotalamt = (TextView) findViewById(R.id.txttotalamt);
        img_goback = (ImageView) findViewById (R.id.img_goback);
        img_goback.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(Portrait_CartItemActivity.this, ItemActivity.class);
                startActivity (mainIntent);
            }
        });

        LLPrint.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // The gate is getres rather than itemlist, so it reflects the most recent database
                // reload.
                if(getres.equals("yes"))
                {
                    showModeOfPaymentPopup();
                }
                else
                {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items_cart_message), Toast.LENGTH_LONG);
                    // From API 30 the system ignores gravity on text toasts, so it is set only on
                    // older versions. The same check guards every toast below.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show ();
                }
            }
        });


        txtmore.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Goes back the same way as the system back key, which also calls goBack.
                goBack(null);
            }
        });

        // Sets itemlist, mAdapter, getres and the totals before the user can tap anything.
        GetCartItemList();

        // Built with ItemTouchHelper.LEFT and this activity as the listener, so left swipes on a
        // row reach onSwiped below.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartsales_items);

    }


    public void showModeOfPaymentPopup()
    {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.modeofpaymentpopup);

            final EditText txtDialog_Customermobno = (EditText)dialog.findViewById(R.id.txtDialog_customermobno);
            final EditText txtDialog_Customername = (EditText)dialog.findViewById(R.id.txtDialog_customername);

            final CheckBox onlineordercheckbox = (CheckBox)dialog.findViewById(R.id.onlineordercheckbox);
            final  RadioButton radioSwiggy = (RadioButton)dialog.findViewById(R.id.radioSwiggy);
            final  RadioButton radiozomato = (RadioButton)dialog.findViewById(R.id.radiozomato);
            final  RadioButton radioubereats = (RadioButton)dialog.findViewById(R.id.radioubereats);


            ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
            TextView txt_billnotxt = (TextView) dialog.findViewById(R.id.txt_billnotxt);
            TextView txt_billno = (TextView) dialog.findViewById(R.id.txt_billno);
            TextView txt_billamttxt = (TextView) dialog.findViewById(R.id.txt_billamttxt);
            TextView txt_totalamt = (TextView) dialog.findViewById(R.id.txt_totalamt);
            final EditText edittxt_cash = (EditText)dialog.findViewById(R.id.edittxt_cash);
            final EditText edittxt_credit = (EditText)dialog. findViewById(R.id.edittxt_credit);
            final EditText edittxt_online = (EditText)dialog. findViewById(R.id.edittxt_online);
            Button btn_saveprint = (Button) dialog.findViewById(R.id.btn_saveprint);

            // Closing the dialog discards what was typed. The fields and amounts are read only in
            // the save handler.
            img_close.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            onlineordercheckbox.setText(getResources().getString(R.string.payment_onlinevia));
            radioSwiggy.setText(getResources().getString(R.string.via_swiggy));
            radiozomato.setText(getResources().getString(R.string.via_zomato));
            // The third source button gets the complimentary label, and the save handler records
            // it as "Complimentary".
            radioubereats.setText(getResources().getString(R.string.via_complimentary));


            txt_billnotxt.setText(getResources().getString(R.string.billno_txt));
            txt_billamttxt.setText(getResources().getString(R.string.billamt_txt));

            final CheckBox checkboxcash = (CheckBox)dialog.findViewById(R.id.checkboxcash);
            final CheckBox checkboxcard = (CheckBox)dialog.findViewById(R.id.checkboxcard);
            final CheckBox checkboxonline = (CheckBox)dialog.findViewById(R.id.checkboxonline);

            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkonline_txt));

            // The three payment checkboxes act as one choice. Checking one copies the full total
            // into its own field and clears the other two fields and boxes. Unchecking one changes
            // nothing, so the typed amounts stay as they are.
            checkboxcash.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean checked = ((CompoundButton) v).isChecked();
                    if (checked) {
                        edittxt_cash.setText(txttotalamt.getText().toString());
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_credit.setText("");
                        edittxt_online.setText("");
                    }
                }
            });

            checkboxcard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean checked = ((CompoundButton) v).isChecked();
                    if (checked) {
                        edittxt_credit.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_online.setText("");
                    }
                }
            });

            checkboxonline.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean checked = ((CompoundButton) v).isChecked();
                    if (checked) {
                        edittxt_online.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxcard.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_credit.setText("");
                    }
                }
            });

            // The total comes from this screen's txttotalamt, which CalculateTotalandCart writes
            // in "0.00" form. Prefilling cash with it means a save with no changes records the
            // whole bill as cash.
            txt_totalamt.setText(txttotalamt.getText().toString());
            String strTotalAmt = txttotalamt.getText().toString();
            edittxt_cash.setText(strTotalAmt);
            // Shows the voucher number held statically by ItemGroupFragment, the same number the
            // temporary sales rows are keyed by.
            txt_billno.setText(ItemGroupFragment.getvoucherno);

            // Checking the online-order box blanks and disables every amount field and payment box
            // and enables the source buttons, so amounts parse as 0 and the sum check below is
            // skipped. Unchecking restores the full total in cash, checks only the cash box,
            // clears and disables the source buttons, and re-enables the amount inputs.
            onlineordercheckbox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean checked = ((CompoundButton) v).isChecked();
                    if (checked) {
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
                        checkboxcard.setEnabled(false);
                        checkboxonline.setEnabled(false);
                        checkboxcash.setEnabled(false);
                    }
                    else
                    {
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
                        radioSwiggy.setChecked(false);
                        radiozomato.setChecked(false);
                        radioubereats.setChecked(false);

                        checkboxcard.setEnabled(true);
                        checkboxonline.setEnabled(true);
                        checkboxcash.setEnabled(true);
                    }
                }
            });

            btn_saveprint.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    customername = txtDialog_Customername.getText().toString();
                    cusmobileno = txtDialog_Customermobno.getText().toString();
                    try {
                    if(edittxt_cash.getText().toString().trim().equals(""))
                    {
                        getcashamount = 0;
                    }
                    else
                    {
                        getcashamount = Double.parseDouble(edittxt_cash.getText().toString());
                    }

                    if(edittxt_credit.getText().toString().trim().equals(""))
                    {
                        getcreditamout = 0;
                    }
                    else
                    {
                        getcreditamout = Double.parseDouble(edittxt_credit.getText().toString());
                    }

                    if(edittxt_online.getText().toString().trim().equals(""))
                    {
                        getonlineamount = 0;
                    }
                    else
                    {
                        getonlineamount = Double.parseDouble(edittxt_online.getText().toString());
                    }
                    } catch (NumberFormatException e) {
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show ();
                        return;
                    }

                    // Cleared on every attempt so a source chosen on an earlier try does not carry
                    // into this one.
                    getonlineorder = "";
                    if(onlineordercheckbox.isChecked())
                    {
                        // The three checks run in this order, so if more than one button reads as
                        // checked, the last matching branch's value is kept.
                        if(radioSwiggy.isChecked())
                        {
                            getonlineorder = "Swiggy";
                        }
                        if(radioubereats.isChecked())
                        {
                            getonlineorder = "Complimentary";
                        }
                        if(radiozomato.isChecked())
                        {
                            getonlineorder = "Zomato";
                        }
                        // An online order with no source selected is rejected, and the dialog
                        // stays open.
                        if(getonlineorder.equals(""))
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), "Select the online order source", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show ();
                            return;
                        }
                    }
                    else
                    {
                        // For a normal sale at least one amount must be non-zero before the total
                        // is compared.
                        if (getcashamount==0 && getcreditamout==0 && getonlineamount==0)
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show ();
                            return;
                        }
                        else
                        {
                            double getamounts = getcashamount + getcreditamout + getonlineamount;
                            double amt = Double.parseDouble(txttotalamt.getText().toString());
                            // The split amounts must add up exactly to the displayed total,
                            // compared to the paise. For example, cash 100 + card 50 against
                            // "150.00" passes, and cash 100 + card 40 is rejected. The total text
                            // comes from CalculateTotalandCart's "0.00" format, so it always
                            // parses.
                            if (Math.round(amt * 100) != Math.round(getamounts * 100))
                            {
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show ();
                                return;
                            }
                        }
                    }

                    // Checked last, after the amounts, so a short number leaves the dialog open
                    // and the earlier fields keep their values.
                    if(!validatecusmobilno(cusmobileno))
                    {
                        return;
                    }

                    // The dialog is dismissed before the database insert and printing start.
                    dialog.dismiss();
                    showSavePopup();

                }
            });


            // Tapping outside does not dismiss the dialog; only the close icon or a successful
            // save does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // toggleSoftInput flips the keyboard state, so it hides the keyboard if shown and
            // shows it if hidden.
            closeKeyboard();

        }catch (Exception e) {
            // The exception text is logged with single quotes replaced by spaces.
            // getStackTrace()[1] is the frame of this method at the getStackTrace call, so the
            // recorded line is this logging statement's line. The other catch blocks in the file
            // log the same way.
            DataBaseAdapter db = new DataBaseAdapter (context);
            db.open ();
            db.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
            db.close ();
        }

    }

    private void closeKeyboard() {
        // Uses the same toggle as described at the dialog, so the keyboard's final state depends
        // on its state before the call.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    public void showSavePopup()
    {
        String result = "";
        DataBaseAdapter db=null;
        try
        {
            try
            {
                // Keeps a second print tap from starting another save while this one runs. The
                // finally block turns the button back on whatever the outcome.
                LLPrint.setEnabled(false);
                db = new DataBaseAdapter (context);
                db.open ();
                // A blank name is stored as a single space instead of an empty string.
                if(customername.equals("") || customername.equals(null))
                {
                    customername = " ";
                }

                // Everything after the online-order source is passed as a fixed zero, false or
                // "0". The returned string is split on "~", so the first field is the status and
                // the next two go to printBill.
                result = db.InsertSalesItemDetails(modeofpaymentvalue, cusmobileno, customername, getcashamount, getcreditamout, getonlineamount, getonlineorder, 0, 0, 0, 0,false, 0,"0", "0");
                // indexOf returns -1 when there is no "~" and 0 when the string starts with one;
                // both cases skip the whole branch.
                if (result.indexOf("~") > 0) {
                    String[] values = result.split("~");
                    final String strResult = values[0];
                    if (strResult.equals("success")) {
                        printBill(result);
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            } catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                LLPrint.setEnabled(true);
                if (db != null)
                    db.close ();
            }
        } catch (Exception e) {
            DataBaseAdapter db1 = new DataBaseAdapter (context);
            db1.open ();
            db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
            db1.close ();
        }

    }

    public  void printBill(String result)
    {
        try
        {
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show ();

            try
            {
                LLPrint.setEnabled(true);
                // ItemGroupActivity.model picks the printer helper: one model string, then two
                // others sharing one helper method, then a third with its own method, and any
                // other model uses WifiPrinter. Each helper gets fields 1 and 2 of the save result
                // and returns false when printing fails.
                if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    if (!PalmtecPrinter.GetPalmtecSalesBillPrint(result.split("~")[1], result.split("~")[2], context))
                    {
                        Toast toast1 = Toast.makeText (getApplicationContext (), getResources ().getString (R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast1.setGravity (Gravity.CENTER, 0, 0);
                        toast1.show ();
                    }
                } else if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                    SunMiPrinter obj = new SunMiPrinter ();
                    if (!obj.GetSalesBillPrint(result.split("~")[1], result.split("~")[2], context)) {
                        Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                        toast1.show();
                    }
                } else if (ItemGroupActivity.model.equals("T2mini")) {
                    SunMiPrinter obj = new SunMiPrinter ();
                    if (!obj.GetSalesT2MiniBillPrint(result.split("~")[1], result.split("~")[2], context)) {
                        Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                        toast1.show();
                    }
                } else {
                    WifiPrinter obj = new WifiPrinter ();
                    if (!obj.GetSalesBillPrint(result.split("~")[1], result.split("~")[2], context)) {
                        Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                        toast1.show();
                    }
                }

                // The sales upload runs only with a network connection. It is started on
                // AsyncTask's thread pool, so it does not block the return to the item screen.
                if (Utilities.isNetworkConnection ()) {
                    new AsyncActivity (context, "insertsales").executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // Reached whether or not printing succeeded, since a false return from a helper
                // only shows a toast.
                Intent intent = new Intent (Portrait_CartItemActivity.this, ItemGroupActivity.class);
                startActivity(intent);
            }
            catch (Exception e)
            {
                LLPrint.setEnabled(true);
                Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.show();
            }

        }
        catch (Exception e)
        {
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            db.insertErrorLog (e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf (Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();

        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            String name = itemlist.get(viewHolder.getAdapterPosition()).getItemname();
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
     * RecyclerView adapter for the cart rows. Every quantity change is written to the temporary
     * sales table immediately and followed by a reread of the totals, so the database and not the
     * list is the source of the amounts.
     */
    public class CartListAdapter  extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        ArrayList<ItemListData> myList;
        private Context context;
        /**
         * Locale.US formatting always uses "." as the decimal separator. That keeps txttotalamt
         * readable by Double.parseDouble in the save handler on devices whose locale uses a comma.
         */
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public CartListAdapter(Context context,ArrayList<ItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {

            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemcart_list, viewGroup, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder mHolder, final int position) {
            final ItemListData currentListData = myList.get(position);

            // Serial numbers start at 1 for position 0.
            mHolder.txt_sno.setText(String.valueOf(position+1));
            mHolder.txt_itemname.setText(currentListData.getItemname());
            // The rate is shown after a currency-sign prefix with two decimals, so "25.5" displays
            // as "25.50".
            mHolder.txt_rate.setText("\u20B9  "+dft.format(Double.parseDouble(currentListData.getRate())));
            mHolder.edittxt_qty.setText(currentListData.getQty());
            // Even positions get white and odd ones light gray, giving alternating row colours.
            if(position % 2 == 0)
            {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            else
            {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }

            // An empty quantity counts as 0. A positive quantity drops by one and is written back
            // with amount = new qty × rate; for example, "3" at rate "40" becomes 2 and writes
            // "80.0". When the new value is 0, that row is written and then deleted, and the list
            // is reloaded. A quantity already at 0 is simply deleted and reloaded.
            mHolder.img_minus.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    double amount=0;
                    if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                    {
                        mHolder.edittxt_qty.setText("0");
                    }

                    // keep the quantity from going below 0
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0)
                    {
                        minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) - 1;
                        mHolder.edittxt_qty.setText(String.valueOf(minusqty));
                        amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));

                        if (minusqty == 0) {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                    }
                        else
                        {
                        DeleteTempSales(currentListData.getItemcode());
                        GetCartItemList();
                    }

                    // Keeps the bound ItemListData in step with the field, so a later rebind of
                    // this row shows the new quantity.
                    currentListData.setQty(mHolder.edittxt_qty.getText().toString());
                    CalculateTotalandCart();

                }
            });

            // A positive quantity rises by one. An empty or zero quantity becomes 1. For example,
            // "2" at rate "25.50" becomes 3, and "76.5" is written as the amount.
            mHolder. img_plus.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    double amount=0;
                    if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                    {
                        mHolder.edittxt_qty.setText("0");
                    }
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) + 1;
                        mHolder.edittxt_qty.setText(String.valueOf(addqty));
                        amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                    }else
                    {
                        addqty = 1;
                        mHolder.edittxt_qty.setText("1");
                        amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString())*Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                    }
                    currentListData.setQty(mHolder.edittxt_qty.getText().toString());
                    CalculateTotalandCart();
                }
            });
            // Runs on every bind, so each row shown opens the database once to refresh the cart
            // count and total.
            CalculateTotalandCart();
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_sno, txt_itemname, txt_rate;
            EditText edittxt_qty;
            LinearLayout listLL;
            ImageView img_minus, img_plus;
            public RelativeLayout viewBackground, viewForeground;

            public MyViewHolder(View view) {
                super(view);

                txt_sno = (TextView) view.findViewById(R.id.txt_sno);
                txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
                txt_rate = (TextView) view.findViewById(R.id.txt_rate);
                edittxt_qty = (EditText) view.findViewById(R.id.edittxt_qty);
                listLL = (LinearLayout) view.findViewById(R.id.listLL);
                img_minus = (ImageView) view.findViewById(R.id.img_minus);
                img_plus = (ImageView) view.findViewById(R.id.img_plus);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);

            }
        }

        /**
         * myList is the activity's itemlist, so the activity's list loses the row as well.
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
         * Deletes the item's temporary row for the current voucher and branch. The connection is
         * closed in finally even when the delete throws.
         */
        public void DeleteTempSales(String itemcode)
        {
            DataBaseAdapter db=null;
            try
            {
                db = new DataBaseAdapter(context);
                db.open();
                db.DeleteTempSalesItemDetails(itemcode, ItemGroupFragment.getvoucherno, LoginActivity.getbranchcode);
            }
            catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                if (db != null)
                    db.close ();
            }

        }


        /**
         * Writes one temporary sales row for the current voucher, device and branch. The date is
         * passed as an empty string, and the item group and online category come from ItemActivity
         * and the saved preference. Callers pass the amount already as a string.
         */
        public void InsertTempsales(String itemcode, String qty, String rate, String amount)
        {
            DataBaseAdapter db=null;
            try
            {
                db = new DataBaseAdapter(context);
                db.open();
                String  currentdate = null;
                currentdate = "";
                String getonlinecategoryname = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                db.InsertTempSalesItemDetails(ItemGroupFragment.getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, currentdate, itemcode, qty, rate, String.valueOf(amount), ItemActivity.getitemgroupcode, getonlinecategoryname);
            }
            catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                if (db != null)
                    db.close ();
            }

        }



        /**
         * Reads GetSalesDetails and copies column 1 into the shared cart badge and column 2,
         * formatted as "0.00", into both total labels. Each row overwrites the same views, so the
         * last row's values remain; for example, a total of "150" shows as "150.00". With no rows
         * the labels keep their previous text.
         */
        public void CalculateTotalandCart()
        {
            DataBaseAdapter db=null;
            try
            {
                db = new DataBaseAdapter(context);
                db.open();

                Cursor datas = db.GetSalesDetails();
                if(datas.getCount()>0)
                {
                    for(int i=0;i<datas.getCount();i++)
                    {
                        ItemGroupFragment.txtcart.setText(datas.getString(1));
                        ItemGroupFragment.txttotalamt.setText(dft.format(Double.parseDouble(datas.getString(2))));
                        txttotalamt.setText(dft.format(Double.parseDouble(datas.getString(2))));
                        datas.moveToNext();
                    }
                }
                datas.close();
            }
            catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                if (db != null)
                    db.close ();
            }

        }

    }


    /**
     * Activity-level delete used by onSwiped. It does the same as the adapter's own
     * DeleteTempSales.
     */
    public void DeleteTempSales(String itemcode)
    {
        DataBaseAdapter db=null;
        try
        {
            db = new DataBaseAdapter(context);
            db.open();
            db.DeleteTempSalesItemDetails(itemcode, ItemGroupFragment.getvoucherno, LoginActivity.getbranchcode);
        }
        catch (Exception e) {
            DataBaseAdapter db1 = new DataBaseAdapter (context);
            db1.open ();
            db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
            db1.close ();
        }
        finally
        {
            if (db != null)
                db.close ();
        }

    }

    public void GetCartItemList()
    {

        try
        {
            itemlist.clear();
            lv_cartsales_items.setAdapter(null);

            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            Cursor cursor = db.GetCartItems();
            db.close();

            if(cursor.getCount()>0)
            {
                getres = "yes";
                for(int i=0;i<cursor.getCount();i++)
                {
                    // Passes the first four cursor columns to ItemListData in column order.
                    itemlist.add(new ItemListData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                    cursor.moveToNext();
                }
                mAdapter = new CartListAdapter(Portrait_CartItemActivity.this, itemlist);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager (getApplicationContext ());
                lv_cartsales_items.setLayoutManager(mLayoutManager);
                lv_cartsales_items.setItemAnimator(new DefaultItemAnimator ());
                // This method runs on every reload, so the divider is added only once to avoid
                // stacking a new one each time.
                if (lv_cartsales_items.getItemDecorationCount() == 0)
                    lv_cartsales_items.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                lv_cartsales_items.setAdapter(mAdapter);

            }
            else
            {
                // With getres at "no", the print button shows the no-items toast instead of the
                // payment dialog.
                getres = "no";
                ItemGroupFragment.txtcart.setText("0");
                ItemGroupFragment.txttotalamt.setText("0.00");
                txttotalamt.setText("0.00");
                Toast toast = Toast.makeText(context,  getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R)
                    toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show ();
            }
            if(cursor != null){
                cursor.close();
            }
        }
        catch (Exception e)
        {
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            db.insertErrorLog (e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf (Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();

        }

    }
    /**
     * ListView version of the cart rows. Its minus and plus handlers follow the same rules as
     * CartListAdapter, but they do not update the bound ItemListData's quantity.
     */
    class ItemListBaseAdapter extends BaseAdapter {

        ArrayList<ItemListData> myList;
        LayoutInflater inflater;
        Context context;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public ItemListBaseAdapter(Context context,ArrayList<ItemListData> myList)
        {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(context);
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getItemViewType(int pos) {
            return pos;

        }

        @Override
        public int getViewTypeCount() {
            if(getCount()>0)
            {
                return getCount();
            }
            // With no rows, the BaseAdapter default count is returned.
            return super.getViewTypeCount();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ItemListBaseAdapter.ViewHolder mHolder;
            // A new row view is inflated and its holder stored as the tag. A recycled view reuses
            // the holder from its tag. The extra keyed tags also attach each child view under its
            // own id.
            if (view == null) {
                view = inflater.inflate(R.layout.itemcart_list, viewGroup,false);
                mHolder = new ItemListBaseAdapter.ViewHolder();
                try{

                    mHolder.txt_sno = (TextView) view.findViewById(R.id.txt_sno);
                    mHolder.txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
                    mHolder.txt_rate = (TextView) view.findViewById(R.id.txt_rate);
                    mHolder.edittxt_qty = (EditText) view.findViewById(R.id.edittxt_qty);
                    mHolder.listLL = (LinearLayout) view.findViewById(R.id.listLL);
                    mHolder.img_minus = (ImageView) view.findViewById(R.id.img_minus);
                    mHolder.img_plus = (ImageView) view.findViewById(R.id.img_plus);

                    view.setTag(mHolder);
                    view.setTag(R.id.txt_itemname, mHolder.txt_itemname);
                    view.setTag(R.id.txt_rate, mHolder.txt_rate);
                    view.setTag(R.id.edittxt_qty, mHolder.edittxt_qty);
                    view.setTag(R.id.txt_sno, mHolder.txt_sno);
                    view.setTag(R.id.img_minus, mHolder.img_minus);
                    view.setTag(R.id.img_plus, mHolder.img_plus);
                    view.setTag(R.id.listLL, mHolder.listLL);
                }
                catch (Exception e)
                {
                    // A lookup failure is only logged, and the row continues with whatever fields
                    // were found.
                    Log.i("Test",e.toString());
                }
                view.setTag(mHolder);
            } else {
                mHolder = (ItemListBaseAdapter.ViewHolder) view.getTag();
            }
            try{
                final ItemListData currentListData = getItem(position);

                mHolder.txt_sno.setText(String.valueOf(position+1));
                mHolder.txt_itemname.setText(currentListData.getItemname());
                mHolder.txt_rate.setText(dft.format(Double.parseDouble(currentListData.getRate())));
                mHolder.edittxt_qty.setText(currentListData.getQty());
                if(position % 2 == 0)
                {
                    mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
                else
                {
                    mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }

                // Same rule as CartListAdapter's minus button: an empty quantity counts as 0, a
                // positive one drops by one and is written back, reaching 0 deletes the row and
                // reloads, and the totals are reread afterwards.
                mHolder.img_minus.setOnClickListener(new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        double amount=0;
                        if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                        {
                            mHolder.edittxt_qty.setText("0");
                        }
                        if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                            minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) - 1;
                            mHolder.edittxt_qty.setText(String.valueOf(minusqty));
                            amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));

                            if (minusqty == 0) {
                                DeleteTempSales(currentListData.getItemcode());
                                GetCartItemList();
                            }
                        }else
                        {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                        CalculateTotalandCart();

                    }
                });

                // Same rule as CartListAdapter's plus button: a positive quantity rises by one,
                // and empty or zero becomes 1.
                mHolder. img_plus.setOnClickListener(new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        double amount=0;
                        if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                        {
                            mHolder.edittxt_qty.setText("0");
                        }
                        if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                            addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) + 1;
                            mHolder.edittxt_qty.setText(String.valueOf(addqty));
                            amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                        }else
                        {
                            addqty = 1;
                            mHolder.edittxt_qty.setText("1");
                            amount = Double.parseDouble(mHolder.edittxt_qty.getText().toString())*Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amount));
                        }
                        CalculateTotalandCart();
                    }
                });
                // Rereads the totals on every getView call, the same as onBindViewHolder does.
                CalculateTotalandCart();

                // Each child view is tagged with its row position.
                mHolder.txt_itemname.setTag(position);
                mHolder.txt_rate.setTag(position);
                mHolder.edittxt_qty.setTag(position);

                mHolder.img_minus.setTag(position);
                mHolder.img_plus.setTag(position);

                mHolder.listLL.setTag(position);


            }
            catch (Exception e)
            {
                // Any binding error is logged, and the row view is still returned.
                Log.i("Route value", e.toString());
            }
            return view;
        }

        private class ViewHolder {
            TextView txt_sno, txt_itemname, txt_rate;
            EditText edittxt_qty;
            LinearLayout listLL;
            ImageView img_minus, img_plus;
        }

        /**
         * Same delete as the other DeleteTempSales methods: current voucher and branch, closed in
         * finally.
         */
        public void DeleteTempSales(String itemcode)
        {
            DataBaseAdapter db=null;
            try
            {
                db = new DataBaseAdapter(context);
                db.open();
                db.DeleteTempSalesItemDetails(itemcode, ItemGroupFragment.getvoucherno, LoginActivity.getbranchcode);
            }
            catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                if (db != null)
                    db.close ();
            }

        }


        /**
         * Same write as CartListAdapter.InsertTempsales, with the same empty date and
         * preference-based online category.
         */
        public void InsertTempsales(String itemcode, String qty, String rate, String amount)
        {
            DataBaseAdapter db=null;
            try
            {
                db = new DataBaseAdapter(context);
                db.open();
                String  currentdate = null;
                currentdate = "";
                String getonlinecategoryname = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                db.InsertTempSalesItemDetails(ItemGroupFragment.getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, currentdate, itemcode, qty, rate, String.valueOf(amount), ItemActivity.getitemgroupcode, getonlinecategoryname);
            }
            catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                if (db != null)
                    db.close ();
            }

        }

        /**
         * Same total refresh as CartListAdapter.CalculateTotalandCart, including writes to the
         * activity's txttotalamt.
         */
        public void CalculateTotalandCart()
        {
            DataBaseAdapter db=null;
            try
            {
                db = new DataBaseAdapter(context);
                db.open();
                Cursor datas = db.GetSalesDetails();
                if(datas.getCount()>0)
                {
                    for(int i=0;i<datas.getCount();i++)
                    {
                        ItemGroupFragment.txtcart.setText(datas.getString(1));
                        ItemGroupFragment.txttotalamt.setText(dft.format(Double.parseDouble(datas.getString(2))));
                        txttotalamt.setText(dft.format(Double.parseDouble(datas.getString(2))));
                        datas.moveToNext();
                    }
                }
                datas.close();
            }
            catch (Exception e) {
                DataBaseAdapter db1 = new DataBaseAdapter (context);
                db1.open ();
                db1.insertErrorLog (e.toString ().replace ("'", " "), this.getClass ().getSimpleName (), String.valueOf (Thread.currentThread ().getStackTrace ()[1].getLineNumber ()));
                db1.close ();
            }
            finally
            {
                if (db != null)
                    db.close ();
            }

        }



    }


    @Override
    public void onBackPressed() {
        goBack(null);
    }

    /**
     * When ItemGroupFragment.fromhomeactivity is "yes" this opens ItemGroupActivity, otherwise
     * ItemActivity. Either way a new activity is started.
     */
    public void goBack(View v) {
        if(ItemGroupFragment.fromhomeactivity.equals("yes")) {
            Intent mainIntent = new Intent(context, ItemGroupActivity.class);
            startActivity (mainIntent);
        } else {
            Intent mainIntent = new Intent(context, ItemActivity.class);
            startActivity (mainIntent);
        }
    }

    public boolean validatecusmobilno(String cusmobileno)
    {
        boolean canpass = true;
        if(!cusmobileno.equals(""))
        {
            if(cusmobileno.length()<10) {
                Toast toast = Toast.makeText (context, "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    toast.setGravity (Gravity.CENTER, 0, 0);
                toast.show ();
                canpass =  false;
            }
        }
        return canpass;
    }


}
