/*
 * Lists the branch's item groups two to a row, shows the current bill summary, and runs checkout
 * from the payment dialog through saving, printing and sync. GetItemGroupList fills the group list
 * and the summary labels from DataBaseAdapter. It runs on create and again whenever the hosting
 * ItemGroupActivity fires its refresh listener. The cart and print taps first call
 * GetCartItemList, which sets getres. The payment dialog stores the customer, amounts and mode in
 * fields that showSavePopup reads, and printBill receives the tilde-separated insert result.
 * Failures in most methods are written to the database error log instead of being shown.
 */
package com.daldatix.mobilepos.ui.ItemGroup;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.CartItemActivity;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemActivity;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PalmtecPrinter;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.TVSZCSPrinter;
import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.support.WifiPrinter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ItemGroupFragment extends Fragment {
    /**
     * Inflated layout, set in onCreateView; most methods take their database and toast context
     * from it, so they must not run before onCreateView.
     */
    View root = null;
    RecyclerView rv_itemgroup;
    ItemGroupListData[] myListData=null;
    boolean networkstate=false;
    /**
     * Written by a card click just before GetItemList runs, because GetItemList reads the group
     * code from this field instead of taking a parameter.
     */
    public String getitemgroupcode="0";
    /**
     * getvoucherno is refreshed by GetItemGroupList from GetVoucherNo. displayvoucherno holds the
     * first column of the last sales-details row and is shown as the bill number in the payment
     * dialog. fromhomeactivity is set to "yes" just before CartItemActivity is started.
     */
    public static String getvoucherno="0",fromhomeactivity="no",displayvoucherno="0";
    LinearLayout cartlayout,LLPrint;
    /**
     * Cleared and refilled on every GetItemGroupList call; each new adapter wraps this same list
     * instance.
     */
    ArrayList<ItemGroupListData> itemgrouplistdata=new ArrayList<>();
    /**
     * Static labels for the bill summary. The text of txttotalamt is parsed back with
     * Double.parseDouble at save time, so it must hold a plain number like the output of dft.
     */
    public static TextView txtcart,txttotalamt,txtvoucherno,txt_billdate;
    /**
     * Holds "yes" or "no" after GetCartItemList; if that method throws, the value from the
     * previous call is left in place.
     */
    String getres="";
    /**
     * Two fixed decimals with US symbols keep the separator a dot on every device locale, so the
     * total can be parsed back; 150.5 formats as "150.50".
     */
    DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Payment mode passed to InsertSalesItemDetails: 1 after the cash checkbox, 2 after card, 3
     * after online, and 4 for an online order.
     */
    int modeofpaymentvalue=1;
    /**
     * Captured by the save button in the payment dialog and read afterwards by showSavePopup;
     * getonlineorder is empty unless an online order source was chosen.
     */
    String cusmobileno="",customername="",getonlineorder="";
    double getcashamount=0.0,getcreditamout=0.0,getonlineamount=0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the view
        // itself.
        root = inflater.inflate(R.layout.fragment_itemgroup, container, false);
        rv_itemgroup = root.findViewById(R.id.rv_itemgroup);
        cartlayout = root.findViewById(R.id.cartlayout);
        txtcart=root.findViewById(R.id.txtcart);
        txttotalamt=root.findViewById(R.id.txttotalamt);
        txtvoucherno=root.findViewById(R.id.txtvoucherno);
        txt_billdate=root.findViewById(R.id.txt_billdate);
        LLPrint=root.findViewById(R.id.LLPrint);

        // Shows the date LoginActivity already holds; GetItemGroupList replaces it with a freshly
        // generated value a few lines later.
        txt_billdate.setText(LoginActivity.getcurrentdatetime);
        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs synchronously so getres reflects the cart as it is at this tap before it is
                // tested.
                GetCartItemList();
                if(getres.equals("yes")) {
                    // Set before CartItemActivity starts, so the flag is already "yes" when that
                    // activity begins.
                    fromhomeactivity="yes";
                    Intent intent = new Intent(getContext(), CartItemActivity.class);
                    ItemGroupFragment.this.startActivity(intent);
                }else{
                    Toast toast = Toast.makeText(getContext(),getResources().getString(R.string.no_items_cart_message),Toast.LENGTH_LONG);
                    // Toast.setGravity has no effect on text toasts from Android R onward, so the
                    // call is made only on older versions; the same guard is repeated for every
                    // toast below.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }
        });

        // First fill of the group list and the bill summary; it needs every view looked up above
        // to be assigned.
        GetItemGroupList();
        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart is checked again at the print tap, so an empty cart never reaches the
                // payment dialog.
                GetCartItemList();
                if(getres.equals("yes")) {
                    showModeOfPaymentPopup();

                }else{
                    Toast toast = Toast.makeText(root.getContext(),getResources().getString(R.string.no_items_cart_message),Toast.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }

            }
        });

        ((ItemGroupActivity) getActivity()).setFragmentRefreshListener(new ItemGroupActivity.FragmentRefreshListener() {
            @Override
            public void onRefresh() {
                // Called when the host activity fires its refresh listener and rebuilds the list
                // and summary in place. The cast just above requires the fragment to be hosted by
                // ItemGroupActivity.
                GetItemGroupList();
            }
        });
        return root;
    }

    /**
     * Builds a fresh payment dialog on each call. Its views are locals captured by the listeners,
     * while the chosen values go to fields that the save button writes and showSavePopup reads.
     */
    public void showModeOfPaymentPopup()
    {
        try {
            // Any exception while building the dialog lands in the catch at the end and is logged;
            // in that case no dialog is shown.
            Dialog modepaymentpopup = new Dialog(getContext());
            modepaymentpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modepaymentpopup.setContentView(R.layout.modeofpaymentpopup);
            EditText txtDialog_Customermobno = modepaymentpopup.findViewById(R.id.txtDialog_customermobno);
            EditText txtDialog_Customername = modepaymentpopup.findViewById(R.id.txtDialog_customername);
            CheckBox onlineordercheckbox = modepaymentpopup.findViewById(R.id.onlineordercheckbox);
            RadioButton radioSwiggy = modepaymentpopup.findViewById(R.id.radioSwiggy);
            RadioButton radiozomato = modepaymentpopup.findViewById(R.id.radiozomato);
            RadioButton radioubereats = modepaymentpopup.findViewById(R.id.radioubereats);
            ImageView closeImage=modepaymentpopup.findViewById(R.id.img_close);
            TextView txt_billnotxt = modepaymentpopup.findViewById(R.id.txt_billnotxt);
            TextView txt_billno = modepaymentpopup.findViewById(R.id.txt_billno);
            TextView txt_billamttxt = modepaymentpopup.findViewById(R.id.txt_billamttxt);
            TextView txt_totalamt = modepaymentpopup.findViewById(R.id.txt_totalamt);
            EditText edittxt_cash = modepaymentpopup.findViewById(R.id.edittxt_cash);
            EditText edittxt_credit = modepaymentpopup.findViewById(R.id.edittxt_credit);
            EditText edittxt_online = modepaymentpopup.findViewById(R.id.edittxt_online);
            Button  btn_saveprint=modepaymentpopup.findViewById(R.id.btn_saveprint);

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modepaymentpopup.dismiss();
                }
            });

            onlineordercheckbox.setText(getResources().getString(R.string.payment_onlinevia));
            radioSwiggy.setText(getResources().getString(R.string.via_swiggy));
            radiozomato.setText(getResources().getString(R.string.via_zomato));
            // The radioubereats button is labelled as complimentary, and at save time it maps to
            // the source "Complimentary".
            radioubereats.setText(getResources().getString(R.string.via_complimentary));
            txt_billnotxt.setText(getResources().getString(R.string.billno_txt));
            txt_billamttxt.setText(getResources().getString(R.string.billamt_txt));

            // The whole bill total is pre-filled as cash, so an untouched dialog saves as a full
            // cash payment.
            txt_totalamt.setText(txttotalamt.getText().toString());
            edittxt_cash.setText(txttotalamt.getText().toString());
            txt_billno.setText(displayvoucherno);

            CheckBox checkboxcash=modepaymentpopup.findViewById(R.id.checkboxcash);
            CheckBox checkboxcard=modepaymentpopup.findViewById(R.id.checkboxcard);
            CheckBox checkboxonline=modepaymentpopup.findViewById(R.id.checkboxonline);
            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkonline_txt));
            // The three payment checkboxes behave like a radio group. Checking one puts the full
            // total in its own field, clears the other two fields, unchecks the other boxes and
            // sets the mode. Unchecking a box does nothing, so its amount and the mode stay as
            // they were.
            checkboxcash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((CompoundButton)v).isChecked()){
                        edittxt_cash.setText(txttotalamt.getText().toString());
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_credit.setText("");
                        edittxt_online.setText("");
                        modeofpaymentvalue=1;


                    }
                }
            });

            checkboxcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((CompoundButton)v).isChecked()){
                        edittxt_credit.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_online.setText("");
                        modeofpaymentvalue=2;

                    }
                }
            });

            checkboxonline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((CompoundButton)v).isChecked()){
                        edittxt_online.setText(txttotalamt.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxcard.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_credit.setText("");
                        modeofpaymentvalue=3;

                    }
                }
            });

            // The defaults are applied again and the mode is reset to 1. modeofpaymentvalue is a
            // field that can still hold 4 or another value from an earlier dialog.
            txt_totalamt.setText(txttotalamt.getText().toString());
            edittxt_cash.setText(txttotalamt.getText().toString());
            modeofpaymentvalue=1;
            txt_billno.setText(displayvoucherno);

            // Checking online order clears and disables every amount field and payment checkbox
            // and enables the source radios. Unchecking restores the cash default with the full
            // total, mode 1, and clears any chosen source.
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

                        checkboxcard.setEnabled(false);
                        checkboxonline.setEnabled(false);
                        checkboxcash.setEnabled(false);

                    } else {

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
                        modeofpaymentvalue=1;
                        radioSwiggy.setChecked(false);
                        radiozomato.setChecked(false);
                        radioubereats.setChecked(false);

                        checkboxcard.setEnabled(true);
                        checkboxonline.setEnabled(true);
                        checkboxcash.setEnabled(true);

                    }
                }});

            btn_saveprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name and mobile number are stored before validation. A save that is
                    // refused below still leaves them in the fields.
                    customername=txtDialog_Customername.getText().toString();
                    cusmobileno=txtDialog_Customermobno.getText().toString();

                    try {
                    // A blank field counts as zero. Text that is not a number shows the amount
                    // error and returns, leaving the dialog open with its values.
                    if(edittxt_cash.getText().toString().trim().equals(""))
                    {
                        getcashamount=0;
                    }else{
                        getcashamount=Double.parseDouble(edittxt_cash.getText().toString());
                    }

                    if(edittxt_credit.getText().toString().trim().equals(""))
                    {
                        getcreditamout=0;
                    }else{
                        getcreditamout=Double.parseDouble(edittxt_credit.getText().toString());
                    }

                    if(edittxt_online.getText().toString().trim().equals(""))
                    {
                        getonlineamount=0;
                    }else{
                        getonlineamount=Double.parseDouble(edittxt_online.getText().toString());
                    }
                    }catch (NumberFormatException ex){
                        Toast toast=Toast.makeText(getContext(),getResources().getString(R.string.save_amterror),Toast.LENGTH_LONG);
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        return;
                    }



                    // For an online order the amount fields were cleared and disabled, so the sum
                    // checks are skipped and the payment mode becomes 4. When several radio
                    // buttons are checked, the last one tested wins. When none is checked, the
                    // save is refused.
                    getonlineorder="";
                    if(onlineordercheckbox.isChecked())
                    {
                        if(radioSwiggy.isChecked())
                        {
                            getonlineorder="Swiggy";
                        }
                        if(radioubereats.isChecked())
                        {
                            getonlineorder="Complimentary";
                        }
                        if(radiozomato.isChecked())
                        {
                            getonlineorder="Zomato";
                        }
                        if(getonlineorder.equals("")){
                            Toast toast=Toast.makeText(getContext(),"Select the online order source",Toast.LENGTH_LONG);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            return;
                        }
                        modeofpaymentvalue=4;
                    }else{
                        // A bill with nothing entered in any field is refused before the sum
                        // check, for example when every box was unchecked and the fields were
                        // cleared.
                        if(getcashamount==0&&getcreditamout==0&&getonlineamount==0){
                            Toast toast=Toast.makeText(getContext(),getResources().getString(R.string.save_amterror),Toast.LENGTH_LONG);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            return;
                        }

                        double gettotal=getcashamount+getcreditamout+getonlineamount;

                        // The total is read back from the summary label, which GetItemGroupList
                        // formats with dft.
                        double totamnt=Double.parseDouble(txttotalamt.getText().toString());
                        // Outside an online order, the cash, card and online amounts must add up
                        // to the displayed bill total in paise. With a total of 150.00, cash 100
                        // plus card 50 passes, while cash 100 alone is rejected.
                        if(Math.round(totamnt*100)!=Math.round(gettotal*100)){
                            Toast toast=Toast.makeText(getContext(),getResources().getString(R.string.save_amterror),Toast.LENGTH_LONG);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            return;
                        }
                    }

                    // The mobile number is checked after the amounts and also for online orders;
                    // on failure the dialog stays open.
                    if(!validatecusmobilno(cusmobileno))
                        return;
                    // The dialog is dismissed before saving. showSavePopup takes everything it
                    // needs from the fields set above.
                    modepaymentpopup.dismiss();
                    showSavePopup();

                }
            });

            modepaymentpopup.setCanceledOnTouchOutside(false);
            modepaymentpopup.show();
        }catch (Exception ex)
        {
            DataBaseAdapter db = new DataBaseAdapter(getContext());
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Saves the cart as a sale from the values captured by the payment dialog and, if the status
     * is success, passes the result to printBill. LLPrint is disabled for the whole insert and
     * print, and the finally block enables it again on every path.
     */
    public void showSavePopup(){
        DataBaseAdapter adb1=null;
        try {
            LLPrint.setEnabled(false);
            adb1 = new DataBaseAdapter(getContext());
            adb1.open();
            if(customername.equals("")||customername.equals(null)){
                // A blank customer name is stored as a single space.
                customername=" ";
            }
           // Returns a tilde-separated string whose first part is the status; printBill uses the
           // second and third parts.
           String getinsertsaleCond =adb1.InsertSalesItemDetails(modeofpaymentvalue,cusmobileno,customername,getcashamount,getcreditamout,getonlineamount,getonlineorder,0,0, 0,  0,  false,0,"0","0");

            // indexOf must be greater than 0, so there must be at least one character before the
            // first tilde. A result without a tilde falls through with no toast at all, while a
            // non-"success" status shows the save error.
            if (getinsertsaleCond.indexOf("~") > 0) {
                String getstatus=getinsertsaleCond.split("~")[0];

                if (getstatus.equals("success")) {
                    printBill(getinsertsaleCond);
                } else {
                    Toast toast= Toast.makeText(getContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }
        } catch (Exception ex) {
            // A separate adapter is opened for logging, because adb1 may have failed to open; adb1
            // is closed in finally only if it was created.
            DataBaseAdapter adb = new DataBaseAdapter(getContext());
            adb.open();
            adb.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            adb.close();
        } finally {
            LLPrint.setEnabled(true);
            if (adb1 != null)
                adb1.close();
        }
    }

    /**
     * The sale is already saved when this runs, so the success toast comes first. A printer driver
     * is chosen by device model and given parts 1 and 2 of the insert result. A result with fewer
     * than three parts throws inside the inner try and only shows the printer message.
     */
    public  void printBill(String getinsertsaleCond){
        try {
            Toast toast = Toast.makeText(root.getContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                toast.setGravity(Gravity.BOTTOM,0,0);
            toast.show();
            try {
                LLPrint.setEnabled(true);
                boolean res=false;

                // Pick the printer driver that matches the device model
                if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    res=PalmtecPrinter.GetPalmtecSalesBillPrint(getinsertsaleCond.split("~")[1],getinsertsaleCond.split("~")[2],root.getContext());
                }
                else if(ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                    res= new SunMiPrinter().GetSalesBillPrint(getinsertsaleCond.split("~")[1],getinsertsaleCond.split("~")[2],root.getContext());
                }
                else if(ItemGroupActivity.model.equals("T2mini") || ItemGroupActivity.model.equals("T2") ||
                        ItemGroupActivity.model.equals("T1mini") || ItemGroupActivity.model.contains("T1") || ItemGroupActivity.model.contains("D2s") ||
                        ItemGroupActivity.model.equals("D2s_PLUS") || ItemGroupActivity.model.contains("SGT") || ItemGroupActivity.model.equals("SGT-664"))
                {
                    res= new SunMiPrinter().GetSalesT2MiniBillPrint(getinsertsaleCond.split("~")[1],getinsertsaleCond.split("~")[2],root.getContext());
                }
                else if(ItemGroupActivity.model.equals("Z100")) {
                    res = new TVSZCSPrinter().getSalesBillPrint(getinsertsaleCond.split("~")[1], getinsertsaleCond.split("~")[2], root.getContext());
                }
                else{
                    res = new WifiPrinter().GetSalesBillPrint(getinsertsaleCond.split("~")[1],getinsertsaleCond.split("~")[2],root.getContext());
                }

                // A failed print still uploads and restarts the screen; the only extra step is the
                // printer status message. The sale is never rolled back.
                if(res) {
                    if(Utilities.isNetworkConnection()) {
                        // The upload is started only when Utilities reports a network connection.
                        // It runs on the shared thread pool rather than the default serial
                        // executor.
                        new AsyncActivity(root.getContext(), "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    // Starts a new ItemGroupActivity so the list and bill summary are built again
                    // from the database after the sale.
                    startActivity(new Intent(root.getContext(), ItemGroupActivity.class));
                } else{
                    Toast t=Toast.makeText(root.getContext(),getResources().getString(R.string.printer_connect_status),Toast.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        t.setGravity(Gravity.CENTER,0,0);
                    t.show();
                    if(Utilities.isNetworkConnection()) {
                        new AsyncActivity(root.getContext(), "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    startActivity(new Intent(root.getContext(), ItemGroupActivity.class));
                }
            }
            catch (Exception ex)
            {
                // An exception during printing only re-enables LLPrint and shows the printer
                // message. Unlike the normal paths, there is no upload and no restart.
                LLPrint.setEnabled(true);
                Toast t=Toast.makeText(root.getContext(),getResources().getString(R.string.printer_connect_status),Toast.LENGTH_LONG);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    t.setGravity(Gravity.CENTER,0,0);
                t.show();
            }
        }catch (Exception ex1){
            // Reached when even the toast or context lookups fail; the error is only logged.
            DataBaseAdapter db1 = new DataBaseAdapter(root.getContext());
            db1.open();
            db1.insertErrorLog(ex1.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db1.close();
        }
    }

    /**
     * Sets getres to "yes" when GetCartItems returns at least one row and "no" when it returns
     * none. On an exception the error is logged and getres keeps its previous value, so callers
     * act on stale state.
     */
    public  void  GetCartItemList()
    {
        try{
            DataBaseAdapter db=new DataBaseAdapter(root.getContext());
            db.open();
            Cursor cartlist=db.GetCartItems();
            db.close();
            if(cartlist.getCount()>0){
                getres="yes";
            }else{
                getres="no";
            }
            if (cartlist != null)
                cartlist.close();
        }catch (Exception ex)
        {
            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }


    /**
     * Rebuilds the group list and the bill summary from the database. It also regenerates the
     * current date and the sales sync time held in LoginActivity's static fields.
     */
    public void GetItemGroupList(){
        try{
            // Cleared first so a refresh replaces the groups instead of appending duplicates.
            itemgrouplistdata.clear();
            DataBaseAdapter db=new DataBaseAdapter(root.getContext());
            db.open();
            Cursor itemgrouplist=db.GetItemGroupCode(LoginActivity.getbranchcode);
            Cursor getsalesdetails=db.GetSalesDetails();
            getvoucherno=db.GetVoucherNo();
            LoginActivity.getcurrentdatetime=db.GenCurrentCreatedDate();
            LoginActivity.getSyncDateTimeInMills=db.getCurrentSalesDate();
            txt_billdate.setText(LoginActivity.getcurrentdatetime);
            db.close();
            // Columns 0, 1 and 2 fill the bill number, the cart count and the total. The loop
            // walks every row and each one overwrites the labels, so the last row's values remain;
            // a total of "150.5" shows as "150.50". With no rows, the labels keep whatever they
            // showed before.
            if(getsalesdetails.getCount()>0)
            {
                for(int i=0;i<getsalesdetails.getCount();i++)
                {
                    txtcart.setText(getsalesdetails.getString(1));

                    txttotalamt.setText(dft.format(Double.parseDouble(getsalesdetails.getString(2))));
                    txtvoucherno.setText(getResources().getString(R.string.bill_no)+" : "+getsalesdetails.getString(0));
                    displayvoucherno=getsalesdetails.getString(0);
                    getsalesdetails.moveToNext();
                }

            }
            if(itemgrouplist.getCount()>0){

                for (int i=0;i< itemgrouplist.getCount();i++){
                    // Columns 1, 0 and 2 of each group row are passed in that order to
                    // ItemGroupListData.
                    itemgrouplistdata.add(new ItemGroupListData(itemgrouplist.getString(1),itemgrouplist.getString(0),itemgrouplist.getInt(2)));
                    itemgrouplist.moveToNext();
                }

                // A new adapter is created on each refresh. It wraps the same list, so the
                // RecyclerView always shows the freshly cleared and refilled entries.
                ItemGroupListAdapter itemgrouplistadapter=new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                rv_itemgroup.setLayoutManager(new LinearLayoutManager(root.getContext()));
                rv_itemgroup.setAdapter(itemgrouplistadapter);

            }else{
                // An empty adapter is still installed so that rows from an earlier refresh
                // disappear; the no-groups toast follows.
                ItemGroupListAdapter itemgrouplistadapter=new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                rv_itemgroup.setLayoutManager(new LinearLayoutManager(root.getContext()));
                rv_itemgroup.setAdapter(itemgrouplistadapter);
                Toast toast=Toast.makeText(root.getContext(),getResources().getString(R.string.no_item_group_message),Toast.LENGTH_LONG);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
            // The cursors are closed only after their rows have been read into the list and the
            // labels.
            if (itemgrouplist != null)
                itemgrouplist.close();
            if (getsalesdetails != null)
                getsalesdetails.close();

        }catch (Exception ex)
        {
            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }

    }


    // Adapter that shows two item groups per row
    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder> {

        /**
         * Shared with the fragment's itemgrouplistdata, so its size decides both the row count and
         * which second cards are hidden.
         */
        private ArrayList<ItemGroupListData> listdata;
        public ItemGroupListAdapter(ArrayList<ItemGroupListData> listdata) {
            this.listdata = listdata;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View listItem= layoutInflater.inflate(R.layout.frame_itemgroup, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }
        // Index into listdata of the next group to bind
        int i=0;
        @Override
        public void onBindViewHolder( final ViewHolder holder, final int position) {
            final ItemGroupListData myListData = listdata.get(position);
            // Row position p binds list entries 2p and 2p+1; row 2 shows entries 4 and 5. The
            // field i is reassigned here on every bind, so nothing carries over from a previous
            // row.
            i=position*2;

            if(i<listdata.size()) {
                holder.txtitemgroupname.setText(listdata.get(i).getItemgroupname());
                holder.txtitemgroupcode.setText(listdata.get(i).getItemgroupcode());
                // The highlight colours are set in the count branch, and the else branch restores
                // the name colour the card was created with, so recycled cards lose white text.
                if(listdata.get(i).getCount()>0){
                    holder.cntgroup.setText(String.valueOf(listdata.get(i).getCount()));
                    holder.cntgroup.setVisibility(View.VISIBLE);
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightpinkclr));
                    holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));
                }else{
                    holder.cntgroup.setVisibility(View.GONE);
                    holder.txtitemgroupname.setTextColor(holder.namecolors);
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightpink));
                }
                i++;

                // The second card is filled only if entry 2p+1 exists; otherwise it keeps whatever
                // text a recycled holder last showed and is hidden just below.
                if(i<listdata.size()) {
                    holder.txtitemgroupname1.setText(listdata.get(i).getItemgroupname());
                    holder.txtitemgroupcode1.setText(listdata.get(i).getItemgroupcode());
                    if(listdata.get(i).getCount()>0){
                        holder.cntgroup1.setText(String.valueOf(listdata.get(i).getCount()));
                        holder.cntgroup1.setVisibility(View.VISIBLE);
                        holder.cardview1.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightpinkclr));
                        holder.txtitemgroupname1.setTextColor(getResources().getColor(R.color.white));
                    }else{
                        holder.cntgroup1.setVisibility(View.GONE);
                        holder.txtitemgroupname1.setTextColor(holder.namecolors1);
                        holder.cardview1.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightpink));
                    }
                    i++;
                }

            }

            // An odd-sized list leaves the second card of the last row empty
            if(listdata.size()%2!=0 && i==listdata.size()){
                holder.cardview1.setVisibility(View.GONE);
            }else{
                holder.cardview1.setVisibility(View.VISIBLE);
            }

            // Both click handlers read the group code and name back from the holder's text views.
            // A tap therefore uses what the card currently displays, and GetItemList must find at
            // least one item before ItemActivity is opened with the code and name as extras.
            holder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The field must be set before GetItemList runs, because that method
                        // queries with getitemgroupcode.
                        getitemgroupcode=holder.txtitemgroupcode1.getText().toString();
                        String getcond = GetItemList();
                        if (getcond.equals("success")) {
                            Intent intent = new Intent(getContext(), ItemActivity.class);
                            intent.putExtra("ItemGroupCode", holder.txtitemgroupcode1.getText().toString());
                            intent.putExtra("ItemGroupName", holder.txtitemgroupname1.getText().toString());
                            startActivity(intent);
                        } else {
                            Toast toast= Toast.makeText(root.getContext(), getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }
                    } catch (Exception ex) {
                        DataBaseAdapter db1 = new DataBaseAdapter(root.getContext());
                        db1.open();
                        db1.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        db1.close();
                    }
                }
            });

            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same flow as the second card, using the first card's code and name.
                        getitemgroupcode=holder.txtitemgroupcode.getText().toString();
                        String getcond = GetItemList();

                        if (getcond.equals("success")) {
                            Intent intent = new Intent(getContext(), ItemActivity.class);
                            intent.putExtra("ItemGroupCode", holder.txtitemgroupcode.getText().toString());
                            intent.putExtra("ItemGroupName", holder.txtitemgroupname.getText().toString());
                            startActivity(intent);
                        } else {
                            Toast toast= Toast.makeText(root.getContext(), getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }
                    } catch (Exception ex) {
                        DataBaseAdapter db1 = new DataBaseAdapter(root.getContext());
                        db1.open();
                        db1.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        db1.close();
                    }
                }
            });


        }

        /**
         * Rows needed for two groups per row, rounding up: 4 groups give 2 rows, 5 give 3, and an
         * empty list gives 0.
         */
        @Override
        public int getItemCount() {
            if(listdata.size()%2==0)
                return listdata.size()/2;
            else
                return (listdata.size()/2)+1;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the same layout id for every position, so all rows share one view type and
            // one holder layout.
            return R.layout.frame_itemgroup;
        }

        /**
         * Holds both cards of a row. The name colours are captured when the holder is created,
         * before any bind, so the no-count branches can restore them after white text was set.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtitemgroupname,txtitemgroupname1;
            public TextView txtitemgroupcode,txtitemgroupcode1,cntgroup,cntgroup1;
            CardView cardview,cardview1;
            ColorStateList namecolors,namecolors1;
            public ViewHolder(View itemView) {

                super( itemView);
                cntgroup=itemView.findViewById(R.id.cntgroup);
                cntgroup1=itemView.findViewById(R.id.cntgroup1);
                txtitemgroupname=itemView.findViewById(R.id.txtitemgroupname);
                txtitemgroupname1=itemView.findViewById(R.id.txtitemgroupname1);
                txtitemgroupcode=itemView.findViewById(R.id.txtitemgroupcode);
                txtitemgroupcode1=itemView.findViewById(R.id.txtitemgroupcode1);
                cardview=itemView.findViewById(R.id.cardview);
                cardview1=itemView.findViewById(R.id.cardview1);
                namecolors=txtitemgroupname.getTextColors();
                namecolors1=txtitemgroupname1.getTextColors();

            }
        }
    }

    /**
     * Returns "success" when the group in getitemgroupcode has at least one item and "failure"
     * when it has none. An exception is logged and "" is returned, which the click handlers treat
     * like failure.
     */
    public String  GetItemList()
    {
        String getcond="";
        try{
            DataBaseAdapter db=new DataBaseAdapter(root.getContext());
            db.open();
            Cursor itemlist=db.GetItems(getitemgroupcode);
            db.close();
            if(itemlist.getCount()>0){

                getcond="success";
            }else{
                getcond="failure";
            }
            if (itemlist != null)
                itemlist.close();
        }catch (Exception ex)
        {
            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            db.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
        return getcond;
    }

    /**
     * An empty number passes because the field is optional. A non-empty number shorter than 10
     * characters shows a toast and fails, so "12345" is rejected. Length is the only check: any
     * string of 10 or more characters passes, digits or not.
     */
    public boolean validatecusmobilno(String customermobno){
        boolean isvalid=true;
        if(!customermobno.equals("")){
            if(customermobno.length()<10) {
                Toast toast = Toast.makeText(getContext(), "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                isvalid=false;
            }
        }
        return isvalid;
    }
}
