/*
 * Shows the items of one item group as a list in which each plus or minus tap writes the item's
 * quantity to a temporary sales table and then refreshes the cart count and total. It then takes
 * the bill through a payment dialog, saves it and prints it. The group code and name arrive as
 * intent extras and are kept in static fields, which the list adapter also reads when it writes
 * rows. The total text on screen is the value the payment dialog prefills and checks against, so
 * it has to stay in step with the table. Saving runs in a fixed order: payment validation, mobile
 * number check, database insert, then the device-dependent print, followed by an upload when a
 * network is found and a return to the group screen.
 */
package com.daldatix.mobilepos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.support.WifiPrinter;
import com.daldatix.mobilepos.ui.ItemGroup.ItemGroupFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Holds the payment state in instance fields. The dialog's save button sets them and showSavePopup
 * reads them, so those two steps must run in that order on the same instance.
 */
public class ItemActivity extends AppCompatActivity {

    Intent varIntent;
    Bundle varBundle;
    Context context;

    ImageView img_goback,img_logout;
    ListView lv_sales_items;
    LinearLayout cartlayout,LLPrint;
    TextView txttotalamt,txtcart,txt_itemgroupname;
    /**
     * Rows loaded for the current group. The adapter is given this same list object, so clearing
     * it in GetItemList also empties what the adapter shows, until filtering swaps in another
     * list.
     */
    ArrayList<ItemListData> itemlist = new ArrayList<>();
    /**
     * Last quantities computed by the minus and plus taps. They are shared by every row, and each
     * tap overwrites them before using them.
     */
    int addqty=0;int minusqty=0;
    /**
     * Static, so they outlive this instance and can be read as ItemActivity.getitemgroupcode when
     * temp rows are inserted. If an intent arrives without extras, they keep whatever an earlier
     * launch set.
     */
    public static String getitemgroupcode = "", getitemgroupname = "";
    ItemListBaseAdapter adapter;
    /**
     * US symbols force a dot as the decimal separator, so the formatted total in txttotalamt can
     * be read back with Double.parseDouble in the payment check. For example, 1234.5 shows as
     * 1234.50 whatever the device locale.
     */
    DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    EditText edittxt_searchView;
    boolean networkstate=false;
    /**
     * Set to "yes" or "no" by GetCartItemList. The cart and print buttons test it right after that
     * call, and it keeps its previous value if the query throws.
     */
    String getres="";

    /**
     * Set to 1 when the cash box is chosen, 2 for card, 3 for online and 4 when an online order is
     * saved. It is passed unchanged to the sales insert.
     */
    int modeofpaymentvalue=1;
    String cusmobileno="",customername="";
    String getonlineorder = "";
    /**
     * Parsed from the dialog's three amount fields when save is pressed, with a blank field
     * counted as 0. showSavePopup reads them afterwards.
     */
    double getcashamount=0,getcreditamout=0,getonlineamount = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        // Kept so the inner listeners and the adapter can build dialogs, toasts and database
        // adapters with this activity.
        context = this;

        lv_sales_items = (ListView) findViewById(R.id.lv_sales_items);
        cartlayout = (LinearLayout) findViewById(R.id.cartlayout);
        txttotalamt = (TextView) findViewById(R.id.txttotalamt);
        txtcart = (TextView) findViewById(R.id.txtcart);
        LLPrint = (LinearLayout) findViewById(R.id.LLPrint);
        img_goback = (ImageView) findViewById(R.id.img_goback);
        txt_itemgroupname = (TextView) findViewById(R.id.txt_itemgroupname);
        edittxt_searchView = (EditText) findViewById(R.id.edittxt_searchView);
        img_logout = (ImageView) findViewById(R.id.img_logout);

        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(null);
            }
        });

        img_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is not cancelable, so only Yes or No closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Confirmation");
                builder.setIcon(R.mipmap.ic_logo);
                builder.setMessage("Are you sure you want to logout?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // NEW_TASK together with CLEAR_TASK drops every activity in the
                                // task, so pressing back on the login screen cannot return here.
                                Intent Signin_Activity = new Intent(context, LoginActivity.class);
                                Signin_Activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Signin_Activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Signin_Activity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(Signin_Activity);
                            }
                        })
                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        varIntent = getIntent();
        varBundle = varIntent.getExtras();

        // The status bar colour can only be set from API 21, so older devices keep the bar from
        // the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The group fields are replaced only when extras exist. Otherwise the static values from
        // an earlier launch drive both the title and the item query.
        if (varBundle != null)
        {
            getitemgroupcode = varIntent.getStringExtra("ItemGroupCode");
            getitemgroupname = varIntent.getStringExtra("ItemGroupName");

        }

        txt_itemgroupname.setText(getitemgroupname);

        // Must come after the extras are read, because the item query filters on getitemgroupcode.
        GetItemList();

        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refreshes getres from the database before it is tested, so the check reflects
                // rows added or removed by taps.
                GetCartItemList();

                if(getres.equals("yes"))
                {
                    ItemGroupFragment.fromhomeactivity = "no";
                    Intent varCartIntent = new Intent(context, CartItemActivity.class);
                    startActivity(varCartIntent);
                }
                else
                {

                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items_cart_message), Toast.LENGTH_LONG);
                    // Gravity is applied only below Android 11, where text toasts still honour
                    // setGravity. The same guard recurs for every toast in this class.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }


            }
        });

        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The payment dialog opens only when the cart table returns at least one row.
                GetCartItemList();

                if(getres.equals("yes"))
                {
                    showModeOfPaymentPopup();
                }
                else
                {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items_cart_message), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }

            }
        });

        edittxt_searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // the adapter is only created when the group has items
                if (adapter != null) {
                    // Each keystroke filters again from the adapter's full snapshot, so deleting
                    // characters brings hidden items back.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
    }

    /**
     * Builds the payment dialog. Cash is prefilled with the screen total and mode 1 is set. The
     * three payment boxes act as a single choice, and the online order box swaps the amounts for a
     * choice of source. Save validates the entries and only then dismisses the dialog and calls
     * showSavePopup. An exception while building the dialog is written to the error log table, and
     * the dialog is not shown if that happens before show.
     */
    public void showModeOfPaymentPopup() {

        try {

            final Dialog modepaymentpopup = new Dialog(context);
            modepaymentpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modepaymentpopup.setContentView(R.layout.modeofpaymentpopup);

            final EditText txtDialog_Customermobno = (EditText) modepaymentpopup.findViewById(R.id.txtDialog_customermobno);
            final EditText txtDialog_Customername = (EditText) modepaymentpopup.findViewById(R.id.txtDialog_customername);
            final CheckBox onlineordercheckbox = (CheckBox) modepaymentpopup.findViewById(R.id.onlineordercheckbox);
            final RadioButton radioSwiggy = (RadioButton) modepaymentpopup.findViewById(R.id.radioSwiggy);
            final RadioButton radiozomato = (RadioButton) modepaymentpopup.findViewById(R.id.radiozomato);
            final RadioButton radioubereats = (RadioButton) modepaymentpopup.findViewById(R.id.radioubereats);
            ImageView img_close = (ImageView) modepaymentpopup.findViewById(R.id.img_close);
            TextView txt_billnotxt = (TextView) modepaymentpopup.findViewById(R.id.txt_billnotxt);
            TextView txt_billno = (TextView) modepaymentpopup.findViewById(R.id.txt_billno);
            TextView txt_billamttxt = (TextView) modepaymentpopup.findViewById(R.id.txt_billamttxt);
            TextView txt_totalamt = (TextView) modepaymentpopup.findViewById(R.id.txt_totalamt);
            final EditText edittxt_cash = (EditText) modepaymentpopup.findViewById(R.id.edittxt_cash);
            final EditText edittxt_credit = (EditText) modepaymentpopup.findViewById(R.id.edittxt_credit);
            final EditText edittxt_online = (EditText) modepaymentpopup.findViewById(R.id.edittxt_online);
            Button btnsave = (Button) modepaymentpopup.findViewById(R.id.btn_saveprint);

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modepaymentpopup.dismiss();
                }
            });
            onlineordercheckbox.setText(getResources().getString(R.string.payment_onlinevia));
            radioSwiggy.setText(getResources().getString(R.string.via_swiggy));
            radiozomato.setText(getResources().getString(R.string.via_zomato));
            radioubereats.setText(getResources().getString(R.string.via_complimentary));
            txt_billnotxt.setText(getResources().getString(R.string.billno_txt));
            txt_billamttxt.setText(getResources().getString(R.string.billamt_txt));
            final CheckBox checkboxcash = (CheckBox) modepaymentpopup.findViewById(R.id.checkboxcash);
            final CheckBox checkboxcard = (CheckBox) modepaymentpopup.findViewById(R.id.checkboxcard);
            final CheckBox checkboxonline = (CheckBox) modepaymentpopup.findViewById(R.id.checkboxonline);
            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkonline_txt));

            // Checking cash moves the whole total into the cash field and clears the other two
            // fields. Unchecking changes nothing, so amounts typed by hand for a split payment
            // stay.
            checkboxcash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((CheckBox)v).isChecked())
                    {
                        edittxt_cash.setText(txttotalamt.getText().toString());

                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);

                        edittxt_credit.setText("");
                        edittxt_online.setText("");

                        modeofpaymentvalue = 1;
                    }

                }
            });
            // Same rule for card. For example, a total of 250.00 puts 250.00 in the credit field,
            // empties cash and online, and sets mode 2.
            checkboxcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(((CheckBox)v).isChecked())
                    {
                        edittxt_credit.setText(txttotalamt.getText().toString());

                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(false);

                        edittxt_cash.setText("");
                        edittxt_online.setText("");

                        modeofpaymentvalue = 2;
                    }

                }
            });

            // Same rule for online: the total goes into the online field, the other two fields are
            // cleared, and the mode becomes 3.
            checkboxonline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(((CheckBox)v).isChecked())
                    {
                        edittxt_online.setText(txttotalamt.getText().toString());

                        checkboxcash.setChecked(false);
                        checkboxcard.setChecked(false);

                        edittxt_cash.setText("");
                        edittxt_credit.setText("");

                        modeofpaymentvalue = 3;
                    }

                }
            });

            // Defaults to the whole total as cash with mode 1, so saving straight away with no
            // changes pays the full amount in cash.
            txt_totalamt.setText(txttotalamt.getText().toString());
            edittxt_cash.setText(txttotalamt.getText().toString());
            modeofpaymentvalue = 1;
            // The bill number is the voucher number held statically by ItemGroupFragment, the same
            // number under which the temp rows were written.
            txt_billno.setText(ItemGroupFragment.getvoucherno);
            // Checking this box blanks and locks every amount field and payment box and unlocks
            // the source radios. Unchecking puts the total back into cash, checks cash, sets mode
            // 1 and clears any source choice.
            onlineordercheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((CheckBox)v).isChecked())
                    {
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
                        modeofpaymentvalue = 1;
                        radioSwiggy.setChecked(false);
                        radiozomato.setChecked(false);
                        radioubereats.setChecked(false);
                        checkboxcard.setEnabled(true);
                        checkboxonline.setEnabled(true);
                        checkboxcash.setEnabled(true);
                    }
                }
            });

            btnsave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Name and mobile are copied into fields before any validation, so they hold
                    // the typed values even when the save is refused.
                    customername =  txtDialog_Customername.getText().toString();
                    cusmobileno = txtDialog_Customermobno.getText().toString();

                    // A blank field counts as 0. Any other text that is not a number stops the
                    // save with the amount error and leaves the dialog open.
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
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        return;
                    }



                    // With an online order the amount checks are skipped entirely. The radio
                    // buttons are tested in turn, so if more than one were checked, Zomato would
                    // win over Complimentary and Complimentary over Swiggy. If none is checked, the
                    // save is refused.
                    getonlineorder = "";
                    if (onlineordercheckbox.isChecked())
                    {
                        if (radioSwiggy.isChecked())
                        {
                            getonlineorder = "Swiggy";
                        }
                        if (radioubereats.isChecked())
                        {
                            getonlineorder = "Complimentary";
                        }
                        if (radiozomato.isChecked())
                        {
                            getonlineorder = "Zomato";
                        }
                        if (getonlineorder.equals(""))
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), "Select the online order source", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                        modeofpaymentvalue = 4;
                    }
                    else
                    {
                        if(getcashamount==0 && getcreditamout==0 && getonlineamount==0)
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();

                            return;
                        }
                        else
                        {

                            // The split must equal the shown total, compared in whole hundredths.
                            // E.g. total "250.00" with cash 200 and card 50 passes; 200 and 49.99
                            // is rejected with the same message as an all-zero entry.
                            double totaltcg = getcashamount+getcreditamout+getonlineamount;


                            // Both sides are rounded to whole hundredths, so a double sum such as
                            // 0.1 + 0.2 (30.000000000000004 hundredths) still matches a total of
                            // 0.30 (30).
                            if(Math.round(Double.parseDouble(txttotalamt.getText().toString())*100)==Math.round(totaltcg*100))
                            {

                            }
                            else
                            {
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                                return;
                            }
                        }

                    }
                    // Only a passing mobile check closes the dialog and saves. Otherwise the
                    // dialog stays open with its entries intact.
                    if (validatecusmobilno(cusmobileno)) {

                        modepaymentpopup.dismiss();
                        showSavePopup();
                    }
                }
            });
            modepaymentpopup.setCanceledOnTouchOutside(false);
            modepaymentpopup.show();

        }
        catch (Exception ex)
        {
            DataBaseAdapter MyDB = new DataBaseAdapter(context);
            MyDB.open();
            MyDB.insertErrorLog(ex.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            MyDB.close();
        }
    }

    /**
     * Writes the bill using the amounts, mode and customer fields set by the dialog. The print
     * button stays disabled during the write and is re-enabled in finally. The response is acted
     * on only when it contains "~" after its first character. A first part of "success" leads to
     * printBill with the whole response, and any other first part shows the save error.
     */
    public void showSavePopup() {

        DataBaseAdapter MyDB = null;
        try {
            LLPrint.setEnabled(false);

            MyDB = new DataBaseAdapter(context);
            MyDB.open();
            // A blank name is stored as a single space.
            if (customername.equals("") || customername.equals(null)) {
                customername = " ";
            }
            String savedResponse = MyDB.InsertSalesItemDetails(modeofpaymentvalue, cusmobileno, customername, getcashamount,
                    getcreditamout, getonlineamount,getonlineorder,0.0,0.0,0.0,0.0,false,0.0,"0","0");

            // A response with no "~", or with "~" only at index 0, produces neither a print nor a
            // message.
            if (savedResponse.indexOf("~") > 0) {
                String[] split = savedResponse.split("~");
                if (split[0].equals("success")) {
                    // printBill splits the response again and uses its second and third parts.
                    printBill(savedResponse);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            }

        } catch (Exception ex) {

            // A second adapter logs the error, because MyDB may never have opened. The finally
            // block still closes MyDB if it was created.
            DataBaseAdapter MyDB1 = new DataBaseAdapter(context);
            MyDB1.open();
            MyDB1.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            MyDB1.close();
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();

        } finally {
            LLPrint.setEnabled(true);
            if (MyDB != null) {
                MyDB.close();
            }
        }
    }

    /**
     * Announces the save, then prints through the helper that matches ItemGroupActivity.model,
     * passing parts 1 and 2 of the "~"-separated response. Whether the printer reports success or
     * failure, the sale is queued for upload when a network is found and the group screen opens.
     * Only when printing throws does the user stay here with the printer message.
     */
    public void printBill(String savedResponse) {

        try {

            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.BOTTOM, 0, 0);
            }
            toast.show();

            //region "Sales Print"
            boolean Isprintsalesandvanload;
            try {
                LLPrint.setEnabled(true);
                // The model checks run in order, and the contains() tests match any model string
                // holding one of those fragments. Strings matching none of the tests fall through
                // to the Wi-Fi printer.
                if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    Isprintsalesandvanload = PalmtecPrinter.GetPalmtecSalesBillPrint(savedResponse.split("~")[1], savedResponse.split("~")[2], context);
                } else if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                    Isprintsalesandvanload = new SunMiPrinter().GetSalesBillPrint(savedResponse.split("~")[1], savedResponse.split("~")[2], context);
                } else if (ItemGroupActivity.model.equals("T2mini") || ItemGroupActivity.model.equals("T2")
                        || ItemGroupActivity.model.equals("T1mini") || ItemGroupActivity.model.contains("T1")
                        || ItemGroupActivity.model.contains("D2s") || ItemGroupActivity.model.equals("D2s_PLUS")
                        || ItemGroupActivity.model.contains("SGT") || ItemGroupActivity.model.equals("SGT-664")) {
                    Isprintsalesandvanload = new SunMiPrinter().GetSalesT2MiniBillPrint(savedResponse.split("~")[1], savedResponse.split("~")[2], context);
                } else {
                    Isprintsalesandvanload = new WifiPrinter().GetSalesBillPrint(savedResponse.split("~")[1], savedResponse.split("~")[2], context);
                }

                // A failed print only adds the printer toast. The upload and the navigation are
                // the same in both branches.
                if (Isprintsalesandvanload) {
                    if (Utilities.isNetworkConnection()) {
                        // Runs on the thread pool executor, so the upload can proceed alongside
                        // other AsyncTasks instead of waiting behind them.
                        new AsyncActivity(context, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    Intent intsales = new Intent(this, ItemGroupActivity.class);
                    startActivity(intsales);
                } else {

                    Toast toast2 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast2.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast2.show();

                    if (Utilities.isNetworkConnection()) {
                        new AsyncActivity(context, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    Intent intsales = new Intent(this, ItemGroupActivity.class);
                    startActivity(intsales);
                }

            } catch (Exception e) {

                // After a print exception the saved bill stays in the database, but neither the
                // upload nor the return to the group screen happens.
                LLPrint.setEnabled(true);

                Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                }
                toast1.show();

            }

            //endregion


        } catch (Exception ex) {

            // Single quotes are replaced with spaces before the message is stored. The recorded
            // line number is read from the current stack inside this catch.
            DataBaseAdapter MyDB = new DataBaseAdapter(context);
            MyDB.open();
            MyDB.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            MyDB.close();

        }
    }


    /**
     * Sets getres according to whether GetCartItems returns any rows. The cursor is read after the
     * adapter is closed and then closed itself. On an exception the error is logged and getres
     * keeps its old value.
     */
    public void GetCartItemList() {

        try {
            DataBaseAdapter MyDB = null;

            MyDB = new DataBaseAdapter(context);
            MyDB.open();

            Cursor cursor = MyDB.GetCartItems();
            MyDB.close();

            if(cursor.getCount()>0)
            {
                getres = "yes";
            }
            else
            {
                getres = "no";
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex)
        {

            DataBaseAdapter MyDB = new DataBaseAdapter(context);
            MyDB.open();
            MyDB.insertErrorLog(ex.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            MyDB.close();
        }
    }

    /**
     * Reloads itemlist for getitemgroupcode. It clears the list, detaches the adapter, reads the
     * first four cursor columns into one ItemListData per row, and attaches a new adapter. With no
     * rows it shows a message, leaving the list empty and the adapter field as it was.
     */
    public void GetItemList() {

        try {
            itemlist.clear();

            lv_sales_items.setAdapter(null);

            DataBaseAdapter MyDB = null;

            MyDB = new DataBaseAdapter(context);
            MyDB.open();

            Cursor cursor = MyDB.GetItems(getitemgroupcode);
            MyDB.close();

            if (cursor.getCount() > 0) {

                // Each row is read before the move to the next, so the loop relies on the cursor
                // already being on its first row when it is returned.
                for (int i = 0; i < cursor.getCount(); i++) {

                    itemlist.add(new ItemListData(cursor.getString(0), cursor.getString(1), cursor.getString(2),cursor.getString(3)));

                    cursor.moveToNext();
                }

                adapter = new ItemListBaseAdapter(context, itemlist);
                lv_sales_items.setAdapter(adapter);

            } else
            {
                Toast toast1 = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                }
                toast1.show();
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex)
        {

            DataBaseAdapter MyDB = new DataBaseAdapter(context);
            MyDB.open();
            MyDB.insertErrorLog(ex.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            MyDB.close();
        }

    }

    /**
     * Starts the group screen as a new activity instead of finishing this one. The back key takes
     * the same path.
     */
    public void goBack(View view) {

        Intent itemgroupactivity = new Intent(this, ItemGroupActivity.class);
        startActivity(itemgroupactivity);

    }

    @Override
    public void onBackPressed() {
        goBack(null);
    }

    /**
     * Adapter over the item list. Each row shows the name, rate and quantity, with plus and minus
     * buttons that write through to the temp sales table and then refresh the totals. Filtering
     * replaces myList, while dataListAllItems keeps the first full snapshot.
     */
    class ItemListBaseAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;

        ArrayList<ItemListData> myList;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        private List<ItemListData> dataListAllItems;
        private ListFilter listFilter = new ListFilter();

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
            // Every row reports id 0.
            return 0L;

        }

        /**
         * Gives one view type per position, and getItemViewType returns the position, so a
         * recycled row view is only handed back to the same position. For example, 5 items give 5
         * types. With no items, the base count is used.
         */
        @Override
        public int getViewTypeCount() {

            if (getCount() > 0) {
                return getCount();
            }

            return super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder;

            // A new row view is inflated only when none is handed in. Its holder is stored as the
            // main tag so that a later reuse can fetch it back.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.itemname_list, parent, false);
                holder = new ViewHolder();

                try {
                    holder.txt_itemname = (TextView) convertView.findViewById(R.id.txt_itemname);
                    holder.txt_rate = (TextView) convertView.findViewById(R.id.txt_rate);
                    holder.edittxt_qty = (TextView) convertView.findViewById(R.id.edittxt_qty);
                    holder.img_minus = (ImageView) convertView.findViewById(R.id.img_minus);
                    holder.img_plus = (ImageView) convertView.findViewById(R.id.img_plus);
                    holder.listLL = (LinearLayout) convertView.findViewById(R.id.listLL);

                    convertView.setTag(holder);
                    convertView.setTag(R.id.txt_itemname, holder.txt_itemname);
                    convertView.setTag(R.id.txt_rate, holder.txt_rate);
                    convertView.setTag(R.id.edittxt_qty, holder.edittxt_qty);
                    convertView.setTag(R.id.img_minus, holder.img_minus);
                    convertView.setTag(R.id.img_plus, holder.img_plus);
                    convertView.setTag(R.id.listLL, holder.listLL);

                } catch (Exception ex) {
                    Log.i("Route", ex.toString());
                }
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                final ViewHolder mHolder = holder;
                final ItemListData currentListData = getItem(position);

                holder.txt_itemname.setText(currentListData.getItemname());
                // The rate is stored as text and shown with two decimals after a currency prefix.
                // A rate that is not a number throws here, and the catch below logs it, leaving
                // the row partly filled.
                holder.txt_rate.setText(String.valueOf("\u20B9  "+dft.format(Double.parseDouble(currentListData.getRate()))));

                // Quantity text comes from the item data, which each tap keeps in step with the
                // text view and the table.
                holder.edittxt_qty.setText(currentListData.getQty());

                // Alternates row colours by position: rows 0, 2 and 4 are white, and rows 1, 3 and
                // 5 are light gray.
                if (position % 2 == 0) {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }


                // A blank quantity counts as 0. A positive quantity drops by one, and the new
                // quantity plus quantity times rate are written. For example, 2 at rate 30 becomes
                // 1 with amount 30.0. Reaching 0 deletes the item's temp row and blanks the text,
                // and a tap at 0 deletes the row again.
                holder.img_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                            mHolder.edittxt_qty.setText("0");
                        }

                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                            minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) - 1;
                            mHolder.edittxt_qty.setText(String.valueOf(minusqty));

                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());

                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                    currentListData.getRate(), String.valueOf(amt));

                            if (minusqty == 0) {
                                DeleteTempSales(currentListData.getItemcode());
                                mHolder.edittxt_qty.setText("");
                            }
                        } else
                        {
                            DeleteTempSales(currentListData.getItemcode());
                        }
                        // After a drop to zero the stored quantity is blank rather than "0",
                        // matching the text view.
                        currentListData.setQty(mHolder.edittxt_qty.getText().toString());

                        CalculateTotalandCart();

                    }
                });


                // A positive quantity goes up by one, so 2 at rate 30 becomes 3 with amount 90.0.
                // From blank or 0 it starts at 1, with the amount equal to the rate.
                holder.img_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null)) {
                            mHolder.edittxt_qty.setText("0");
                        }

                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                            addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString()) + 1;
                            mHolder.edittxt_qty.setText(String.valueOf(addqty));

                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                    currentListData.getRate(), String.valueOf(amt));
                        } else {
                            addqty = 1;
                            mHolder.edittxt_qty.setText("1");

                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(),
                                    currentListData.getRate(), String.valueOf(amt));
                        }
                        currentListData.setQty(mHolder.edittxt_qty.getText().toString());

                        CalculateTotalandCart();
                    }
                });


                // Runs for every row bound, so each scroll or refresh reads the totals from the
                // database again.
                CalculateTotalandCart();

                holder.txt_itemname.setTag(position);
                holder.txt_rate.setTag(position);
                holder.edittxt_qty.setTag(position);
                holder.img_minus.setTag(position);
                holder.img_plus.setTag(position);
                holder.listLL.setTag(position);

            } catch (Exception ex)
            {
                Log.i("Route value", ex.toString());
            }
            return convertView;
        }

        private class ViewHolder {



            TextView txt_itemname,txt_rate;
            TextView edittxt_qty;
            ImageView img_minus,img_plus;
            LinearLayout listLL;
        }

        public Filter getFilter() {
            return listFilter;
        }

        /**
         * Matching is case-insensitive. Items whose name starts with the text come first, then
         * items with a later word starting with it, each listed once. For example, "ch" gives
         * "Chicken Roll" before "Veg Chowmein".
         */
        public class ListFilter extends Filter {
            private Object lock = new Object();

            @Override
            protected FilterResults performFiltering(CharSequence prefix)
            {
                FilterResults results = new FilterResults();

                try {
                    // The snapshot is taken the first time this adapter filters, before myList has
                    // ever been replaced. Every later pass filters from it.
                    if (dataListAllItems == null) {
                        synchronized (lock) {
                            dataListAllItems = new ArrayList<ItemListData>(
                                    myList);
                        }
                    }

                    // Empty or null text returns the whole snapshot.
                    if (prefix == null || prefix.length() == 0) {
                        synchronized (lock) {

                            results.values = dataListAllItems;
                            results.count = dataListAllItems.size();
                        }
                    } else {
                        String prefixString = prefix.toString().toLowerCase();

                        ArrayList<ItemListData> matchValues = new ArrayList<ItemListData>();

                        for (ItemListData dataItem : dataListAllItems) {
                            if (dataItem.getItemname().toLowerCase()
                                    .startsWith(prefixString)) {
                                matchValues.add(dataItem);
                            }
                        }

                        for (ItemListData dataItem : dataListAllItems) {
                            if (dataItem.getItemname().toLowerCase()
                                    .contains(" " + prefixString)) {
                                if (!matchValues.contains(dataItem)) {
                                    matchValues.add(dataItem);
                                }
                            }
                        }

                        results.values = matchValues;
                        results.count = matchValues.size();
                    }
                } catch (Exception ex) {
                    // The error is dropped, and results is returned with whatever it held so far.
                    new Object() {
                    }.getClass().getEnclosingMethod().getName();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                try {
                    if (results.values != null) {
                        // The filtered list replaces myList, which getCount and getItem both read.
                        myList = (ArrayList<ItemListData>) results.values;

                    } else {
                        myList = null;
                    }
                    // A result with no matches invalidates the data set instead of only notifying
                    // a change.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception ex) {
                    new Object() {
                    }.getClass().getEnclosingMethod().getName();
                }
            }
        }

        /**
         * Removes this item's temp row for the current voucher and branch, both read from static
         * fields. The adapter is closed in finally, even after a logged failure.
         */
        public void DeleteTempSales( String s_itemcode) {

            DataBaseAdapter MyDB = null;

            try {

                MyDB = new DataBaseAdapter(context);
                MyDB.open();

                MyDB.DeleteTempSalesItemDetails(s_itemcode,ItemGroupFragment.getvoucherno,LoginActivity.getbranchcode);

            } catch (Exception ex)
            {
                DataBaseAdapter MyDB1 = new DataBaseAdapter(context);
                MyDB1.open();
                MyDB1.insertErrorLog(ex.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                MyDB1.close();
            }
            finally {
                if(MyDB !=null)
                {
                    MyDB.close();
                }
            }
        }

        /**
         * Writes one item's temp row under the current voucher, device and branch codes, together
         * with the static group code and the online category saved in preferences. An empty string
         * is passed as the fourth value.
         */
        public void InsertTempsales( String s_itemcode, String s_qty, String s_rate, String s_amt) {

            DataBaseAdapter MyDB = null;

            try {

                MyDB = new DataBaseAdapter(context);
                MyDB.open();

                String getonlinecategoryname = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

                MyDB.InsertTempSalesItemDetails(ItemGroupFragment.getvoucherno
                        , LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", s_itemcode, s_qty, s_rate, String.valueOf(s_amt)
                        , ItemActivity.getitemgroupcode,getonlinecategoryname);


            } catch (Exception ex)
            {
                DataBaseAdapter MyDB1 = new DataBaseAdapter(context);
                MyDB1.open();
                MyDB1.insertErrorLog(ex.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                MyDB1.close();

            }
            finally {
                if(MyDB !=null)
                {
                    MyDB.close();
                }
            }

        }

        /**
         * Reads the sales totals and writes column 1 as the cart count and column 2, formatted to
         * two decimals, as the total. Both values go into ItemGroupFragment's static views and
         * into this screen's views. When there are several rows, the last row's values remain.
         */
        public void CalculateTotalandCart() {

            DataBaseAdapter MyDB = null;

            try {

                MyDB = new DataBaseAdapter(context);
                MyDB.open();

                Cursor cursor = MyDB.GetSalesDetails();

                if (cursor.getCount() > 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {

                        ItemGroupFragment.txtcart.setText(cursor.getString(1));
                        ItemGroupFragment.txttotalamt.setText(dft.format(Double.parseDouble(cursor.getString(2))));

                        txtcart.setText(cursor.getString(1));
                        txttotalamt.setText(dft.format(Double.parseDouble(cursor.getString(2))));
                        cursor.moveToNext();
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }

            } catch (Exception ex)
            {

                DataBaseAdapter MyDB1 = new DataBaseAdapter(context);
                MyDB1.open();
                MyDB1.insertErrorLog(ex.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                MyDB1.close();
            }
            finally {
                if(MyDB !=null)
                {
                    MyDB.close();
                }
            }
        }
    }

    /**
     * An empty number passes. A non-empty value shorter than 10 characters fails with a message.
     * Only the length is checked, so any text of 10 or more characters passes.
     */
    public boolean validatecusmobilno(String Mobileno) {
        boolean chkusername = true;
        if (!Mobileno.equals("") && Mobileno.length() < 10) {

            Toast toast1 = Toast.makeText(context, "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast1.setGravity(Gravity.CENTER, 0, 0);
            }
            toast1.show();
            chkusername = false;
        }
        return chkusername;
    }


}
