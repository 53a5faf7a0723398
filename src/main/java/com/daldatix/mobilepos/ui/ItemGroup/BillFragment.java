/*
 * Runs the point-of-sale billing screen. It shows item groups in a horizontal strip, the items of
 * the chosen group with plus and minus buttons, and the cart. All of these are backed by temporary
 * sales rows in the local database, reached through DataBaseAdapter. A quantity change writes or
 * deletes a temp-sales row keyed by the static voucher number, then reloads totals, group counts
 * and the cart from the database, so the lists are rebuilt from stored rows rather than edited in
 * place. The print control leads either straight to NotshowSavePopup or through the payment popup
 * to showSavePopup. Both insert the sale and pass the '~'-separated result to printBill, which
 * prints, may offer a KOT print, starts background sync and reopens ItemGroupActivity. The
 * selected online price category is kept in shared preferences and drives item prices, the colour
 * theme and which payment controls are locked.
 */
package com.daldatix.mobilepos.ui.ItemGroup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.generic.port.android.USBPort;
import com.generic.port.android.USBPortConnection;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscCmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.CpclFontTypeEnum;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.enumerate.TscFontTypeEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.factory.connect.PIFactory;
import com.rt.printerlibrary.factory.printer.PrinterFactory;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.CustomerCreditDialog;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.ItemGroupListDetailsData;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.NGX_TP3XX_Printer;
import com.daldatix.mobilepos.PalmtecPrinter;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.TVSZCSPrinter;
import com.daldatix.mobilepos.app.BaseApplication;
import com.daldatix.mobilepos.receiver.UsbDeviceReceiver;
import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.support.WifiPrinter;
import com.daldatix.mobilepos.ui.list.TakeawayDetails;
import com.sun.mail.imap.protocol.Item;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Billing screen that shows item groups, the item list and the cart, and saves the bill. It
 * receives swipe callbacks for cart rows through RecyclerItemTouchHelperListener.
 *
 * Billing screen: saves the current cart as a sale, prints it on the printer that matches the
 * device model or the configured USB printer, starts background sync and reloads
 * ItemGroupActivity. The static views and fields are shared by every instance of this fragment,
 * and their values remain after the fragment is gone.
 *
 * Cart and item-list screen for the current voucher. Several fields are static, so the voucher
 * number, item group, price checkboxes and print layout are shared with every other instance and
 * with any class that reads them.
 *
 * Bill screen. The voucher number and item group name are static, so every instance and both
 * adapters share them.
 *
 * Fragment holding the item-group grid adapter and the takeaway (taker) list adapter. The static
 * fields below are shared with any code that reads the current group or taker selection.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public ImageView img_rupee;
    RecyclerView rv_itemgroup;
    RecyclerView lv_cartsales_items;
    ListView lv_sales_items;
    /**
     * Static, so it holds the view from the most recently inflated instance; changeColorTheme
     * recolours it for each theme.
     */
    public static LinearLayout cartlayout;
    public int CON_USB = 4;
    private UsbDevice mDevice;
    private USBPort port;
    private USBPortConnection connection;
    /**
     * Static summary labels. txtcart shows the cart count and txttotalamt the total, both read
     * from GetSalesDetails. The save paths read txttotalamt's text back as a number, so it must
     * only ever hold text formatted by dft, such as "250.00".
     */
    public static TextView txtcart, txttotalamt, txtvoucherno, txt_billdate;
    /**
     * The print control. It is disabled while a save or a temp-sales write runs and re-enabled in
     * finally blocks, so clicks are not delivered to it during those writes. The payment popup
     * leaves it disabled until the popup is closed or a save finishes.
     */
    public static LinearLayout LLPrint;
    EditText edittxt_searchView;
    EditText edittxt_cash, edittxt_creditcustomer;
    /**
     * Static price-mode boxes. changeColorTheme checks exactly one of them for each theme id.
     * GetItemDataList and GetItemList read chkboxonlineprice to decide whether online prices are
     * fetched, and showSavePopup stores its state with the sale.
     */
    public static CheckBox chkboxnormalprice, chkboxonlineprice;
    //cash
    //card
    //upi
    CheckBox checkboxcard, checkboxcash, checkboxcredit, checkboxonline;
    /**
     * Static label for the current taker. A taker row sets it to the taker's name, and a delete of
     * a taker with its items resets it to "default".
     */
    public static TextView edit_takeraway;
    Context context;
    LinearLayout LLCashCard, LLpaymentMode, LLHeaderLayout, LLCreditCheckbox;
    LinearLayoutManager HorizontalLayout;
    View root = null;
    ItemGroupListDetailsData myListData[] = null;
    /**
     * Backing list of the group strip. GetItemGroupList clears and refills it, and the new
     * ItemGroupListAdapter wraps this same list object.
     */
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata = new ArrayList<ItemGroupListDetailsData>();
    /**
     * TakeawaylistAdapter's constructor assigns its argument to this field; GetTakerList passes
     * this same list, so both always refer to one object.
     */
    ArrayList<TakeawayDetails> takerlist = new ArrayList<TakeawayDetails>();
    /**
     * Rows of the item ListView for the selected group. It is cleared and refilled from the price
     * query on every GetItemDataList call, and a group tap that finds no items binds it empty.
     */
    ArrayList<ItemListData> itemlist = new ArrayList<>();
    /**
     * Rows of the cart RecyclerView, rebuilt from GetCartItems on every GetCartItemList call.
     * CartListAdapter holds this same list, so removeItem on the adapter also removes from here.
     */
    ArrayList<ItemListData> cartitemlist = new ArrayList<>();
    ItemListBaseAdapter adapter;
    CartListAdapter mAdapter = null;
    /**
     * Kept so changeColorTheme can rebind the group cards after a theme change. It stays null
     * until GetItemGroupList first runs.
     */
    ItemGroupListAdapter itemGroupListAdapter = null;
    boolean networkstate = false;
    /**
     * These are static and shared by every instance of this fragment. A value set by one screen is
     * still present when the view is recreated, unless it is reset in onCreateView.
     * This is static and shared with every instance. It starts at "0" and keys all temp sales
     * reads and writes in this adapter.
     */
    public static String getvoucherno = "0", displayvoucherno = "0", getitemgroupcode = "0", getstaticitemgroupname = "", payment_type_popup = "", auto_sync = "", enable_usbprinter = "", fromhomeactivity = "no";
    /**
     * Holds "yes" or "no" for whether the temp cart has rows. CheckCartItemListData and
     * GetCartItemList set it, and the print handler reads it right after GetCartItemList. If the
     * cart query throws, the previous value stays.
     */
    String getres = "";
    /**
     * Both price-checkbox click handlers act only when this is 0. The taker row handler sets it to
     * 1 and back to 0 within the same click while it reloads the cart and theme.
     */
    int edit_flag = 0;
    /**
     * Always uses a dot as decimal separator and two decimals, whatever the device locale, so text
     * it writes parses back with Double.parseDouble. For example, 1234.5 becomes "1234.50".
     */
    DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Set by the category popup and by showDefaultPriceView just before the value is written to
     * preferences. showModeOfPaymentPopup and loadThemeColorBasedOnPriceCategory declare locals of
     * the same name, which hide this field and read the preference instead.
     */
    public static String selectedOnlineCategory = "";
    Iterator<UsbDevice> mDeviceIterator;
    HashMap<String, UsbDevice> mDeviceList;
    /**
     * Payment code stored with the sale: 1 cash, 2 card, 3 online, 4 to 6 for the three
     * online-order sources, and 7 when a credit customer is chosen. The popup handlers set it, and
     * the save methods may override it.
     */
    int modeofpaymentvalue = 1;
    /**
     * Customer and order-source inputs for InsertSalesItemDetails. The payment popup's save
     * handler fills them and showSavePopup passes them on, so each keeps its value from the
     * previous bill until it is overwritten.
     */
    String cusmobileno = "", customername = "", getonlineorder = "";
    /**
     * Paid amounts per mode, filled from the popup fields or by NotshowSavePopup.
     * getonlineorderamount is written only when the online-price box is checked at save time.
     */
    double getcashamount = 0, getcreditamout = 0, getonlineamount = 0, getonlineorderamount = 0;
    /**
     * Scratch counters written by the plus and minus handlers of both adapters. They are fields
     * only so that the anonymous listeners can assign them.
     */
    int addqty = 0;
    int minusqty = 0;
    /**
     * An empty value makes GetItemGroupList choose a default group when none is set, and reload
     * the item list at the end. The item-list buttons set it to "yes", so their refresh leaves the
     * bound item list as it is. Cart-side changes clear it, so the item list shows the new
     * quantities.
     */
    String ifqtyadd = "";

    public LinearLayout HeadingLL;
    public LinearLayout cartHeadingLL;
    /**
     * Discount and net of the current bill. getnetamount is the rounded net that the save methods
     * pass to the insert. getdiscper and getdiscamount come from the popup's discount watcher.
     */
    double getnetamount = 0, getdiscper = 0, getdiscamount = 0;
    //GST
    String getbeforetotalamt = "0.00", getcgstamt = "0.00", getsgstamt = "0.00";//bill checkout display text

    //line printer
    private RTPrinter rtPrinter;
    private PrinterFactory printerFactory;
    private PIFactory PIFactory;
    private PrinterInterface curPrinterInterface = null;
    private UsbDeviceReceiver mUsbReceiver;
    private PendingIntent mPermissionIntent;
    private UsbManager mUsbManager;
    private List<UsbDevice> mList;
    private Object configObj;
    private UsbConfigBean usbconfigObj;
    private ArrayList<PrinterInterface> printerInterfaceArrayList = new ArrayList<>();
    private Handler Handler;
    private ESCFontTypeEnum curESCFontType = null;
    /**
     * Logo bitmap that escPrint loads just before sending it.
     */
    private Bitmap mBitmap;
    /**
     * Charset given to each ESC command builder, so text commands are encoded as UTF-8.
     */
    private String mChartsetName = "UTF-8";

    private TscFontTypeEnum chooseTscFont = TscFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese;

    private CpclFontTypeEnum chooseCpclFont = CpclFontTypeEnum.Font_Chinese_24x24;
    /**
     * Shared text style for all RTPrinter text commands. It is created with font A in onCreateView
     * or in printBill, and then changed in place (alignment, bold, font) before each getTextCmd
     * call, so each command inherits whatever the previous line left set.
     */
    private TextSetting textSetting;

    /**
     * Filled by getprintdetails; when several rows come back, the last row's values remain.
     */
    public String printerHeaderText, printerFooterText;

    public ListView lv_onlineCategory;
    /**
     * The dialog built by showOnlineCategoryPopup; every option and the close icon dismiss it.
     */
    public Dialog onlineCategory = null;

    private static Boolean forceCLaim = true;


    LinearLayout click_takeawaylist;

    //Online
    public String getcreditCustomerCode = "0", getcreditAmt = "0";
    //customercredit
    TextView txtDialog_creditcustomer;
    /**
     * The credit-customer picker. The row handler in CustomerCreditListBaseAdapter dismisses it
     * after switching the payment popup's layout.
     */
    Dialog creditpopup;

    public ImageView img_butCart;

    public ImageView img_butPrint;
    ListView listview_takeaway;
    /**
     * listview_takeaway is set when the taker dialog is built. GetTakerList binds an adapter only
     * when this view exists, so calling it earlier just refills takerlist.
     */
    Dialog takeawaydialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The static view fields below are reassigned on every inflate, so after this call they
        // point at this instance's views.
        root = inflater.inflate(R.layout.fragment_bill, container, false);
        context = root.getContext();
        rv_itemgroup = root.findViewById(R.id.rv_itemgroup);
        lv_cartsales_items = root.findViewById(R.id.lv_cartsales_items);
        cartlayout = root.findViewById(R.id.cartlayout);
        txtcart = root.findViewById(R.id.txtcart);
        txttotalamt = root.findViewById(R.id.txttotalamt);
        txtvoucherno = root.findViewById(R.id.txtvoucherno);
        txt_billdate = root.findViewById(R.id.txt_billdate);
        LLPrint = root.findViewById(R.id.LLPrint);
        edittxt_searchView = root.findViewById(R.id.edittxt_searchView);
        chkboxonlineprice = root.findViewById(R.id.chkboxonlineprice);
        chkboxnormalprice = root.findViewById(R.id.chkboxnormalprice);
        edit_takeraway = root.findViewById(R.id.edit_takeraway);
        click_takeawaylist = root.findViewById(R.id.click_takeawaylist);
        click_takeawaylist = root.findViewById(R.id.click_takeawaylist);
        // Shows the cached date first. GetItemGroupList regenerates the date from the database and
        // overwrites this text moments later.
        txt_billdate.setText(LoginActivity.getcurrentdatetime);
        // GetItemGroupList replaces this reversed layout manager with a non-reversed horizontal
        // one whenever it binds the strip.
        rv_itemgroup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        lv_sales_items = root.findViewById(R.id.lv_sales_items);
        HeadingLL = root.findViewById(R.id.HeadingLL);
        cartHeadingLL = root.findViewById(R.id.HeadingLL11);


        img_butPrint = root.findViewById(R.id.img_butPrint);
        img_rupee = root.findViewById(R.id.img_rupee);
        img_butCart = root.findViewById(R.id.img_butCart);
        LLHeaderLayout = root.findViewById(R.id.LLLayout);

        // Clearing ifqtyadd and resetting the static group code to "0" makes GetItemGroupList
        // select the first group from the database, instead of a group left over from an earlier
        // instance.
        ifqtyadd = "";
        getitemgroupcode = "0";
        getstaticitemgroupname = "";
        // The theme is applied from the stored category first. GetCartItemList(true) then reads
        // the category of the first cart row, stores it and recolours again, so a cart created in
        // an online category brings back that category's colours.
        loadThemeColorBasedOnPriceCategory();
        GetItemGroupList();
        GetCartItemList(true);
        // Loads the payment-popup, auto-sync and USB-printer flags into their static fields. The
        // USB check below reads enable_usbprinter, so this call must come before it.
        VisibityCheck();


        // Print flow: bill-limit check, expiry check, a fresh cart read, and then either the
        // payment popup or a direct save, depending on payment_type_popup.
        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                try {

                    // A true result blocks billing with the warning dialog. LLPrint is still
                    // enabled here because it is only disabled after this check.
                    if (db.GetRestrictNoOfBills()) {
                        showWarningDialog();
                        return;
                    }
                    // Disabled before the expiry check. The expiry, direct-save and empty-cart
                    // branches re-enable it. The popup path leaves it disabled until the popup's
                    // close icon or the save's finally block enables it.
                    LLPrint.setEnabled(false);
                    if (Utilities.expirychecking(context, 2)) {
                        LLPrint.setEnabled(true);
                        return;
                    }

                    // Reads the cart again so that getres reflects the database at the moment of
                    // the tap, not the last screen refresh.
                    GetCartItemList();
                    if (getres.equals("yes")) {
                        // The flag is compared in three spellings. Any other value, including
                        // empty, saves straight away with the whole amount as cash.
                        if (payment_type_popup.equals("yes") || payment_type_popup.equals("Yes") || payment_type_popup.equals("YES")) {
                            showModeOfPaymentPopup();
                        } else {
                            NotshowSavePopup();
                            LLPrint.setEnabled(true);
                        }

                    } else {

                        // From API level R, setGravity has no effect on text toasts, so it is
                        // applied only on older versions; the same guard repeats for every toast
                        // in this file.
                        Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_cart_message), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        LLPrint.setEnabled(true);
                    }
                } catch (Exception ex) {
                    Log.d("Exception in llprint", ex.toString());
                    DataBaseAdapter db_err = new DataBaseAdapter(root.getContext());
                    db_err.open();
                    // Single quotes are replaced by spaces before the insert. Frame 1 of
                    // getStackTrace is the method running this statement, so the logged line
                    // number is that of this logging call, not of the failing statement.
                    db_err.insertErrorLog(ex.toString().replace("'", " "), "LLPrint function" + this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    db_err.close();
                } finally {
                    // Runs on the early returns above as well, since they are inside the try.
                    db.close();
                }
            }
        });

        // Each keystroke filters the current item adapter. Names starting with the text come
        // first, then names in which a later word starts with it.
        edittxt_searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is null until a group's items have been bound, so typing before that
                // does nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A new dialog is built on each tap. listview_takeaway is reassigned to it, so
        // GetTakerList binds into the newest dialog.
        click_takeawaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    takeawaydialog = new Dialog(context);
                    takeawaydialog.setContentView(R.layout.takeaway_popup);
                    final TextView txtDialog_takername = takeawaydialog.findViewById(R.id.txtDialog_takername);
                    Button btn_addtaker = takeawaydialog.findViewById(R.id.btn_addtaker);
                    ImageView img_takeawayclose = takeawaydialog.findViewById(R.id.img_takeawayclose);
                    listview_takeaway = takeawaydialog.findViewById(R.id.listview_takeaway);

                    GetTakerList();

                    img_takeawayclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takeawaydialog.dismiss();
                        }
                    });

                    btn_addtaker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataBaseAdapter db = null;
                            try {
                                db = new DataBaseAdapter(context);
                                db.open();
                                String getresult = "";
                                // Blank or whitespace-only names are rejected before the database
                                // is touched. The text stored for a valid name is the untrimmed
                                // field text.
                                if (txtDialog_takername.getText().toString().trim().equals("")) {
                                    Toast toasterror = Toast.makeText(context, getResources().getString(R.string.vaild_taker), Toast.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        toasterror.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toasterror.show();
                                } else {
                                    getresult = db.InsertTaker(txtDialog_takername.getText().toString());
                                    // Any result other than "success" is reported as an existing
                                    // name.
                                    if (getresult.equals("success")) {
                                        txtDialog_takername.setText("");
                                        // After a taker is added, the stored price category goes
                                        // back to the default and theme 0 is applied, so the
                                        // screen returns to normal prices and colours.
                                        PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, "no");
                                        changeColorTheme(0);
                                        GetTakerList();
                                        Toast toastsuccess = Toast.makeText(context, getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                            toastsuccess.setGravity(Gravity.CENTER, 0, 0);
                                        }
                                        toastsuccess.show();
                                    } else {
                                        Toast toasterror = Toast.makeText(context, getResources().getString(R.string.already_exists), Toast.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                            toasterror.setGravity(Gravity.CENTER, 0, 0);
                                        }
                                        toasterror.show();
                                    }

                                }


                            } catch (Exception ex) {
                                DataBaseAdapter db_err = new DataBaseAdapter(root.getContext());
                                db_err.open();
                                db_err.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                                db_err.close();
                            } finally {
                                if (db != null) {
                                    db.close();
                                }
                            }
                        }
                    });
                    // Outside taps do not close the dialog; only the close icon or picking a taker
                    // does.
                    takeawaydialog.setCanceledOnTouchOutside(false);
                    takeawaydialog.show();
                } catch (Exception ex) {
                    DataBaseAdapter db_err = new DataBaseAdapter(root.getContext());
                    db_err.open();
                    db_err.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    db_err.close();
                }
            }
        });

        chkboxonlineprice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


        // Switching to normal prices is allowed only with an empty cart, so this box cannot change
        // the category while cart rows exist.
        chkboxnormalprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CheckcartItemListData = "";
                if (edit_flag == 0) {
                    CheckcartItemListData = CheckCartItemListData();
                    if (CheckcartItemListData.equals("yes")) {
                        // The click has already toggled the box, so flipping it here restores the
                        // state it had before the tap. The alert then explains why.
                        if (chkboxnormalprice.isChecked()) {
                            chkboxnormalprice.setChecked(false);
                        } else {
                            chkboxnormalprice.setChecked(true);
                        }
                        final Dialog alertpopup = new Dialog(context);
                        alertpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertpopup.setContentView(R.layout.alertpopup);
                        final ImageView img_close = alertpopup.findViewById(R.id.img_close);
                        final Button btn_ok = alertpopup.findViewById(R.id.btn_ok);
                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertpopup.dismiss();
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertpopup.dismiss();
                            }
                        });
                        alertpopup.setCanceledOnTouchOutside(false);
                        alertpopup.show();
                    } else {
                        // With an empty cart, the default category is stored, the items reload at
                        // normal prices, and theme 0 checks this box again.
                        showDefaultPriceView();
                    }
                }
            }
        });


        // Online prices also need an empty cart. With an empty cart the tap opens the category
        // popup, and both boxes stay unchecked until a category is picked or the popup's close
        // icon restores them from preferences.
        chkboxonlineprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String CheckcartItemListData = "";
                if (edit_flag == 0) {
                    CheckcartItemListData = CheckCartItemListData();
                    if (CheckcartItemListData.equals("yes")) {
                        if (chkboxonlineprice.isChecked()) {
                            chkboxonlineprice.setChecked(false);
                        } else {
                            chkboxonlineprice.setChecked(true);
                        }
                        final Dialog alertpopup = new Dialog(context);
                        alertpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertpopup.setContentView(R.layout.alertpopup);
                        final ImageView img_close = alertpopup.findViewById(R.id.img_close);
                        final Button btn_ok = alertpopup.findViewById(R.id.btn_ok);

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertpopup.dismiss();
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertpopup.dismiss();
                            }
                        });
                        alertpopup.setCanceledOnTouchOutside(false);
                        alertpopup.show();
                    } else {
                        chkboxonlineprice.setChecked(false);
                        if (chkboxnormalprice.isChecked()) {
                            chkboxnormalprice.setChecked(false);
                        }

                        // The popup stores the chosen category and applies its theme, which
                        // re-checks the online box.
                        showOnlineCategoryPopup();
                    }

                }
            }
        });


        // Prepares the text style early only when USB printing is enabled and the connected
        // printer's name matches the name tested here, which is the same name that printBill
        // routes to the RTPrinter path. Otherwise printBill creates the style when it first needs
        // it.
        if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {
            String rugtechDevice = Utilities.getConnectedUSBPrinterName(context);
            if (!Utilities.isNullOrEmpty(rugtechDevice) && rugtechDevice.equals("RUGTEK")){
                textSetting = new TextSetting();
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setEscFontType(curESCFontType);
            }
        }

        // Swipes on cart rows reach onSwiped, which deletes the item's temp-sales row and reloads
        // the screen.
        RecyclerItemTouchHelper itemSwipeForCart = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemSwipeForCart).attachToRecyclerView(lv_cartsales_items);
        return root;
    }

    /**
     * Shows the bill-limit warning. The dialog cannot be cancelled and does not close on outside
     * taps, so only its OK button dismisses it. Its window background is made transparent.
     */
    private void showWarningDialog() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_warning, null);
            builder.setView(dialogView);
            AlertDialog warningDialog= builder.create();
            warningDialog.setCanceledOnTouchOutside(false);
            warningDialog.setCancelable(false);
            Button btnOk = dialogView.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(v -> {
            warningDialog.dismiss();
        });
        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog.show();
    }


    /**
     * Rebuilds takerlist from the database. Column 0 gives the taker name and column 1 a number
     * read as a double, which TakeawayDetails takes as its second value. A new adapter is bound
     * only when rows exist and the dialog's list view has been created.
     */
    public void GetTakerList(){
        try{
            takerlist.clear();
            @SuppressLint("Recycle")
            Cursor db1;
            DataBaseAdapter mDbhelper = new DataBaseAdapter(root.getContext());
            mDbhelper.open();
            db1 = mDbhelper.GetTakerListDB();
            mDbhelper.close();
            if(db1.getCount()>0){
                for(int i=0;i<db1.getCount();i++){
                    // The cursor is walked by count, moving one row after each read.
                    takerlist.add(new TakeawayDetails(db1.getString(0),db1.getDouble(1)));
                    db1.moveToNext();
                }
                TakeawaylistAdapter takeawayListAdapter = new TakeawaylistAdapter(root.getContext(),takerlist);
                if(listview_takeaway!=null){
                    listview_takeaway.setAdapter(takeawayListAdapter);
                }
            }
            db1.close();
        }catch (Exception ex){
            DataBaseAdapter mDbhelper=new DataBaseAdapter(root.getContext());
            mDbhelper.open();
            mDbhelper.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mDbhelper.close();
        }
    }


    //region NotShowPopupSaveMode
    public void NotshowSavePopup()
    {
        // Saves the cart without the payment popup. Tax and net are worked out here, and the whole
        // amount is booked as cash unless a credit customer is set. A successful insert goes to
        // printBill.
        DataBaseAdapter mDbHelper=null;

        try {
            LLPrint.setEnabled(false);
            mDbHelper=new DataBaseAdapter(context);
            mDbHelper.open();
            double pamt,bamt;
            // The displayed cart total. It becomes the cash amount for inclusive tax, and both
            // total and cash when the tax type matches neither case.
            getbeforetotalamt= this.txttotalamt.getText().toString();
            // pamt is the cart's price total and bamt its basic total. Inclusive tax takes bamt as
            // the pre-tax base and exclusive tax takes pamt.
            pamt = mDbHelper.GetSalesItemPriceAmount();
            bamt = mDbHelper.GetSalesItemBasicAmount();
            double totamt=0;
            // CGST and SGST are each 2.5% of the base amount
            if (LoginActivity.gettaxtype.equals("inclusive")) {
                // For inclusive tax the cash taken is the displayed total, while the sale's
                // pre-tax field becomes the basic amount.
                getcashamount=Double.parseDouble(getbeforetotalamt);
                getbeforetotalamt=dft.format(bamt);
                // Each tax half is 2.5% of the base. For a base of 200.00, CGST and SGST are 5.00
                // each and totamt is 210.00.
                getcgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                getsgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                totamt=Double.parseDouble(getbeforetotalamt)+Double.parseDouble(getcgstamt)+Double.parseDouble(getsgstamt);
            }
            else if (LoginActivity.gettaxtype.equals("exclusive")) {

                getbeforetotalamt=dft.format(pamt);
                getcgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                getsgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                totamt=Double.parseDouble(getbeforetotalamt)+Double.parseDouble(getcgstamt)+Double.parseDouble(getsgstamt);
                // For exclusive tax the customer pays the base plus both halves, so cash equals
                // totamt; for a price total of 100.00 that is 105.00.
                getcashamount=totamt;
            }
            else{
                // Any other tax type uses the displayed total for both the total and the cash.
                totamt=Double.parseDouble(getbeforetotalamt);
                getcashamount=Double.parseDouble(getbeforetotalamt);
            }

            // Math.round returns a long, which dft formats with two decimals and which is then
            // parsed back. For example, 210.49 becomes 210.0 and 210.50 becomes 211.0.
            getnetamount=Double.parseDouble(dft.format(Math.round(totamt)));

            // A credit customer code other than "0" zeroes every paid amount and switches to mode
            // 7. Without one, the credit amount sent is "0".
            if(!getcreditCustomerCode.equals("0")){
                getcashamount=0;getcreditamout =0;
                getonlineamount =0;modeofpaymentvalue=7;
            }
            else{
                getcreditAmt = "0";
            }

            // The insert returns a '~'-separated string. The pre-tax base is passed as a number,
            // and false marks the sale as not using online prices.
            String getval= mDbHelper.InsertSalesItemDetails(modeofpaymentvalue,cusmobileno,customername,getcashamount, getcreditamout, getonlineamount,getonlineorder,getnetamount,getdiscper,getdiscamount, Double.parseDouble(getbeforetotalamt),false,0,getcreditCustomerCode
                    ,getcreditAmt);
            // Only a result whose first '~' comes after at least one character is inspected. Any
            // other result ends the method without a message.
            if (getval.indexOf("~") > 0 )
            {
                if(getval.split("~")[0].equals("success"))
                {
                    // printBill receives the full result and splits it again to get the two keys
                    // it prints by.
                    printBill(getval);
                }
                else{
                    Toast toast= Toast.makeText(context,getResources().getString(R.string.save_error),
                            Toast.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            }

        }
        catch (Exception ex)
        {
            DataBaseAdapter mDbhelper=new DataBaseAdapter(context);
            mDbhelper.open();
            mDbhelper.insertErrorLog(ex.toString().replace("'"," "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mDbhelper.close();

        }finally {
            // Runs on every path, including after printBill has already started ItemGroupActivity.
            LLPrint.setEnabled(true);
            if(mDbHelper!=null){
                mDbHelper.close();
            }
        }

    }

    /**
     * Builds and shows the payment popup. It colours and locks controls by online category,
     * computes GST and the rounded net, wires discount and payment-field syncing, and checks the
     * entered amounts on save before calling showSavePopup.
     *
     * The static views are shared with code outside this method; the popup reads the bill total, the
     * online-price flag and the print control from them.
     */
    public void showModeOfPaymentPopup() {

        try {
            // A new dialog is built on each call. The views that other code needs (credit customer
            // fields, payment boxes, cash field, payment sections) are copied into fields, so
            // CustomerCreditListBaseAdapter acts on the latest popup.
            Dialog modepaymentpopup = new Dialog(context);
            modepaymentpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modepaymentpopup.setContentView(R.layout.modeofpaymentpopup);

            EditText txtDialog_Customermobno = modepaymentpopup.findViewById(R.id.txtDialog_customermobno);
            EditText txtDialog_Customername = modepaymentpopup.findViewById(R.id.txtDialog_customername);
            txtDialog_creditcustomer = modepaymentpopup.findViewById(R.id.txtDialog_creditcustomer);
            LLpaymentMode = modepaymentpopup.findViewById(R.id.LLpaymentMode);
            LLCashCard = modepaymentpopup.findViewById(R.id.LLCashCard);
            edittxt_creditcustomer = modepaymentpopup.findViewById(R.id.edittxt_creditcustomer);

            LLCreditCheckbox = modepaymentpopup.findViewById(R.id.LLCreditCheckbox);

            checkboxcredit = modepaymentpopup.findViewById(R.id.checkboxcredit);
            CheckBox onlineordercheckbox = modepaymentpopup.findViewById(R.id.onlineordercheckbox);
            RadioButton radiobtnSwiggy = modepaymentpopup.findViewById(R.id.radioSwiggy);
            RadioButton radiobtnzomato = modepaymentpopup.findViewById(R.id.radiozomato);
            RadioButton radiobtnubereats = modepaymentpopup.findViewById(R.id.radioubereats);

            ImageView img_close = modepaymentpopup.findViewById(R.id.img_close);
            TextView txt_billnotxt = modepaymentpopup.findViewById(R.id.txt_billnotxt);
            TextView txt_billno = modepaymentpopup.findViewById(R.id.txt_billno);
            TextView txt_billamttxt = modepaymentpopup.findViewById(R.id.txt_billamttxt);
            TextView txt_totalamt = modepaymentpopup.findViewById(R.id.txt_totalamt);
            TextView txt_discounttxt = modepaymentpopup.findViewById(R.id.txt_discounttxt);
            TextView txt_discountpercentage = modepaymentpopup.findViewById(R.id.txt_discountpercentage);
            TextView txt_netamounttxt = modepaymentpopup.findViewById(R.id.txt_netamounttxt);
            TextView txt_netamount = modepaymentpopup.findViewById(R.id.txt_netamount);
            LinearLayout LLDisc = modepaymentpopup.findViewById(R.id.LLDisc);
            LinearLayout LLNetAmt = modepaymentpopup.findViewById(R.id.LLNetAmt);

            edittxt_cash = modepaymentpopup.findViewById(R.id.edittxt_cash);
            EditText edittxt_creditcard = modepaymentpopup.findViewById(R.id.edittxt_credit);
            EditText edittxt_creditonline = modepaymentpopup.findViewById(R.id.edittxt_online);
            EditText txtDialog_discount = modepaymentpopup.findViewById(R.id.txtDialog_discount);

            //layout tab and checkbox
            checkboxcash = modepaymentpopup.findViewById(R.id.checkboxcash);
            checkboxcard = modepaymentpopup.findViewById(R.id.checkboxcard);
            checkboxonline = modepaymentpopup.findViewById(R.id.checkboxonline);

            Button btn_save = modepaymentpopup.findViewById(R.id.btn_saveprint);

            //GST
            LinearLayout LLCgst = modepaymentpopup.findViewById(R.id.LLCgst);
            LinearLayout LLsgst = modepaymentpopup.findViewById(R.id.LLsgst);
            //cgst txt style
            TextView txtCgst = modepaymentpopup.findViewById(R.id.txt_cgsttxt);
            TextView txtCgstValue = modepaymentpopup.findViewById(R.id.txt_cgstamt);
            //sgst txt style
            TextView txtSgst = modepaymentpopup.findViewById(R.id.txt_sgsttxt);
            TextView txtSgstValue = modepaymentpopup.findViewById(R.id.txt_sgstamt);
            //Header style
            LinearLayout LLHeader = modepaymentpopup.findViewById(R.id.LLHeader);
            TextView txt_paymentmodetxt = modepaymentpopup.findViewById(R.id.txt_paymentmodetxt);

            // Payment mode layout
            LinearLayout LLPaymentMode = modepaymentpopup.findViewById(R.id.LLPaymentMode);

            // Customer Credit Layout
            LinearLayout LLCustomercredit = modepaymentpopup.findViewById(R.id.LLCustomercredit);

            // Read from preferences rather than from the static field. This local name hides the
            // field for the whole method, including the click listeners defined below.
            String selectedOnlineCategory = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

            //Apply color based on selected online category
            if (selectedOnlineCategory.equals("") || selectedOnlineCategory.equals("no")) {
                // Default category: primary colours, the online-order controls unchecked and
                // disabled, and the payment and credit sections visible.
                LLHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                btn_save.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

                edittxt_cash.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));//cash edit text
                edittxt_creditcard.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));//creditcard edit text
                edittxt_creditonline.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));//online edit text

                checkboxcash.setButtonTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));//cash icon
                checkboxcard.setButtonTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));//creditcard icon
                checkboxonline.setButtonTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));//online icon

                onlineordercheckbox.setChecked(false);
                onlineordercheckbox.setEnabled(false);
                radiobtnSwiggy.setChecked(false);
                radiobtnzomato.setChecked(false);
                radiobtnubereats.setChecked(false);
                radiobtnSwiggy.setEnabled(false);
                radiobtnzomato.setEnabled(false);
                radiobtnubereats.setEnabled(false);

                LLPaymentMode.setVisibility(View.VISIBLE);
                LLCustomercredit.setVisibility(View.VISIBLE);
            } else {
                // Online category: the order-source box is checked and locked, only the radio
                // button for the matching source stays enabled, and the payment and credit
                // sections are hidden. Saving then uses the source branch of the save handler
                // instead of the amount check.
                if (selectedOnlineCategory.equals("swiggy")) {
                    LLHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));
                    btn_save.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));

                    edittxt_cash.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//cash edit text
                    edittxt_creditcard.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//creditcard edit text
                    edittxt_creditonline.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//online edit text

                    checkboxcash.setButtonTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//cash icon
                    checkboxcard.setButtonTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//creditcard icon
                    checkboxonline.setButtonTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//online icon

                    // The box stays checked but is disabled, so the user cannot leave online-order
                    // mode in this category.
                    onlineordercheckbox.setChecked(true);
                    onlineordercheckbox.callOnClick();
                    onlineordercheckbox.setEnabled(false); //disable default
                    radiobtnSwiggy.setChecked(true);
                    radiobtnzomato.setChecked(false);
                    radiobtnubereats.setChecked(false);
                    radiobtnSwiggy.setEnabled(true);
                    radiobtnzomato.setEnabled(false);
                    radiobtnubereats.setEnabled(false);

                    LLPaymentMode.setVisibility(View.GONE);
                    LLCustomercredit.setVisibility(View.GONE);
                } else if (selectedOnlineCategory.equals("zomato")) {
                    LLHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color));
                    btn_save.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color));

                    edittxt_cash.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));//cash edit text
                    edittxt_creditcard.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));//creditcard edit text
                    edittxt_creditonline.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));//online edit text

                    checkboxcash.setButtonTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));//cash icon
                    checkboxcard.setButtonTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));//creditcard icon
                    checkboxonline.setButtonTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));//online icon

                    onlineordercheckbox.setChecked(true);
                    onlineordercheckbox.callOnClick();
                    onlineordercheckbox.setEnabled(false); //disable default
                    radiobtnSwiggy.setChecked(false);
                    radiobtnzomato.setChecked(true);
                    radiobtnubereats.setChecked(false);
                    radiobtnSwiggy.setEnabled(false);
                    radiobtnzomato.setEnabled(true);
                    radiobtnubereats.setEnabled(false);

                    LLPaymentMode.setVisibility(View.GONE);
                    LLCustomercredit.setVisibility(View.GONE);
                } else if (selectedOnlineCategory.equals("complimentary")) {
                    LLHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color));
                    btn_save.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color));

                    edittxt_cash.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));//cash edit text
                    edittxt_creditcard.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));//creditcard edit text
                    edittxt_creditonline.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));//online edit text

                    checkboxcash.setButtonTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));//cash icon
                    checkboxcard.setButtonTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));//creditcard icon
                    checkboxonline.setButtonTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));//online icon

                    onlineordercheckbox.setChecked(true);
                    onlineordercheckbox.callOnClick();
                    onlineordercheckbox.setEnabled(false); //disable default
                    radiobtnSwiggy.setChecked(false);
                    radiobtnzomato.setChecked(false);
                    radiobtnubereats.setChecked(true);
                    radiobtnSwiggy.setEnabled(false);
                    radiobtnzomato.setEnabled(false);
                    radiobtnubereats.setEnabled(true);

                    LLPaymentMode.setVisibility(View.GONE);
                    LLCustomercredit.setVisibility(View.GONE);
                }
            }


            // The popup is not cancelable, so this icon is the only way to leave it without
            // saving, and it re-enables LLPrint.
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LLPrint.setEnabled(true);
                    modepaymentpopup.dismiss();
                }
            });


            //Assign Total Amount
            double getbasicamt = 0.0;
            double getpriceamt = 0.0;
            // Both totals come from the cart rows. If the read fails they stay 0.0, and the taxed
            // branches below then show a zero base.
            try {
                DataBaseAdapter anadapter = new DataBaseAdapter(context);
                anadapter.open();
                //get BasicAmt
                getbasicamt = anadapter.GetSalesItemBasicAmount();
                getpriceamt = anadapter.GetSalesItemPriceAmount();
                anadapter.close();
            } catch (Exception e) {
                Log.i("getbasicamt", e.toString());
            }

            //Get the displayed netamount
            getbeforetotalamt = txttotalamt.getText().toString();
            //amount including tax
            double caltotalamt;
            // The tax type picks the base: basic amount for inclusive, price amount for exclusive,
            // and the displayed total otherwise. The base is pre-filled as cash and kept in
            // getcreditAmt until the net defaults further down replace it.
            if (LoginActivity.gettaxtype.equals("inclusive")) {
                //check taxtype || if Tax is Inclusive use basicamt
                LLCgst.setVisibility(View.VISIBLE);
                LLsgst.setVisibility(View.VISIBLE);

                //get without tax amount
                getbeforetotalamt = dft.format(getbasicamt);
                //calculate gst
                getcgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                getsgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                txt_totalamt.setText(getbeforetotalamt);

                // getcreditAmt holds the pre-tax base here. When online price is unchecked, the
                // defaults near the end of the method overwrite it with the rounded net.
                getcreditAmt = getbeforetotalamt;
                edittxt_cash.setText(getcreditAmt); //default

                //Bill Page text set
                txtCgst.setText(getResources().getString(R.string.cgst_txt));
                txtSgst.setText(getResources().getString(R.string.sgst_txt));
                txtCgstValue.setText(getcgstamt);
                txtSgstValue.setText(getsgstamt);
                //net
                //calculate net include tax
                caltotalamt = Double.parseDouble(txt_totalamt.getText().toString()) + Double.parseDouble(getcgstamt) + Double.parseDouble(getsgstamt);

            } else if (LoginActivity.gettaxtype.equals("exclusive")) {
                //check taxtype || if Tax is exclusive use priceamt
                LLCgst.setVisibility(View.VISIBLE);
                LLsgst.setVisibility(View.VISIBLE);

                //get without tax amount
                getbeforetotalamt = dft.format(getpriceamt);
                //calculate gst
                getcgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                getsgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                txt_totalamt.setText(getbeforetotalamt);

                getcreditAmt = getbeforetotalamt;
                edittxt_cash.setText(getcreditAmt); //default

                //Bill Page text set
                txtCgst.setText(getResources().getString(R.string.cgst_txt));
                txtSgst.setText(getResources().getString(R.string.sgst_txt));
                txtCgstValue.setText(getcgstamt);
                txtSgstValue.setText(getsgstamt);
                //net
                //calculate net include tax
                caltotalamt = Double.parseDouble(txt_totalamt.getText().toString()) + Double.parseDouble(getcgstamt);
                // The same sum as the inclusive branch, done in two steps: a base of 100.00 with
                // 2.50 and 2.50 gives 105.00.
                caltotalamt = Double.parseDouble(getsgstamt) + caltotalamt;
            } else {
                //check taxtype || none
                LLCgst.setVisibility(View.GONE);
                LLsgst.setVisibility(View.GONE);
                txt_totalamt.setText(getbeforetotalamt);

                getcreditAmt = getbeforetotalamt;
                edittxt_cash.setText(getcreditAmt); //default

                // Without tax the net is just the displayed total.
                caltotalamt = Double.parseDouble(txt_totalamt.getText().toString());
            }

            //assign discount text value
            if (LoginActivity.getenablediscount.equals("true")) {
                // The discount row appears only when the login setting is "true". Either way the
                // net shown is caltotalamt rounded to a whole number; for example, 104.60 shows as
                // "105.00".
                LLDisc.setVisibility(View.VISIBLE);
                LLNetAmt.setVisibility(View.VISIBLE);
                txtDialog_discount.setVisibility(View.VISIBLE);

                //texts
                txt_discounttxt.setText(getResources().getString(R.string.discount_txt));
                txt_netamounttxt.setText(getResources().getString(R.string.netamt_txt));
                txt_discountpercentage.setText("0.00");
                txt_netamount.setText(dft.format(Math.round(caltotalamt)));
            } else {
                LLDisc.setVisibility(View.GONE);
                LLNetAmt.setVisibility(View.GONE);
                txtDialog_discount.setVisibility(View.GONE);
                txt_netamount.setText(dft.format(Math.round(caltotalamt)));
            }

            // In online-price mode the net row is shown even when discounts are off.
            if (chkboxonlineprice.isChecked()) {
                txt_netamounttxt.setText(getResources().getString(R.string.netamt_txt));
                LLNetAmt.setVisibility(View.VISIBLE);
            }

            //get net amt
            getnetamount = Double.parseDouble(txt_netamount.getText().toString());

            // Recomputes discount, tax and net after each edit. A percent above 0 and up to 100
            // discounts the base. The tax halves are 2.5% of the discounted base and are added
            // only for inclusive or exclusive tax, and the net is rounded. Example: base 200.00
            // with 10 gives a discount of 20.00, taxable 180.00, CGST and SGST 4.50 each, and a
            // net of 189.00.
            txtDialog_discount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty text and a lone "." mean no discount and reset the figures without a
                    // warning. A number outside (0, 100] resets them and shows a warning toast.
                    if (!txtDialog_discount.getText().toString().trim().equals("") && !txtDialog_discount.getText().toString().trim().equals(".")) {
                        double disc = Double.parseDouble(txtDialog_discount.getText().toString().trim());
                        // Bounds are inclusive at 100 and exclusive at 0, so 100 discounts the
                        // whole base and 0 counts as out of range.
                        if (disc > 0.00 && disc <= 100.00) {
                            double discamt = (disc / 100) * Double.parseDouble(getbeforetotalamt);
                            txt_discountpercentage.setText(dft.format(discamt));
                            double cal = Double.parseDouble(getbeforetotalamt) - discamt;
                            //GST
                            getcgstamt = dft.format(cal * 2.5 / 100);
                            getsgstamt = dft.format(cal * 2.5 / 100);
                            //check taxtype
                            if (LoginActivity.gettaxtype.equals("inclusive")) {
                                cal = cal + Double.parseDouble(getcgstamt);
                                cal = (cal + Double.parseDouble(getsgstamt));
                            } else if (LoginActivity.gettaxtype.equals("exclusive")) {
                                cal = cal + Double.parseDouble(getcgstamt);
                                cal = (cal + Double.parseDouble(getsgstamt));
                            }
                            txt_netamount.setText(dft.format(Math.round(cal)));
                            //cgst
                            txtCgstValue.setText(getcgstamt);
                            //sgst
                            txtSgstValue.setText(getsgstamt);
                        } else {
                            //GST
                            getcgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                            getsgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                            //cgst
                            txtCgstValue.setText(getcgstamt);
                            //sgst
                            txtSgstValue.setText(getsgstamt);
                            //get withouttaxamt
                            double netamtval = Double.parseDouble(txt_totalamt.getText().toString());
                            //check taxtype
                            if (LoginActivity.gettaxtype.equals("inclusive")) {
                                netamtval = netamtval + Double.parseDouble(getcgstamt);
                                netamtval = (netamtval + Double.parseDouble(getsgstamt));
                            } else if (LoginActivity.gettaxtype.equals("exclusive")) {
                                netamtval = netamtval + Double.parseDouble(getcgstamt);
                                netamtval = (netamtval + Double.parseDouble(getsgstamt));
                            }
                            txt_netamount.setText(dft.format(Math.round(netamtval)));
                            txt_discountpercentage.setText("0.00");
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.check_discount_message), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            // Resetting disc makes the stored percent 0 after an out-of-range
                            // entry.
                            disc = 0.00;
                        }
                        //get discpercent and amt
                        getdiscper = disc;
                        // The discount amount is read back from its formatted label, so it is
                        // stored rounded to two decimals.
                        getdiscamount = Double.parseDouble(txt_discountpercentage.getText().toString());
                    } else {
                        //GST
                        getcgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                        getsgstamt = dft.format(Double.parseDouble(getbeforetotalamt) * 2.5 / 100);
                        //cgst
                        txtCgstValue.setText(getcgstamt);
                        //sgst
                        txtSgstValue.setText(getsgstamt);
                        //get withouttaxamt
                        double netamtval = Double.parseDouble(txt_totalamt.getText().toString());
                        //check taxtype
                        if (LoginActivity.gettaxtype.equals("inclusive")) {
                            netamtval = netamtval + Double.parseDouble(getcgstamt);
                            netamtval = (netamtval + Double.parseDouble(getsgstamt));
                        } else if (LoginActivity.gettaxtype.equals("exclusive")) {
                            netamtval = netamtval + Double.parseDouble(getcgstamt);
                            netamtval = (netamtval + Double.parseDouble(getsgstamt));
                        }
                        txt_netamount.setText(dft.format(Math.round(netamtval)));
                        txt_discountpercentage.setText("0.00");
                        //get discpercent and amt
                        getdiscper = 0.00;
                        getdiscamount = 0.00;
                    }

                    //Credit Amnt
                    if (chkboxonlineprice.isChecked()) {
                        // In online-price mode the whole net moves into the online field.
                        // Otherwise it goes to cash and getcreditAmt. Either way, any split the
                        // user typed before changing the discount is replaced.
                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(true);
                        edittxt_cash.setText("");
                        edittxt_creditonline.setText(txt_netamount.getText().toString());
                    } else {
                        getcreditAmt = txt_netamount.getText().toString();
                        edittxt_cash.setText(txt_netamount.getText().toString());
                        checkboxcash.setChecked(true);
                    }
                    //set NetAmt
                    getnetamount = Double.parseDouble(txt_netamount.getText().toString());
                }
            });

            //Text Assignment
            onlineordercheckbox.setText(getResources().getString(R.string.payment_onlinevia));//online ordercheckbox
            radiobtnSwiggy.setText(getResources().getString(R.string.via_swiggy));//via swiggyradioButton
            radiobtnzomato.setText(getResources().getString(R.string.via_zomato));//via zomatoradioButton
            radiobtnubereats.setText(getResources().getString(R.string.via_complimentary));//via complimentary/ubereats radioButton

            txt_billnotxt.setText(getResources().getString(R.string.billno_txt));
            txt_billamttxt.setText(getResources().getString(R.string.billamt_txt));
            // displayvoucherno is the voucher shown on screen, set by GetItemGroupList and
            // CalculateTotalandCart from the sales summary.
            txt_billno.setText(displayvoucherno);
            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkupi_txt));
            // Checking a payment box puts the whole net in its own field and clears the other two,
            // so one tap pays the full bill that way. Unchecking changes nothing, and the text
            // watchers below then re-check boxes from their fields.
            checkboxcash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        //get alltotalamt
                        getcreditAmt = txt_netamount.getText().toString();
                        edittxt_cash.setText(txt_netamount.getText().toString()); //default
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_creditcard.setText("");
                        edittxt_creditonline.setText("");
                        modeofpaymentvalue = 1;
                    }
                }
            });
            // Unlike the cash box, the card box does not update getcreditAmt.
            checkboxcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        //get alltotalamt
                        edittxt_creditcard.setText(txt_netamount.getText().toString());
                        checkboxcash.setChecked(false);
                        checkboxonline.setChecked(false);
                        edittxt_cash.setText("");
                        edittxt_creditonline.setText("");
                        modeofpaymentvalue = 2;
                    }
                }
            });

            // Sets mode 3. With the third online category stored, the amount is placed in the cash
            // field instead of the online field.
            checkboxonline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        //get alltotalamt
                        if (selectedOnlineCategory.equals("complimentary")) {
                            // In that category, cash receives the net and the online field is
                            // cleared, although the mode recorded is still 3.
                            getcreditAmt = txt_netamount.getText().toString();
                            edittxt_cash.setText(txt_netamount.getText().toString()); //default
                            edittxt_creditonline.setText("");
                        } else {
                            edittxt_creditonline.setText(txt_netamount.getText().toString());
                            edittxt_cash.setText("");
                        }
                        checkboxcash.setChecked(false);
                        checkboxcard.setChecked(false);
                        edittxt_creditcard.setText("");
                        modeofpaymentvalue = 3;
                    }
                }
            });

            // Opens the credit-customer list for the login branch. The first two columns of each
            // row build a CustomerCreditDialog entry, and choosing one switches this popup to
            // credit mode through the list adapter's row handler.
            txtDialog_creditcustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ArrayList<CustomerCreditDialog> customercreditlist = new ArrayList<CustomerCreditDialog>();
                        customercreditlist.clear();
                        creditpopup = new Dialog(context);
                        creditpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        creditpopup.setContentView(R.layout.creditcust_dialog);

                        ImageView closetext = creditpopup.findViewById(R.id.img_close);
                        ListView lvcreditcust = creditpopup.findViewById(R.id.listview_creditcustomer);
                        lvcreditcust.setAdapter(null);
                        lvcreditcust.setAdapter(new ItemListBaseAdapter(context, itemlist));
                        DataBaseAdapter anadapter = new DataBaseAdapter(context);
                        anadapter.open();
                        Cursor creditcus = anadapter.GetCustomerCreditApp(LoginActivity.getbranchcode);
                        anadapter.close();

                        if (creditcus.getCount() > 0) {

                            // Rows are read by count, moving the cursor after each entry; the
                            // cursor is closed after the list is bound.
                            for (int i = 0; i < creditcus.getCount(); i++) {
                                customercreditlist.add(new CustomerCreditDialog(creditcus.getString(0), creditcus.getString(1)));
                                creditcus.moveToNext();
                            }
                            lvcreditcust.setAdapter(new CustomerCreditListBaseAdapter(context, customercreditlist));
                        } else {
                            Toast toast = Toast.makeText(context, "No Credit Customer  Available", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }


                        creditcus.close();
                        closetext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                creditpopup.dismiss();
                            }
                        });
                        creditpopup.setCanceledOnTouchOutside(false);
                        creditpopup.show();

                    } catch (Exception e) {
                        Log.i("Route value", e.toString());
                    }
                }
            });

            txt_billno.setText(displayvoucherno);

            //while clicking the checkbox enable and disable the card, cash, onlineorder, controls
            onlineordercheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking the online-order box clears, disables and unchecks every payment
                    // field and box and enables the source buttons. Unchecking puts the full net
                    // back into cash with mode 1, clears the source choice and re-enables the
                    // payment controls.
                    if (((CompoundButton) v).isChecked()) {
                        radiobtnSwiggy.setEnabled(true);
                        radiobtnzomato.setEnabled(true);
                        radiobtnubereats.setEnabled(true);
                        edittxt_cash.setText("");
                        edittxt_creditcard.setText("");
                        edittxt_creditonline.setText("");
                        edittxt_cash.setEnabled(false);
                        edittxt_creditcard.setEnabled(false);
                        edittxt_creditonline.setEnabled(false);
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        checkboxcash.setChecked(false);
                        checkboxcard.setEnabled(false);
                        checkboxonline.setEnabled(false);
                        checkboxcash.setEnabled(false);

                    } else {
                        //get alltotalamt
                        getcreditAmt = txt_netamount.getText().toString();
                        edittxt_cash.setText(txt_netamount.getText().toString()); //default

                        //enable texts
                        edittxt_cash.setEnabled(true);
                        edittxt_creditcard.setEnabled(true);
                        edittxt_creditonline.setEnabled(true);
                        radiobtnSwiggy.setEnabled(false);
                        radiobtnzomato.setEnabled(false);
                        radiobtnubereats.setEnabled(false);
                        //deselect checkbox
                        checkboxcard.setChecked(false);
                        checkboxonline.setChecked(false);
                        checkboxcash.setChecked(true);
                        modeofpaymentvalue = 1;
                        radiobtnSwiggy.setChecked(false);
                        radiobtnzomato.setChecked(false);
                        radiobtnubereats.setChecked(false);
                        checkboxcard.setEnabled(true);
                        checkboxonline.setEnabled(true);
                        checkboxcash.setEnabled(true);
                    }
                }
            });
            // The three watchers keep each box in step with its field: a positive number checks
            // the box, and empty text, ".", zero or a negative number unchecks it.
            edittxt_cash.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String strcash = s.toString();
                    // The short-circuit order makes empty text and a lone "." skip parseDouble.
                    if (Utilities.isNullOrEmpty(strcash) || strcash.equals(".") || Double.parseDouble(strcash) <= 0) {
                        checkboxcash.setChecked(false);
                    } else checkboxcash.setChecked(true);
                }
            });
            edittxt_creditcard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String strcash = s.toString();
                    if (Utilities.isNullOrEmpty(strcash) || strcash.equals(".") || Double.parseDouble(strcash) <= 0) {
                        checkboxcard.setChecked(false);
                    } else checkboxcard.setChecked(true);
                }
            });
            edittxt_creditonline.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String strcash = s.toString();
                    if (Utilities.isNullOrEmpty(strcash) || strcash.equals(".") || Double.parseDouble(strcash) <= 0) {
                        checkboxonline.setChecked(false);
                    } else checkboxonline.setChecked(true);
                }
            });

            // Reads and checks the payment before saving. Empty fields count as 0, and text that
            // cannot be parsed stops the save with the amount-error toast.
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customername = txtDialog_Customername.getText().toString();
                    cusmobileno = txtDialog_Customermobno.getText().toString();
                    try {
                    //isempty
                    if (edittxt_cash.getText().toString().trim().equals("")) {
                        // An empty field means nothing was paid that way.
                        getcashamount = 0;
                    } else {
                        getcashamount = Double.parseDouble(edittxt_cash.getText().toString());//must match with the netamount
                    }
                    //isempty
                    if (edittxt_creditcard.getText().toString().trim().equals("")) {
                        getcreditamout = 0;
                    } else {
                        getcreditamout = Double.parseDouble(edittxt_creditcard.getText().toString());//must match with the netamount
                    }

                    if (edittxt_creditonline.getText().toString().trim().equals("")) {
                        getonlineamount = 0;
                    } else {
                        getonlineamount = Double.parseDouble(edittxt_creditonline.getText().toString());
                    }
                    } catch (NumberFormatException e) {
                        Toast toast = Toast.makeText(context, getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        return;
                    }
                    //get ordertype and mode of payment value
                    getonlineorder = "";
                    // For an online order the typed amounts are not checked. The checked source
                    // sets getonlineorder and a mode from 4 to 6; if more than one is checked, the
                    // later checks win. With no source selected, the save stops with a toast.
                    if (onlineordercheckbox.isChecked()) {
                        //check which radio button is checked
                        if (radiobtnSwiggy.isChecked()) {
                            getonlineorder = "Swiggy";
                            modeofpaymentvalue = 4;
                        }
                        if (radiobtnzomato.isChecked()) {
                            getonlineorder = "Zomato";
                            modeofpaymentvalue = 5;
                        }
                        if (radiobtnubereats.isChecked()) {
                            getonlineorder = "Complimentary";
                            modeofpaymentvalue = 6;
                        }
                        if (getonlineorder.equals("")) {
                            Toast toast = Toast.makeText(context, "Select the online order source", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                    } else {
                        //get paid amt, check if empty and check whether it equals with netamount
                        if (getcashamount == 0 && getcreditamout == 0 && getonlineamount == 0) {
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                        // The split must match the net to the cent. Both sides are scaled by 100
                        // and rounded before the comparison, so 104.999 paid against 105.00 passes
                        // (10500 equals 10500) while 104.98 fails.
                        double getpaidtotalamt = getcashamount + getcreditamout + getonlineamount;
                        //check with the net amount
                        if (Math.round(Double.parseDouble(txt_netamount.getText().toString()) * 100) != Math.round(getpaidtotalamt * 100)) {
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                    }

                    // In online-price mode the paid amounts are zeroed after validation, and the
                    // whole net is recorded as the online order amount.
                    if (chkboxonlineprice.isChecked()) {
                        getcashamount = 0;
                        getcreditamout = 0;
                        getonlineamount = 0;
                        getonlineorderamount = Double.parseDouble(txt_netamount.getText().toString());
                    }
                    //check if the mobile is valid else warn
                    if (!validatecusmobilno(cusmobileno)) {
                        // A short mobile number keeps the popup open for correction;
                        // validatecusmobilno has already shown the toast.
                        LLPrint.setEnabled(true);
                        return;
                    }
                    //set NetAmt
                    getnetamount = Double.parseDouble(txt_netamount.getText().toString());
                    // The popup closes before the insert, so the outcome is shown by
                    // showSavePopup's toasts and printBill.
                    modepaymentpopup.dismiss();
                    showSavePopup();
                }
            });

            // Initial defaults. Online-price mode starts with every field empty; otherwise the
            // full net is pre-filled as cash with mode 1. The watchers are already attached, so
            // these setText calls also set the boxes.
            if (chkboxonlineprice.isChecked()) {
                checkboxcash.setChecked(false);
                edittxt_cash.setText("");
                edittxt_creditcard.setText("");
                edittxt_creditonline.setText("");
            } else {
                //get alltotalamt
                getcreditAmt = txt_netamount.getText().toString();
                edittxt_cash.setText(txt_netamount.getText().toString()); //default
                edittxt_creditcard.setText("");
                edittxt_creditonline.setText("");
                checkboxcash.setChecked(true);
                modeofpaymentvalue = 1;
            }

            // Neither outside taps nor the Back key close the popup.
            modepaymentpopup.setCanceledOnTouchOutside(false);
            modepaymentpopup.setCancelable(false);
            modepaymentpopup.show();
        } catch (Exception e) {
            DataBaseAdapter anadapter;
            anadapter = new DataBaseAdapter(context);
            anadapter.open();
            anadapter.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            anadapter.close();
        }
    }

    /**
     * Inserts the sale using the fields the payment popup filled. A credit customer sets every
     * paid amount to 0 and uses mode 7; otherwise the credit amount is sent as "0". A result
     * beginning with "success" goes to printBill, and any other result containing '~' shows a save
     * error.
     */
    public void showSavePopup() {
        DataBaseAdapter databaseAdapter = null;
        try {
            LLPrint.setEnabled(false);
            databaseAdapter = new DataBaseAdapter(context);
            databaseAdapter.open();
            // An empty name is stored as a single space.
            if (customername.equals("") || customername.equals(null)) {
                customername = " ";
            }
            if (getcreditCustomerCode.equals("0")) {
                getcreditAmt = "0";
            }else {
                getcashamount = 0.0;
                getcreditamout = 0;
                getonlineamount = 0.00;
                modeofpaymentvalue=7;
            }

            // getbeforetotalamt is the pre-tax base the popup computed. The online-price flag is
            // read from the checkbox at save time.
            String getstatus = databaseAdapter.InsertSalesItemDetails(modeofpaymentvalue, cusmobileno, customername, getcashamount, getcreditamout, getonlineamount, getonlineorder, getnetamount, getdiscper, getdiscamount, Double.parseDouble(getbeforetotalamt), chkboxonlineprice.isChecked(), getonlineorderamount, getcreditCustomerCode,getcreditAmt);

            // A result without '~' after its first character ends here without a message.
            if (getstatus.indexOf("~") > 0) {

                String[] getstatusarray = getstatus.split("~");

                if (getstatusarray[0].equals("success")) {

                    printBill(getstatus);

                } else {
                    Toast toastsaved = Toast.makeText(context, getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toastsaved.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toastsaved.show();
                }
            }
        } catch (Exception e) {

            DataBaseAdapter dbaErrorLog = new DataBaseAdapter(context);
            dbaErrorLog.open();
            dbaErrorLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbaErrorLog.close();
            Toast toast = Toast.makeText(context, getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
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
    }

    /**
     * True when the active network is connected or connecting; false when there is no active
     * network.
     */
    public boolean isConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) root.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    /**
     * Runs after a successful insert. It resets the stored price category, then prints through the
     * first matching route: the device model string, then the USB printer when enabled, otherwise
     * the Wi-Fi printer. Afterwards it starts sync and reopens ItemGroupActivity, except when a
     * KOT dialog is showing, in which case that dialog's buttons reopen it. When a step throws,
     * sync and navigation still run from the handlers below.
     */
    public void printBill(String getstatus) {
        // True when showPopupForKOT opened its dialog and so left navigation to that dialog's
        // buttons.
        boolean insideifout = false;
        Exception printError = null;
        try {
            // Stored before printing, so the next screen load starts on the default category.
            PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, "no");
            Toast toastsaved = Toast.makeText(context, getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toastsaved.setGravity(Gravity.BOTTOM, 0, 0);
            }
            toastsaved.show();

            try {
                LLPrint.setEnabled(true);
                boolean isprinted = false;
                // A print-started flag that is already true is cleared here, and the method
                // returns without printing, syncing or navigating.
                if (PreferenceMangr.getBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED)) {
                    PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
                    return;
                }

                // The model string picks the device's built-in printer helper. Some branches use
                // equals and others contains, so any model containing one of the checked
                // substrings takes that branch.
                if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    isprinted = PalmtecPrinter.GetPalmtecSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                } else if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                    isprinted = new SunMiPrinter().GetSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                    // The second and third routes also offer a KOT print after the bill; the first
                    // and fourth go straight to sync and navigation.
                    insideifout = showPopupForKOT(getstatus.split("~")[1], getstatus.split("~")[2],"sales");
                } else if (ItemGroupActivity.model.equals("T2mini") || ItemGroupActivity.model.equals("T2")
                        || ItemGroupActivity.model.equals("T1mini") || ItemGroupActivity.model.contains("T1")
                        || ItemGroupActivity.model.contains("D2s") || ItemGroupActivity.model.equals("D2s_PLUS")|| ItemGroupActivity.model.contains("SGT")|| ItemGroupActivity.model.equals("SGT-664")) {
                    isprinted = new SunMiPrinter().GetSalesT2MiniBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                    insideifout = showPopupForKOT(getstatus.split("~")[1], getstatus.split("~")[2],"salesT2Mini");
                } else if (ItemGroupActivity.model.equals("Z100")) {
                    isprinted = new TVSZCSPrinter().getSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                } else if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {
                    String finalusbPrinterName = Utilities.getConnectedUSBPrinterName(context);
                    if (!Utilities.isNullOrEmpty(finalusbPrinterName)) {
                        if (finalusbPrinterName.equals("NGX")) {
                            isprinted = new NGX_TP3XX_Printer(context).getSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                            insideifout = showPopupForKOT(getstatus.split("~")[1], getstatus.split("~")[2], "Usbsales");
                        } else if (finalusbPrinterName.equals("RUGTEK")) {
                            // The RTPrinter comes from the application object. Without one,
                            // isprinted stays false and the not-connected path below runs.
                            this.rtPrinter = BaseApplication.getInstance().getRtPrinter();
                            if (rtPrinter != null) {
                                // Creates the text style if onCreateView did not, because
                                // PrintDesign and UsbPrinterForKOT change it in place.
                                if (textSetting == null) {
                                    textSetting = new TextSetting();
                                    curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                                    textSetting.setEscFontType(curESCFontType);
                                }
                                GetSalesRegtekBillPrint(getstatus.split("~")[1], getstatus.split("~")[2]);
                                insideifout = showPopupForKOT(getstatus.split("~")[1], getstatus.split("~")[2], "Usbsales");
                                // Counted as printed once the commands have been built and handed
                                // to the printer; the asynchronous writes give no result back
                                // here.
                                isprinted = true;
                            }
                        }
                    } else {
                        Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    // Any other device falls back to the Wi-Fi printer helper.
                    isprinted = new WifiPrinter().GetSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                }

                // Clears the flag that PrintDesign sets, so the check at the top of the next call
                // does not skip the next bill.
                PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);

                // Sync starts whether or not printing worked, because the sale is already stored.
                syncSalesDetails();

                // A failed print shows a toast and still reopens ItemGroupActivity.
                if (!isprinted) {
                    Toast toastprinterconnect = Toast.makeText(context, getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toastprinterconnect.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toastprinterconnect.show();

                    startActivity(new Intent(context, ItemGroupActivity.class));
                } else {

                    // With branch KOT on, navigation is left to the KOT dialog only when one was
                    // shown. KOT on with no KOT items in the bill still navigates from here.
                    if (checkBranchKOTEnabled()) {
                        if (!insideifout) {
                            startActivity(new Intent(context, ItemGroupActivity.class));
                        }
                    }else {
                        startActivity(new Intent(context, ItemGroupActivity.class));
                    }

                }
            } catch (Exception e) {
                // The fallback repeats the flag reset, the toast, sync and navigation. An error
                // inside it is kept and handled once more below.
                try {
                    LLPrint.setEnabled(true);
                    PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
                    Toast toastprinterconnect = Toast.makeText(context, getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toastprinterconnect.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toastprinterconnect.show();
                    syncSalesDetails();

                    if (checkBranchKOTEnabled()) {
                        if (!insideifout) {
                            startActivity(new Intent(context, ItemGroupActivity.class));
                        }
                    }else {
                        startActivity(new Intent(context, ItemGroupActivity.class));
                    }

                } catch (Exception e1) {
                    printError = e1;
                }
            }
        } catch (Exception e) {
            printError = e;
        }

        // Reached when an error escaped the inner handling or came from the toast before it. The
        // flag is cleared, the error is logged, and the same sync and navigation rules run.
        if (printError != null) {
            PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
            DataBaseAdapter dbaErrorLog = new DataBaseAdapter(context);
            dbaErrorLog.open();
            dbaErrorLog.insertErrorLog(printError.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbaErrorLog.close();

            syncSalesDetails();

            if (checkBranchKOTEnabled()) {
                if (!insideifout) {
                    startActivity(new Intent(context, ItemGroupActivity.class));
                }
            }else {
                startActivity(new Intent(context, ItemGroupActivity.class));
            }
        }


    }

    /**
     * Starts background work only when a network is available: the sales upload when auto_sync is
     * yes, and a second sync task when a boolean preference is set.
     */
    public void syncSalesDetails() {
        if (Utilities.isNetworkConnection()) {
            if (auto_sync.equals("yes") || auto_sync.equals("Yes") || auto_sync.equals("YES")) {

                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                new AsyncActivity(context, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // Uses getActivity(), so this needs the fragment to still be attached when the sync
            // starts.
            if (PreferenceMangr.getBoolean(getActivity().getApplicationContext(), "KEY_TCS_API_SYNC")) {
                Log.d("BillFragment", " KEY_TCS_API_SYNC : enabled");
                new AsyncActivity(context, "ASYNC_KIAL_SYNC").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }


        }

    }

    /**
     * Returns "yes" or "no" for whether the temp cart has rows and stores the same value in
     * getres. If the query throws, the error is logged and the previous getres is returned.
     */
    public String CheckCartItemListData() {
        try {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor cursor = dataBaseAdapter.GetCartItems();
            dataBaseAdapter.close();
            if (cursor.getCount() > 0) {
                getres = "yes";
            } else {
                getres = "no";
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            DataBaseAdapter dbaErrorLog = new DataBaseAdapter(context);
            dbaErrorLog.open();
            dbaErrorLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbaErrorLog.close();
        }
        return getres;
    }

    /**
     * Reloads the cart RecyclerView from the temp cart and sets getres, creating a new adapter and
     * layout manager on each call. With updateCategory true, column 4 of the first cart row is
     * stored as the price category and the theme is reloaded, so the colours follow the category
     * the cart was built in.
     */
    public void GetCartItemList(boolean... updateCategory) {
        try {
            boolean updateCategoryTheam = false;
            // The varargs parameter lets callers omit it; only the first value counts, and it
            // defaults to false.
            if (updateCategory != null && updateCategory.length > 0) {
                updateCategoryTheam = updateCategory[0];
            }
            cartitemlist.clear();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor cursor = dataBaseAdapter.GetCartItems();
            dataBaseAdapter.close();
            String priceCategory = "";
            if (cursor.getCount() > 0) {
                getres = "yes";
                if (updateCategoryTheam) {
                    // Read before the loop advances the cursor, so the value comes from the first
                    // cart row.
                    priceCategory = cursor.getString(4);
                }
                Log.e("", "Taker away change : GetCartItemList : priceCategory : " + priceCategory);
                for (int i = 0; i < cursor.getCount(); i++) {
                    cartitemlist.add(new ItemListData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), "0"));
                    cursor.moveToNext();
                }

                // A new adapter per reload means a swipe's removeItem animation is followed by a
                // full rebind.
                mAdapter = new CartListAdapter(context, cartitemlist);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(root.getContext());
                lv_cartsales_items.setLayoutManager(linearLayoutManager);
                lv_cartsales_items.setItemAnimator(new DefaultItemAnimator());
                lv_cartsales_items.setAdapter(mAdapter);

            } else {
                getres = "no";
                lv_cartsales_items.setAdapter(null);
            }
            if (cursor != null) {
                cursor.close();
            }

            // An empty cart stores an empty category, which loadThemeColorBasedOnPriceCategory
            // treats as the default and shows theme 0.
            if (updateCategoryTheam) {
                //Change theme BG
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, priceCategory);
                loadThemeColorBasedOnPriceCategory();
            }

        } catch (Exception e) {
            DataBaseAdapter dbaErrorLog = new DataBaseAdapter(context);
            dbaErrorLog.open();
            dbaErrorLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbaErrorLog.close();
        }
    }

    /**
     * Reads the settings row: column 0 is the payment-popup flag, column 1 the auto-sync flag and
     * column 2 the USB-printer flag, all into static fields. The online-price box is shown only
     * when the popup flag is yes, so online prices are offered only on screens where the payment
     * popup runs.
     */
    public void VisibityCheck() {

        DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);

        try {
            databaseAdapter.open();
            // With no settings row, the three flags keep their previous static values.
            Cursor cursor = databaseAdapter.checkpaymentpopup();
            if (cursor.getCount() > 0) {
                payment_type_popup = cursor.getString(0);
                auto_sync = cursor.getString(1);
                enable_usbprinter = cursor.getString(2);
                if (cursor.getString(0).equals("yes") || cursor.getString(0).equals("Yes") || cursor.getString(0).equals("YES")) {
                    chkboxonlineprice.setVisibility(View.VISIBLE);
                } else {
                    chkboxonlineprice.setVisibility(View.GONE);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Errors are not logged; the helper is closed and the flags stay as they were.
            databaseAdapter.close();
        } finally {
            databaseAdapter.close();
        }

    }

    /**
     * Reloads the groups, voucher number, bill date and cart summary in one pass. When ifqtyadd is
     * empty and no group is selected, the first group becomes the selection, and the item list is
     * reloaded at the end.
     */
    public void GetItemGroupList() {
        try {
            itemgrouplistdata.clear();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            Cursor cursor = dataBaseAdapter.GetItemGroupCode(LoginActivity.getbranchcode);
            Cursor cursorsales = dataBaseAdapter.GetSalesDetails();

            // getvoucherno is refreshed here, so temp-sales writes after this call use the
            // database's current voucher.
            getvoucherno = dataBaseAdapter.GetVoucherNo();

            // Regenerates the shared date fields in LoginActivity from the database before they
            // are shown.
            LoginActivity.getcurrentdatetime = dataBaseAdapter.GenCurrentCreatedDate();
            LoginActivity.getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();

            txt_billdate.setText(LoginActivity.getcurrentdatetime);

            dataBaseAdapter.close();

            // Summary columns: 0 voucher, 1 cart count, 2 total. If several rows come back, the
            // last row's values stay on screen.
            if (cursorsales.getCount() > 0) {
                for (int i = 0; i < cursorsales.getCount(); i++) {
                    txtcart.setText(cursorsales.getString(1));
                    txttotalamt.setText(dft.format(Double.parseDouble(cursorsales.getString(2))));
                    txtvoucherno.setText(getResources().getString(R.string.bill_no) + " : " + cursorsales.getString(0));
                    displayvoucherno = cursorsales.getString(0);
                    boolean getlastsync = Boolean.parseBoolean(cursorsales.getString(3));
                    cursorsales.moveToNext();
                }
            }

            if (cursor.getCount() > 0) {

                if (ifqtyadd.equals("")) {
                    // getitemgroupcode is static, so a group picked earlier is kept unless it is
                    // empty or "0".
                    if (getitemgroupcode.equals(null) || getitemgroupcode.equals("") || getitemgroupcode.equals("0")) {
                        getitemgroupcode = cursor.getString(0);
                        getstaticitemgroupname = cursor.getString(1);
                    }
                }

                for (int i = 0; i < cursor.getCount(); i++) {
                    // Group name is column 1, code column 0, and column 2 is the count that drives
                    // the badge and card colour in ItemGroupListAdapter.
                    itemgrouplistdata.add(new ItemGroupListDetailsData(cursor.getString(1), cursor.getString(0), cursor.getInt(2)));
                    cursor.moveToNext();
                }
                itemGroupListAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(itemGroupListAdapter);
            } else {
                // With no groups, an empty adapter is still bound so the strip clears, and a toast
                // explains why.
                itemGroupListAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(itemGroupListAdapter);

                Toast toastitemgroup = Toast.makeText(context, getResources().getString(R.string.no_item_group_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toastitemgroup.setGravity(Gravity.CENTER, 0, 0);
                }
                toastitemgroup.show();
            }

            if (cursor != null) {
                cursor.close();
            }

            if (cursorsales != null) {
                cursorsales.close();
            }

            // The item-list buttons set ifqtyadd to "yes", so their own refreshes skip this reload
            // and keep the bound list.
            if (ifqtyadd.equals("")) {
                GetItemDataList(false);
            }
        } catch (Exception e) {
            DataBaseAdapter dbaErrorLog = new DataBaseAdapter(context);
            dbaErrorLog.open();
            dbaErrorLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbaErrorLog.close();
        }
    }

    /**
     * Handles a swipe on a cart row. It removes the row from the adapter, deletes its temp-sales
     * row under the current voucher, and reloads the cart and groups. ifqtyadd is cleared so the
     * item list reloads with the new quantities.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            // get the removed item name and code
            String name = cartitemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String id = cartitemlist.get(viewHolder.getAdapterPosition()).getItemcode();

            final ItemListData deletedItem = cartitemlist.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            DeleteTempSales(id);
            ifqtyadd = "";
            GetCartItemList();
            GetItemGroupList();
        }
    }

    /**
     * Deletes one item's temp-sales row for the current voucher and branch. Errors are logged, and
     * callers refresh the screen afterwards either way.
     */
    public void DeleteTempSales(String Itemcode) {
        DataBaseAdapter mDbHelper = null;
        try {
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            mDbHelper.DeleteTempSalesItemDetails(Itemcode, getvoucherno, LoginActivity.getbranchcode);
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    /*
     * ---------GetItemDataList()- This method getting the list of items
     * of the selected item group-----------------
     */
    public void GetItemDataList(boolean onlineprice) {
        // A true argument forces online prices, and false falls back to the online-price box. The
        // stored category decides which online price applies. An empty result leaves the list
        // unbound and shows a toast.
        try {
            itemlist.clear();
            lv_sales_items.setAdapter(null);
            DataBaseAdapter mDbHelper = null;

            // So false means "use the box", not "use normal prices".
            if (onlineprice != true) {
                onlineprice = chkboxonlineprice.isChecked();
            }
            String selected_Category;
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();

            //Taker away change
            selected_Category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
            Log.e("", "Taker away change : GetItemDataList : priceCategory : "+selected_Category);
            // The group code, price mode and category together select which prices the rows carry.
            Cursor mcursor = mDbHelper.GetItems_withPrice(getitemgroupcode, onlineprice, selected_Category);
            mDbHelper.close();
            // The list was unbound above, so an empty result shows no rows from the previous
            // group.
            if (mcursor.getCount() > 0) {
                for (int i = 0; i < mcursor.getCount(); i++) {
                    itemlist.add(new ItemListData(mcursor.getString(0), mcursor.getString(1), mcursor.getString(2), mcursor.getString(3), mcursor.getString(4)));
                    mcursor.moveToNext();
                }
                adapter = new ItemListBaseAdapter(context, itemlist);
                lv_sales_items.setAdapter(adapter);
            } else {
                Toast toastalert = Toast.makeText(context, getResources()
                        .getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toastalert.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER_VERTICAL, 0, 0);
                }
                toastalert.show();
            }
            if (mcursor != null) {
                mcursor.close();
            }
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        }
    }

    /**
     * Refreshes getvoucherno, the cart count, the total and the displayed voucher from the sales
     * summary. Unlike GetItemGroupList it leaves every list as it is.
     */
    public void CalculateTotalandCart() {
        DataBaseAdapter mDbHelper = null;
        try {
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            Cursor cursor = mDbHelper.GetSalesDetails();
            // Refreshing the voucher here keeps later temp writes on the voucher the database
            // reports.
            getvoucherno = mDbHelper.GetVoucherNo();

            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    txtcart.setText(cursor.getString(1));
                    txttotalamt.setText(dft.format(Double
                            .parseDouble(cursor.getString(2))));
                    displayvoucherno = cursor.getString(0);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    /**
     * Asks the database to check the item's temp row and delete it, using ItemGroupFragment's
     * static voucher number rather than this fragment's. The totals are refreshed when the result
     * is "success".
     */
    public void checkCartAndDeleteTempSales(String id) {
        DataBaseAdapter mDbHelper = null;
        try{
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            String status = mDbHelper.checkCartAndDeleteTempSalesItemDetails(id, ItemGroupFragment.getvoucherno, LoginActivity.getbranchcode);
            if(status.equals("success")){
                CalculateTotalandCart();
            }
        }catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    /**
     * Writes an item's quantity, rate and amount for the current voucher, group and stored price
     * category. A quantity of 0 is written as well; the minus handlers delete the row afterwards
     * when the count reaches 0.
     */
    public void InsertTempsales(String id, String qty, String rate, String amount) {
        DataBaseAdapter mDbHelper = null;
        try {
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            String selected_Category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
            // The empty fourth argument and the stored category are passed unchanged to the
            // database helper.
            mDbHelper.InsertTempSalesItemDetails(getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", id, qty, rate, String.valueOf(amount), getitemgroupcode, selected_Category);
            LLPrint.setEnabled(true);
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            LLPrint.setEnabled(true);
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    /**
     * Hides the soft keyboard of the focused view; with no focused view, nothing happens.
     */
    private void closeKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     * --------------OpenEditQty()-Method is a popup window for editing item
     * qickly------------
     */
    public void OpenEditQty(String itemgroup, String itemname, String rate, String qty, String itemcode) {
        // Quantity dialog. OK first runs the check-and-delete on the item's temp row. An empty
        // value then deletes the row, a positive integer writes quantity times rate, and 0 writes
        // nothing. The group strip and cart reload afterwards.
        try {
            final Dialog alertpopup = new Dialog(context);
            alertpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertpopup.setContentView(R.layout.itemeditqty);
            ImageView cancle = (ImageView) alertpopup
                    .findViewById(R.id.img_close);
            Button btn_ok = (Button) alertpopup.findViewById(R.id.btn_ok);
            TextView txtgroup = (TextView) alertpopup
                    .findViewById(R.id.itemgrouptxt);
            final EditText edittxt_qty = (EditText) alertpopup
                    .findViewById(R.id.edittxt_itemqty);
            TextView txtname = (TextView) alertpopup
                    .findViewById(R.id.txt_itemname);
            TextView txtrate = (TextView) alertpopup
                    .findViewById(R.id.txt_rate);
            txtgroup.setText(itemgroup);
            txtname.setText(itemname);
            txtrate.setText(dft.format(Double.parseDouble(rate)));
            edittxt_qty.setText(qty);
            edittxt_qty.requestFocus();
            cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertpopup.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Runs before the new value is read, so the stored row is checked first
                    // whatever is typed.
                    checkCartAndDeleteTempSales(itemcode);
                    if (edittxt_qty.getText().toString().trim().equals("")
                            || edittxt_qty.getText().toString().equals(null)) {
                        edittxt_qty.setText("");
                        DeleteTempSales(itemcode);
                        CalculateTotalandCart();
                    } else {
                        // For example, quantity 3 at rate 40.00 writes an amount of 120.0; 0 skips
                        // the write and only refreshes the totals.
                        if (Integer.parseInt(edittxt_qty.getText().toString()) > 0) {
                            LLPrint.setEnabled(false);
                            double tot = (Double.parseDouble(edittxt_qty.getText().toString())) * (Double.parseDouble(rate));
                            InsertTempsales(itemcode, edittxt_qty.getText().toString(), rate, String.valueOf(tot));
                        }
                        CalculateTotalandCart();
                    }
                    // Clearing ifqtyadd makes GetItemGroupList reload the item list so its
                    // quantities match the edit.
                    ifqtyadd = "";
                    alertpopup.dismiss();
                    GetItemGroupList();
                    GetCartItemList();
                    closeKeyboard();
                }
            });
            alertpopup.setCanceledOnTouchOutside(false);
            alertpopup.show();
        } catch (Exception e) {
            Log.i("Route value", e.toString());
        }
    }

    // check item price list
    public String GetItemList() {
        // Checks whether the current group has items at the current price mode, without binding
        // anything. Returns "success" or "failure", or "" when an error was logged.
        String status = "";
        try {
            String selected_Category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
            DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();

            boolean OnlinePriceFlag = false;
            // Online prices are used only when the normal box is unchecked and the online box is
            // checked.
            OnlinePriceFlag = (chkboxnormalprice.isChecked() == false && chkboxonlineprice.isChecked() == true);
            Cursor itemlistcur = mDbHelper.GetItems_withPrice(getitemgroupcode, OnlinePriceFlag, selected_Category);
            mDbHelper.close();
            if (itemlistcur.getCount() > 0) {
                status = "success";
            } else {
                status = "failure";
            }
            if (itemlistcur != null) {
                itemlistcur.close();
            }
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        }
        return status;
    }

    /**
     * Accepts an empty number or any of 10 or more characters. A shorter non-empty one shows a
     * toast and fails. Only the length is checked.
     */
    public boolean validatecusmobilno(String Mobileno) {
        boolean flagvalidcuscode;
        if (!Mobileno.equals("") && Mobileno.length() < 10) {
            Toast toastalert = Toast.makeText(context, "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toastalert.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL, 0, 0);
            }
            toastalert.show();
            flagvalidcuscode = false;

        } else {
            flagvalidcuscode = true;
        }
        return flagvalidcuscode;
    }

    /**
     * Offers a KOT print after a bill when the branch has KOT on and the bill has KOT items.
     * printBill reads the return value right away: true means the dialog is showing and its
     * buttons will open ItemGroupActivity, false means no dialog was shown. Later writes from the
     * click handlers do not change what was already returned.
     */
    public boolean showPopupForKOT(String voucherno, String printNo, String from) {
        // A one-element array, because the anonymous listeners can only capture effectively final
        // locals but still need to write the result.
        boolean[] boolPrint = new boolean[1];
        boolPrint[0] = true;
        SunMiPrinter sunMiPrinter = new SunMiPrinter();
        try {
            DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            boolean isBranchKOTEnabled = mDbHelper.GetBranchWiseKOTEnabled();
            boolean isShowKOTOption = mDbHelper.checkLastBillHasKOTItems(voucherno, printNo);
            mDbHelper.close();

            // Both the branch setting and the bill's items must allow KOT; otherwise false tells
            // printBill to navigate itself.
            if (isBranchKOTEnabled && isShowKOTOption) {
                final Dialog dialogKOT = new Dialog(context);
                dialogKOT.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogKOT.setContentView(R.layout.kotprintpopup);

                TextView YesAction, NoAction;
                YesAction = (TextView) dialogKOT.findViewById(R.id.txtYesAction);
                NoAction = (TextView) dialogKOT.findViewById(R.id.txtNoAction);

                YesAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // from picks the KOT printer path that matches the bill print which came
                        // before it.
                        if(from.equals("sales")){
                            try {
                                dialogKOT.dismiss();
                                boolPrint[0] = sunMiPrinter.SendDataToPrinterForKOT(voucherno, printNo, context);
                            } catch (Exception e) {
                                boolPrint[0] = false;
                            }
                        }else if(from.equals("salesT2Mini")){
                            try {
                                dialogKOT.dismiss();
                                boolPrint[0] = sunMiPrinter.SendDataToT2MiniPrinterForKOT(voucherno, printNo, context);
                            } catch (Exception e) {
                                boolPrint[0] = false;
                            }
                        }else if(from.equals("Usbsales") ){
                            try {
                                boolean isUSBPrinter = enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES");
                                if (isUSBPrinter) {
                                    String mPrinterName = Utilities.getConnectedUSBPrinterName(context);
                                    if (Utilities.isNullOrEmpty(mPrinterName)) {
                                        Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (mPrinterName.equals("NGX")) {
                                        dialogKOT.dismiss();
                                        boolPrint[0] = NGX_TP3XX_Printer.GetKOTPrint(voucherno, printNo, context);
                                        if (!boolPrint[0]) {
                                            Intent ij = new Intent(context, ItemGroupActivity.class);
                                            startActivity(ij);
                                        }
                                    } else if (mPrinterName.equals("RUGTEK")) {
                                        // rtPrinter is set by printBill's USB branch; when it is
                                        // missing, the user is told and sent back to
                                        // ItemGroupActivity.
                                        if (rtPrinter != null) {
                                            dialogKOT.dismiss();
                                            boolPrint[0] = UsbPrinterForKOT(voucherno, printNo);
                                            if (!boolPrint[0]) {
                                                Intent ij = new Intent(context, ItemGroupActivity.class);
                                                startActivity(ij);
                                            }
                                        } else {
                                            dialogKOT.dismiss();
                                            Toast toastalert = Toast.makeText(context, getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                toastalert.setGravity(Gravity.CENTER_HORIZONTAL
                                                        | Gravity.CENTER_VERTICAL, 0, 0);
                                            }
                                            toastalert.show();
                                            Intent ij = new Intent(context, ItemGroupActivity.class);
                                            startActivity(ij);
                                        }
                                    }
                                } else {
                                    dialogKOT.dismiss();
                                    Intent ij = new Intent(context, ItemGroupActivity.class);
                                    startActivity(ij);
                                }
                            } catch (Exception e) {
                                boolPrint[0] = false;
                                Intent ij = new Intent(context, ItemGroupActivity.class);
                                startActivity(ij);

                            }
                        }
                        // A successful KOT print then opens ItemGroupActivity.
                        if (boolPrint[0]) {
                            Intent ij = new Intent(context, ItemGroupActivity.class);
                            startActivity(ij);
                        }
                    }
                });

                // Declining the KOT just closes the dialog and opens ItemGroupActivity.
                NoAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogKOT.dismiss();
                        Intent ij = new Intent(context, ItemGroupActivity.class);
                        startActivity(ij);
                    }
                });
                dialogKOT.setCanceledOnTouchOutside(false);
                dialogKOT.show();
            } else {
                boolPrint[0] = false;
            }
        } catch (Exception ex) {
            boolPrint[0] = false;
            Log.d("PrinterConnectivity", String.valueOf(ex.getLocalizedMessage()));
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        }
        return boolPrint[0];
    }

    /**
     * Reads the branch KOT setting from the database. Returns false on any error.
     */
    public boolean checkBranchKOTEnabled() {
        boolean isBranchKOTEnabled = false;
        try {
            DataBaseAdapter mDbHelper;
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            isBranchKOTEnabled = mDbHelper.GetBranchWiseKOTEnabled();
            mDbHelper.close();
        } catch (Exception ex) {

        }
        return isBranchKOTEnabled;
    }

    /**
     * True when the device has at least one interface whose class code is 7. A null device or one
     * without interfaces returns false.
     */
    private static boolean isPrinterDevice(UsbDevice device) {

        if (device == null)
            return false;

        if (device.getInterfaceCount() == 0)
            return false;

        for(int i=0; i <device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == 7) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lists attached USB devices that pass isPrinterDevice into mList and returns how many there
     * are.
     */
    private int getUsbCount() {
        mList = new ArrayList<>();
        UsbManager mUsbManager = (UsbManager) root.getContext().getSystemService(Context.USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();

        while (mDeviceIterator.hasNext()) {
            UsbDevice device = mDeviceIterator.next();
            if(isPrinterDevice(device)) {
                mList.add(device);
            }
        }

        return mList.size();
    }

    /**
     * Bill print through the RTPrinter. If the print-started flag is set it only clears the flag.
     * Otherwise it loads the header and footer, prints the logo when the logo setting is "yes",
     * then the bill through PrintDesign. The two arguments are the second and third parts of the
     * insert result.
     */
    public void GetSalesRegtekBillPrint(String fromdate, String todate){
        try
        {
            // This check clears a flag left set, so the next call prints.
            if(PreferenceMangr.getBoolean(getActivity(),PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED))
            {
                PreferenceMangr.putBoolean(getActivity(),PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED,false);
            }
            else {
                getprintdetails();
                String logoSetting="";
                try
                {
                    final DataBaseAdapter db = new DataBaseAdapter(context);
                    db.open();
                    logoSetting=db.GetPrint_LogoDetails();
                    db.close();

                }
                catch (Exception ex)
                {
                    DataBaseAdapter log= new DataBaseAdapter(context);
                    log.open();
                    log.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    log.close();
                }


                // If the logo query throws, logoSetting stays empty and no logo is printed.
                if(logoSetting.equals("yes"))
                {
                    escPrint();
                }

                PrintDesign(fromdate,todate);
            }

        }
        catch (Exception ex)
        {
            Log.d("PRINT",String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Columns 2 and 3 give the header and footer text. With no rows, the previous values stay.
     */
    public void getprintdetails(){
        try
        {
            DataBaseAdapter db=new DataBaseAdapter(context);
            db.open();
            Cursor crs=db.GetPrintDetails();
            for (int i = 0; i<crs.getCount(); i++)
            {
                // Each row overwrites the previous one, so the last row wins.
                printerHeaderText = crs.getString(2);
                printerFooterText = crs.getString(3);
                crs.moveToNext();
            }
            crs.close();
            db.close();
        }
        catch (Exception ex)
        {
            DataBaseAdapter log= new DataBaseAdapter(context);
            log.open();
            log.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            log.close();
        }
    }

    /**
     * Loads a drawable resource as a bitmap through its android.resource URI and sends it centred
     * with a width limit of 320, followed by a line feed. A load failure is rethrown unchecked and
     * caught by GetSalesRegtekBillPrint, which then skips the bill text too.
     */
    private void escPrint() {
        // Builds the URI from this app's package name, so the image is resolved from the app's own
        // resources.
        String logoString = "android.resource://" + context.getPackageName() + "/drawable/irctc";
        Uri imgUri=Uri.parse(logoString);
        try {
            mBitmap = MediaStore.Images.Media.getBitmap(root.getContext().getContentResolver(), imgUri);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Cmd escCmd=new EscFactory().create();
        escCmd.append(escCmd.getHeaderCmd());
        CommonSetting commonSetting=new CommonSetting();
        commonSetting.setAlign(1);
        escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
        BitmapSetting bitmapSetting = new BitmapSetting();
        bitmapSetting.setBmpPrintMode(BmpPrintMode.MODE_SINGLE_FAST);
        // Bitmaps wider than this limit are handled by the library according to the limit.
        bitmapSetting.setBimtapLimitWidth(320);
        try {
            escCmd.append(escCmd.getBitmapCmd(bitmapSetting, mBitmap));
        } catch (SdkException e) {
            e.printStackTrace();
        }
        escCmd.append(escCmd.getLFCRCmd());
        // Without a printer the commands are built but not sent.
        if (rtPrinter != null) {
            rtPrinter.writeMsg(escCmd.getAppendCmds());
        }
    }

    /**
     * Builds the bill as one ESC command list and sends it asynchronously. The print-started flag
     * is set to true first, and a call made while it is set clears it and returns. Company details
     * go out first as their own writes. Then each sale row adds a header, branch, bill number and
     * date, the item table, the sub total, an optional discount, tax lines and the total. Nothing
     * is sent when the sale cursor is empty.
     */
    private void PrintDesign(String fromDate, String toDate) throws UnsupportedEncodingException {
        DataBaseAdapter db = null;
        try {
            if (PreferenceMangr.getBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED)) {
                PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
            } else {
                // printBill clears this flag after printing, so the next bill is not skipped.
                PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, true);
                db = new DataBaseAdapter(context);
                db.open();
                // Returning here leaves the flag set; the finally block still closes the helper.
                if (rtPrinter == null) return;

                printCompanydetails();

                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                db.open();

                // Both cursors use the same two sale keys. The sale cursor supplies bill fields by
                // column, and the item cursor gives one row per item.
                Cursor palmtecCrs = db.GetSalesPalmtecPrint(fromDate, toDate);
                Cursor palmteccItemCrs = db.GetSalesPalmtecItemPrint(fromDate, toDate);
                CommonSetting commonSetting = new CommonSetting();
                Position position = new Position(0, 0);
                // Position (0, 0) is set once and kept for every text command below.
                textSetting.setTxtPrintPosition(position);

                EscCmd escCmd=new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName);
                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));

                if (palmtecCrs.getCount() > 0) {
                    for (int i = 0, palmtecCrsreg = palmtecCrs.getCount(); i < palmtecCrsreg; i++) {
                        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                        // Column 4 holds epoch milliseconds, printed as dd-MM-yyyy in the default
                        // time zone and followed by column 7.
                        Date date = new Date(palmtecCrs.getLong(4));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // This is the only place in this method where the font is applied to
                        // textSetting. The later assignments to curESCFontType do not change the
                        // style, so font B stays in effect.
                        textSetting.setEscFontType(curESCFontType);
                        textSetting.setBold(SettingEnum.Enable);
                        escCmd.append(escCmd.getTextCmd(textSetting, printerHeaderText + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setBold(SettingEnum.Disable);
                        escCmd.append(escCmd.getTextCmd(textSetting, "Branch : " + LoginActivity.getbranchname + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // The bill label is padded to a width of 24 by
                        // Utilities.getStringWithPadding before the right-aligned date text is
                        // sent.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Bill : " + palmtecCrs.getString(1), 24, false, false)));
                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, outputFormat.format(date) + " " + palmtecCrs.getString(7) + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));
                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;

                        // Fixed column headings for the item table that follows.
                        escCmd.append(escCmd.getTextCmd(textSetting, "Item Name               Qty    Rate  Amount\n"));
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        for (int j = 0, palmteccItemCrsreg = palmteccItemCrs.getCount(); j < palmteccItemCrsreg; j++) {
                            ////Print Item Details
                            textSetting.setAlign(0);
                            // Each item prints its name from column 5 in bold on its own line,
                            // then a second line with quantity, rate and amount.
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            textSetting.setBold(SettingEnum.Enable);

                            escCmd.append(escCmd.getTextCmd(textSetting, palmteccItemCrs.getString(5) + "\n"));
                            ////Tax Calculation
                            if (LoginActivity.gettaxtype.equals("inclusive")) {
                                // Inclusive tax prints rate and amount from columns 9 and 10, with
                                // the quantity padded to width 4. Line spacing is set to 5 before
                                // the quantity and 10 before rate and amount.
                                textSetting.setBold(SettingEnum.Disable);
                                textSetting.setAlign(0);
                                commonSetting.setEscLineSpacing(getInputLineSpacing("5"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(palmteccItemCrs.getString(6), 4, false, true))); //Qty
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(9)), 8, false, true))); //Rate
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(10)), 8, false, true) + "\n"));  //Amount
                            } else {
                                // Other tax types print rate and amount from columns 7 and 8 and
                                // the quantity unpadded.
                                textSetting.setBold(SettingEnum.Disable);
                                textSetting.setAlign(0);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("5"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, palmteccItemCrs.getString(6))); //Qty
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(7)), 8, false, true))); //Rate
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(8)), 8, false, true) + "\n"));  //Amount

                            }

                            palmteccItemCrs.getDouble(8);

                            palmteccItemCrs.moveToNext();
                        }
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // Labels are padded to 23 and amounts to 20 for the summary lines.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Sub Total ", 23, false, false)));
                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // Sub total comes from column 13. Discount uses column 12 for the percent
                        // and 10 for the amount. CGST is column 8, SGST column 9, and the total
                        // column 11, with the item count from column 6.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(13)), 20, false, true) + "\n \n"));

                        // The discount line appears only when discounts are enabled, even when the
                        // stored discount is zero.
                        if (LoginActivity.getenablediscount.equals("true")) {
                            commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Discount (" + palmtecCrs.getDouble(12) + "%)", 23, false, false)));
                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(10)), 20, false, true) + "\n \n"));
                        }

                        //Tax Start
                        if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                            // Tax lines use fixed 2.50% labels, matching the 2.5% halves used when
                            // the sale was saved; the amounts come from the sale row.
                            commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("CGST @2.50% ", 23, false, false)));
                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(8)), 20, false, true) + "\n \n"));


                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("SGST @2.50% " , 23, false, false)));
                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(9)), 20, false, true) + "\n"));
                        }
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        textSetting.setBold(SettingEnum.Enable);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // Bold is turned on for the total and turned off again after the loop.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Total Items : " + palmtecCrs.getString(6), 23, false, false)));
                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(11)), 20, false, true) + "\n"));

                        palmtecCrs.moveToNext();
                    }

                    textSetting.setAlign(1);
                    textSetting.setBold(SettingEnum.Disable);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, printerFooterText + "\n \n"));

                    // One cut after all sale rows, then the whole list goes out in a single
                    // asynchronous write.
                    escCmd.append(escCmd.getCmdCutNew());
                    rtPrinter.writeMsgAsync(escCmd.getAppendCmds());
                }

                palmtecCrs.close();
                palmteccItemCrs.close();
                db.close();
            }
        }
        catch (Exception ex) {
            Log.d("PRINT",String.valueOf(ex.getMessage()));
        }
        finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Sends one header block per company row for the stored branch code. The name is printed bold
     * in font A, then each non-empty field is centred in font B, with labels for the phone, email
     * and two registration fields. Each row is a separate asynchronous write, and textSetting must
     * already exist.
     */
    public void printCompanydetails() {
        try {
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            // The branch code is read from preferences rather than from LoginActivity.
            Cursor crs = db.GetCompanyDetailsV1(PreferenceMangr.getString(getActivity(), PreferenceMangr.KEY_PREF_BRANCH_CODE));
            CommonSetting commonSetting = new CommonSetting();
            for (int i = 0, n = crs.getCount(); i < n; i++) {
                EscCmd escCmd=new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName);
                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));

                textSetting.setBold(SettingEnum.Enable);
                textSetting.setAlign(1);
                // Font A applies to the name only. Font B is set from the second field and stays
                // on textSetting, and PrintDesign sets font B again anyway.
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setEscFontType(curESCFontType);
                escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(0) + "\n"));

                // Empty or null fields are skipped, so a row with only a name prints the name and
                // the dashed line.
                if (!Utilities.isNullOrEmpty(crs.getString(1))) {
                    textSetting.setBold(SettingEnum.Disable);
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    textSetting.setEscFontType(curESCFontType);
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(1) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(6))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(6) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(2))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(2) + "\n"));
                }

                if (!Utilities.isNullOrEmpty(crs.getString(3))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(3) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(4))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Ph No. - " + crs.getString(4) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(8))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Email ID - " + crs.getString(8) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(5))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "GSTIN - " + crs.getString(5) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(7))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "FSSAI NO - " + crs.getString(7) + "\n"));
                }
                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------"));

                escCmd.append(escCmd.getLFCRCmd());
                rtPrinter.writeMsgAsync(escCmd.getAppendCmds());
                crs.moveToNext();
            }
            crs.close();
            db.close();
        }
        catch (Exception ex) {

            DataBaseAdapter log= new DataBaseAdapter(context);
            log.open();
            log.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            log.close();
        }
    }

    /**
     * Parses the text and caps it at 255; for example, "300" gives 255 and "10" gives 10. Negative
     * values pass through unchanged, and non-numeric text throws.
     */
    private int getInputLineSpacing(String editTexLineSpacing) {
        int inputNumber = Integer.parseInt(editTexLineSpacing);
        inputNumber = inputNumber > 255 ? 255 : inputNumber;
        return inputNumber;
    }

    /**
     * KOT print over the RTPrinter. For each sale row it sends a "KOT" heading, the branch, the
     * bill number and date, then name and quantity for each item whose own KOT flag is on. Returns
     * true when the sale cursor had rows, even if branch KOT was off and nothing was sent, and
     * false on any error.
     */
    public boolean UsbPrinterForKOT(String DocSrNo, String xMode) {

        DataBaseAdapter dba = new DataBaseAdapter(context);
        boolean checkActiveSalesOrder = false;
        try {
            DecimalFormat ddf = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String bodyTextMsg = "";
            boolean hasActiveSales = false;
            dba.open();
            // Queried with the same two keys as the bill print, so the KOT covers the bill just
            // printed.
            Cursor c_SalesX = dba.GetSalesPalmtecPrint(DocSrNo, xMode);
            Cursor c_SalesItemX = dba.GetSalesPalmtecItemPrint(DocSrNo, xMode);

            EscCmd mCmd = new EscFactory().create();
            mCmd.append(mCmd.getHeaderCmd());

            mCmd.setChartsetName(mChartsetName);

            CommonSetting commonSetting = new CommonSetting();

            mCmd.append(mCmd.getCommonSettingCmd(commonSetting));

            if (c_SalesX.getCount() > 0) {
                hasActiveSales = true;

                // Branch KOT is checked again here. When it is off nothing is sent, but the result
                // still reports that the sale exists.
                if (dba.GetBranchWiseKOTEnabled()) {
                    for (int i = 0; i < c_SalesX.getCount(); i++) {

                        SimpleDateFormat df6 = new SimpleDateFormat("dd-MM-yyyy");
                        java.util.Date dt3 = new java.util.Date(c_SalesX.getLong(4));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setEscFontType(curESCFontType);
                        textSetting.setBold(SettingEnum.Enable);
                        // Heading text, bold, in font B.
                        String bodyReceiptNum = "KOT\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyReceiptNum));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setBold(SettingEnum.Disable);
                        bodyTextMsg = "Branch : " +  LoginActivity.getbranchname + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyTextMsg));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        bodyTextMsg = "-------------------------------------------" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyTextMsg));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        int colcharLimitKOT = 24;
                        bodyTextMsg = Utilities.getStringWithPadding("Bill : " + c_SalesX.getString(1), colcharLimitKOT, false, false);
                        mCmd.append(mCmd.getTextCmd(textSetting,  bodyTextMsg));

                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        bodyTextMsg = df6.format(dt3) + " " + c_SalesX.getString(7);
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyTextMsg + "\n"));


                        //--- Items Properties ---//
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        String itemDetails = "-------------------------------------------" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, itemDetails));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        itemDetails = "Item Name                                Qty" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, itemDetails));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        itemDetails = "-------------------------------------------" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, itemDetails));

                        //--item lists--//
                        for (int j = 0; j < c_SalesItemX.getCount(); j++) {


                            dba.open();

                            // Column 4 is the key for the per-item KOT flag. The name in column 5
                            // is padded to 30 and the quantity in column 6 to 13, so both fit on
                            // one line.
                            if (dba.GetItemWiseKOTEnabled(c_SalesItemX.getString(4))) {
                                textSetting.setAlign(0);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                String itemNo = c_SalesItemX.getString(5);
                                colcharLimitKOT = 30;
                                itemNo = Utilities.getStringWithPadding(itemNo, colcharLimitKOT, false, false);
                                mCmd.append(mCmd.getTextCmd(textSetting, itemNo));

                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                String qty = c_SalesItemX.getString(6);
                                colcharLimitKOT = 13;
                                qty = Utilities.getStringWithPadding(qty, colcharLimitKOT, false, true);
                                mCmd.append(mCmd.getTextCmd(textSetting, qty + "\n"));

                            }
                            c_SalesItemX.moveToNext();
                        }

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        mCmd.append(mCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        c_SalesX.moveToNext();
                    }


                    // One cut after all rows, then a single asynchronous write.
                    mCmd.append(mCmd.getCmdCutNew());
                    rtPrinter.writeMsgAsync(mCmd.getAppendCmds());

                }

            }
            c_SalesX.close();
            c_SalesItemX.close();
            dba.close();
            // Set only after the cursors and helper are closed, so an error before this line
            // returns false.
            checkActiveSalesOrder = hasActiveSales;

        } catch (Exception e) {
            dba.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }

        return checkActiveSalesOrder;

    }



    /**
     * Lets the user pick the default category or one of three online price categories. Each option
     * stores its value in the static field and in preferences, reloads the items (forcing online
     * prices for the three online options), dismisses the popup and applies theme 0 to 3.
     */
    public void showOnlineCategoryPopup() {

        onlineCategory = new Dialog(context);

        onlineCategory.setContentView(R.layout.onlinecategory_popup);
        ImageView img_OnlineCategoryClose = onlineCategory.findViewById(R.id.img_close);
        LinearLayout LL_optionDefault = onlineCategory.findViewById(R.id.LL_optionDefault);
        LinearLayout LL_optionSwiggy = onlineCategory.findViewById(R.id.LL_optionSwiggy);
        LinearLayout LL_optionZomato = onlineCategory.findViewById(R.id.LL_optionZomato);
        LinearLayout LL_optionComplimentary = onlineCategory.findViewById(R.id.LL_optionComplimentary);


        img_OnlineCategoryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without a choice restores both boxes from the stored category, undoing
                // the unchecking done before the popup opened.
                String selectedOnlineCategory = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

                if(selectedOnlineCategory.equals("") || selectedOnlineCategory.equals("no")) {
                    chkboxnormalprice.setChecked(true);
                    chkboxonlineprice.setChecked(false);
                }else{
                    chkboxnormalprice.setChecked(false);
                    chkboxonlineprice.setChecked(true);
                }
                onlineCategory.dismiss();
            }
        });

        LL_optionDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default option passes false, so the online box, which theme 0 will uncheck,
                // decides the prices.
                selectedOnlineCategory = "no";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(false);
                onlineCategory.dismiss();
                changeColorTheme(0);
            }
        });
        LL_optionSwiggy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the reload because GetItemDataList reads the category from
                // preferences.
                selectedOnlineCategory = "swiggy";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(true);
                onlineCategory.dismiss();
                changeColorTheme(1);
            }
        });
        LL_optionZomato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOnlineCategory = "zomato";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(true);
                onlineCategory.dismiss();
                changeColorTheme(2);
            }
        });

        LL_optionComplimentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOnlineCategory = "complimentary";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(true);
                onlineCategory.dismiss();
                changeColorTheme(3);
            }
        });

        onlineCategory.setCanceledOnTouchOutside(false);
        onlineCategory.show();


    }

    /**
     * Switches to the default category: stores "no", reloads the items, and applies theme 0, which
     * checks the normal-price box.
     */
    public void showDefaultPriceView(){
        selectedOnlineCategory = "no";
        PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
        GetItemDataList(false);
        changeColorTheme(0);
    }


    /**
     * Applies the theme for the stored category. Empty or "no" gives theme 0, the three online
     * values give 1 to 3, and any other value leaves the current theme unchanged.
     */
    public void loadThemeColorBasedOnPriceCategory(){

        // A local that hides the static field; only the preference value counts here.
        String selectedOnlineCategory = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

        //--- Change theme color ---//
        if(!selectedOnlineCategory.equals("") && !selectedOnlineCategory.equals("no")){

            if(selectedOnlineCategory.equals("swiggy")){
                // The version guard is there because setImageTintList, used by changeColorTheme,
                // needs API level 21; older devices keep their current colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeColorTheme(1);
                }
            }else if(selectedOnlineCategory.equals("zomato")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeColorTheme(2);
                }
            }else if(selectedOnlineCategory.equals("complimentary")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeColorTheme(3);
                }
            }

        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                changeColorTheme(0);
            }
        }

    }

    /**
     * Recolours the toolbar, takeaway bar, print bar, cart, headings and icons for theme 0
     * (default) or 1 to 3 (the online categories), and sets the price boxes to match: 0 checks
     * normal, 1 to 3 check online. Any other id only rebinds the group strip.
     */
    public void changeColorTheme(int id){

        if(id == 0){

            // setChecked does not fire the boxes' click listeners, so this cannot reopen the
            // category popup.
            chkboxonlineprice.setChecked(false);
            chkboxnormalprice.setChecked(true);

            // ItemGroupActivity.mainToolbar is static and must already be set when a theme is
            // applied.
            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));

        }

        if(id == 1){

            chkboxonlineprice.setChecked(true);
            chkboxnormalprice.setChecked(false);

            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_light));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_light));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_dark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_dark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_badge));

        }

        if(id == 2){

            chkboxonlineprice.setChecked(true);
            chkboxnormalprice.setChecked(false);

            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_light));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_light));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_dark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_dark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_badge));

        }

        if(id == 3){

            chkboxonlineprice.setChecked(true);
            chkboxnormalprice.setChecked(false);

            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_light));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_light));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_dark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_dark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_badge));

        }

        // Group cards read the category from preferences when they bind, so rebinding picks up the
        // new colours.
        if(itemGroupListAdapter != null){
            itemGroupListAdapter.setTheme();

        }

    }

    /**
     * Binds cart rows to itemcart_list. The quantity buttons write the temp cart directly, then
     * refresh the totals and the group strip. The rows come from cartitemlist, which removeItem
     * edits directly.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        private Context context;
        ArrayList<ItemListData> myList;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txt_sno, txt_itemname,txt_rate;
            TextView edittxt_qty;
            LinearLayout listLL;
            ImageView img_minus, img_plus;

            public RelativeLayout viewBackground, viewForeground;

            public MyViewHolder(View view) {
                super(view);

                txt_itemname = view.findViewById(R.id.txt_itemname);
                txt_sno = view.findViewById(R.id.txt_sno);
                txt_rate = view.findViewById(R.id.txt_rate);
                edittxt_qty = view.findViewById(R.id.edittxt_qty);
                listLL = view.findViewById(R.id.listLL);
                img_minus = view.findViewById(R.id.img_minus);
                img_plus = view.findViewById(R.id.img_plus);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);
            }
        }


        public CartListAdapter(Context context,ArrayList<ItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cartlistview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcart_list, parent, false);
            return new MyViewHolder(cartlistview);
        }

        @Override
        public void onBindViewHolder(MyViewHolder mHolder, int position) {
            final ItemListData currentListData = myList.get(position);
            // The serial number is the position plus 1. Rows alternate white and light grey by
            // even and odd position.
            mHolder.txt_sno.setText(String.valueOf(position + 1));
            mHolder.txt_itemname.setText(currentListData.getItemname());
            mHolder.txt_rate.setText("\u20B9  "+dft.format(Double.parseDouble(currentListData.getRate())));
            mHolder.edittxt_qty.setText(currentListData.getQty());
            if (position % 2 == 0) {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }

            // Minus. An empty field counts as 0. Above 0 the count drops by one and is written as
            // quantity times rate, for example 2 at 50.00 becomes 1 and 50.0. At 0 the row is
            // deleted and the cart reloads. The group strip then reloads with ifqtyadd cleared, so
            // the item list shows the new quantity.
            mHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                    {
                        mHolder.edittxt_qty.setText(String.valueOf("0"));
                    }
                    // A field already at 0 deletes the row without writing.
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                        minusqty--;
                        mHolder.edittxt_qty.setText(String.valueOf(minusqty));
                        LLPrint.setEnabled(false);
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                        // The row was just written with quantity 0, so reaching 0 deletes it and
                        // rebuilds the cart without it.
                        if(minusqty==0)
                        {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                    }
                    else
                    {
                        DeleteTempSales(currentListData.getItemcode());
                        GetCartItemList();
                    }
                    currentListData.setQty(mHolder.edittxt_qty.getText().toString());
                    CalculateTotalandCartData();
                    ifqtyadd = "";
                    GetItemGroupList();
                }

            });

            // Plus. A positive count goes up by one, and 0 or empty becomes 1. The amount is
            // quantity times rate; for example, 3 at 25.00 gives 75.0.
            mHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                    {
                        mHolder.edittxt_qty.setText(String.valueOf("0"));
                    }
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                        addqty++;
                        mHolder.edittxt_qty.setText(String.valueOf(addqty));
                        LLPrint.setEnabled(false);
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                    }
                    else
                    {
                        // From 0 the count starts at 1 rather than 0 + 1 on the field text, with
                        // the same write.
                        addqty =1;
                        mHolder.edittxt_qty.setText(String.valueOf(1));
                        LLPrint.setEnabled(false);
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                    }
                    currentListData.setQty(mHolder.edittxt_qty.getText().toString());
                    CalculateTotalandCartData();
                    ifqtyadd = "";
                    GetItemGroupList();
                }
            });

            // Looks up the item's group name for the dialog heading, then opens OpenEditQty with
            // the quantity shown in the row.
            mHolder.edittxt_qty.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {


                    String itemgroupname="";
                    DataBaseAdapter obj1=null;
                    try
                    {

                        obj1=new DataBaseAdapter(context);
                        obj1.open();
                        itemgroupname=obj1.GetItemGroupName(currentListData.getItemcode());
                    }
                    catch (Exception e)
                    {
                        DataBaseAdapter obj2=new DataBaseAdapter(context);
                        obj2.open();
                        obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        obj2.close();
                    }
                    finally {
                        if(obj1!=null)
                        {
                            obj1.close();
                        }
                    }
                    // If the lookup fails, the dialog opens with an empty group name.
                    OpenEditQty(itemgroupname, mHolder.txt_itemname.getText().toString(), currentListData.getRate(),mHolder.edittxt_qty.getText().toString(), currentListData.getItemcode());
                }
            });


            // The summary is queried on every bind, so each row that binds refreshes the count and
            // total labels.
            CalculateTotalandCartData();

            mHolder.txt_itemname.setTag(position);
            mHolder.txt_rate.setTag(position);
            mHolder.edittxt_qty.setTag(position);
            mHolder.img_minus.setTag(position);
            mHolder.img_plus.setTag(position);
            mHolder.listLL.setTag(position);



        }



        @Override
        public int getItemCount() {
            return myList.size();
        }



        /**
         * Removes the row from cartitemlist and animates only that row; onSwiped then reloads the
         * whole cart.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            notifyItemRemoved(position);
        }

        public void restoreItem(Item item, int position) {
            myList.add(position, (ItemListData) item);
            // notify item added by position
            notifyItemInserted(position);
        }




        /**
         * Same delete as the fragment's method, keyed by the static voucher and branch, so both
         * touch the same rows.
         */
        public void DeleteTempSales(String itemcode)
        {
            DataBaseAdapter obj1=null;
            try
            {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                obj1.DeleteTempSalesItemDetails(itemcode, getvoucherno, LoginActivity.getbranchcode);
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }
            finally {
                if(obj1!=null)
                {
                    obj1.close();
                }
            }

        }


        /**
         * Uses ItemGroupFragment's voucher number, like the fragment's method. On "success" it
         * refreshes the totals and reloads the group strip and item list.
         */
        public void checkCartAndDeleteTempSales(String itemcode)
        {
            DataBaseAdapter obj1=null;
            try
            {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                // The database helper decides what the check is; only its "success" result is
                // acted on.
                String deleteTemp = obj1.checkCartAndDeleteTempSalesItemDetails(itemcode,ItemGroupFragment.getvoucherno,LoginActivity.getbranchcode);
                if(deleteTemp.equals("success"))
                {
                    CalculateTotalandCartData();
                    ifqtyadd = "";
                    GetItemGroupList();
                }
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }
            finally {
                if(obj1!=null)
                {
                    obj1.close();
                }
            }

        }


        /**
         * Same write as the fragment's InsertTempsales: current voucher, selected group and the
         * stored category.
         */
        public void InsertTempsales(String itemcode, String Qty, String Rate, String amt)
        {
            DataBaseAdapter obj1=null;
            try {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                String ActiveCate = PreferenceMangr.getString(context,PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                obj1.InsertTempSalesItemDetails( getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", itemcode, Qty, Rate,  String.valueOf(amt) , getitemgroupcode,ActiveCate);
                LLPrint.setEnabled(true);
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }finally {
                LLPrint.setEnabled(true);
                if(obj1!=null)
                {
                    obj1.close();
                }
            }
        }

        /**
         * Updates only the cart count and total labels from the summary. It leaves getvoucherno
         * and displayvoucherno as they are.
         */
        public void CalculateTotalandCartData()
        {
            DataBaseAdapter obj1=null;
            try
            {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                Cursor c1 = obj1.GetSalesDetails();
                if(c1.getCount()>0)
                {
                    // column 1 holds the cart count, column 2 the total amount
                    for (int i = 0; i < c1.getCount(); i++) {
                        txtcart.setText(c1.getString(1));
                        txttotalamt.setText(dft.format(Double.parseDouble(c1.getString(2))));

                        txttotalamt.setText(dft.format(Double.parseDouble(c1.getString(2))));
                        c1.moveToNext();
                    }
                }
                c1.close();
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }
            finally {
                if(obj1!=null)
                {
                    obj1.close();
                }
            }

        }

        /**
         * Quantity watcher. It runs the check-and-delete, writes a positive quantity as quantity
         * times rate, stores the text in the row found through the quantity view's tag, then
         * reloads totals, cart and groups.
         */
        public class CustomWatcher implements TextWatcher {
            // expected to hold { MyViewHolder, ItemListData }
            Object itemData;

            private CustomWatcher(Object itemData) {
                this.itemData = itemData;
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Anything other than a two-element array returns without touching the cart.
                Object[] data = (Object[]) itemData;
                if (data == null || data.length < 2) {
                    return;
                }
                MyViewHolder mHolder = (MyViewHolder) data[0];
                ItemListData currentListData = (ItemListData) data[1];
                checkCartAndDeleteTempSales(currentListData.getItemcode());
                // The tag is the adapter position set in onBindViewHolder.
                int index = (int) mHolder.edittxt_qty.getTag();


                if(mHolder.edittxt_qty.getText().toString().trim().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                {
                    myList.get(index).setQty("");
                }else {
                    // Zero writes nothing after the check-and-delete, but the text is still stored
                    // in the row.
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                    }

                    if(!(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))) {
                        myList.get(index).setQty(mHolder.edittxt_qty.getText().toString());
                    }

                    CalculateTotalandCartData();
                    GetCartItemList();
                    ifqtyadd = "";
                    GetItemGroupList();
                }
            }
        }
    }

    /**
     * Binds the selected group's items to itemname_list with minus and plus buttons that write the
     * temp cart. The buttons set ifqtyadd to "yes" before refreshing, so GetItemGroupList keeps
     * this list bound instead of rebuilding it.
     */
    public class ItemListBaseAdapter extends BaseAdapter {
        ArrayList<ItemListData> myList;

        LayoutInflater inflater;
        Context context;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public ItemListBaseAdapter(Context context, ArrayList<ItemListData> list) {
            this.myList = list;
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
            return 0;
        }

        /**
         * One view type per row, with getItemViewType returning the position, so ListView only
         * hands a recycled view back to the same position and a row's listeners and tags always
         * belong to it.
         */
        @Override
        public int getViewTypeCount() {
            if (getCount() > 0) {
                return getCount();
            } else {
                return super.getViewTypeCount();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Matches getViewTypeCount: each position is its own type.
            return position;
        }

        @Override
        public View getView(final int position, View item, ViewGroup viewGroup) {
            final ViewHolder holder;
            // The holder and its per-view tags are set once, when the row view is first inflated.
            if (item == null) {
                item = inflater.inflate(R.layout.itemname_list, viewGroup, false);
                holder = new ViewHolder();
                try {
                    holder.txt_itemname = (TextView) item.findViewById(R.id.txt_itemname);
                    holder.txt_rate = (TextView) item.findViewById(R.id.txt_rate);
                    holder.edittxt_qty = (TextView) item.findViewById(R.id.edittxt_qty);
                    holder.img_minus = (ImageView) item.findViewById(R.id.img_minus);
                    holder.img_plus = (ImageView) item.findViewById(R.id.img_plus);
                    holder.listLL = (LinearLayout) item.findViewById(R.id.listLL);
                    item.setTag(holder);
                    item.setTag(R.id.txt_itemname, holder.txt_itemname);
                    item.setTag(R.id.txt_rate, holder.txt_rate);
                    item.setTag(R.id.edittxt_qty, holder.edittxt_qty);
                    item.setTag(R.id.img_minus, holder.img_minus);
                    item.setTag(R.id.img_plus, holder.img_plus);
                    item.setTag(R.id.listLL, holder.listLL);

                } catch (Exception E) {

                    Log.i("Route", E.toString());
                }
                item.setTag(holder);
            } else {
                // A recycled view for this position carries the holder set when it was inflated.
                holder = (ViewHolder) item.getTag();

            }
            try {
                final ItemListData currentListData = getItem(position);
                holder.txt_itemname.setText(currentListData.getItemname());
                holder.txt_rate.setText(dft.format(Double.parseDouble(currentListData.getRate())));
                holder.edittxt_qty.setText(currentListData.getQty());

                if (position % 2 == 0) {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                } else {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }
                final ViewHolder mHolder = holder;
                // Minus. The count drops by one and is written. Reaching 0 clears the row's stored
                // quantity, deletes the temp row and blanks the field. A field already at 0 or
                // empty just deletes the row. For example, 1 writes 0 with amount 0.0 and is then
                // deleted.
                holder.img_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                            mHolder.edittxt_qty.setText("0");
                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                            int counter = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                            counter -= 1;
                            minusqty = counter;
                            mHolder.edittxt_qty.setText(String.valueOf(counter));
                            if (counter == 0)
                                myList.get(position).setQty("");
                            else
                                myList.get(position).setQty(String.valueOf(counter));

                            LLPrint.setEnabled(false);
                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amt));

                            // minusqty holds the new count, so this runs exactly when the count
                            // just reached 0.
                            if (minusqty == 0) {
                                DeleteTempSales(currentListData.getItemcode());
                                mHolder.edittxt_qty.setText((""));
                            }
                        } else {
                            DeleteTempSales(currentListData.getItemcode());
                        }

                        ifqtyadd = "yes";
                        GetItemGroupList();
                        CalculateTotalandCart();
                        GetCartItemList();
                    }
                });

                // Plus. A positive count goes up by one and is written, and an empty or 0 field
                // starts at 1. The row's stored quantity is updated too, so the value survives the
                // next bind.
                holder.img_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                            mHolder.edittxt_qty.setText("0");
                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {

                            int counter = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                            counter += 1;
                            addqty = counter;
                            mHolder.edittxt_qty.setText(String.valueOf(counter));
                            myList.get(position).setQty(String.valueOf(counter));

                            LLPrint.setEnabled(false);
                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amt));

                        } else {
                            // The first press writes quantity 1 at the item's rate.
                            addqty = 1;
                            mHolder.edittxt_qty.setText("1");
                            myList.get(position).setQty(String.valueOf(addqty));
                            LLPrint.setEnabled(false);
                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amt));
                        }
                        ifqtyadd = "yes";
                        GetItemGroupList();
                        CalculateTotalandCart();
                        GetCartItemList();
                    }
                });
                // The summary is queried on every getView call, so the labels refresh whenever
                // rows draw.
                BillFragment.this.CalculateTotalandCart();              //Call method to sum up all the amounts
                holder.edittxt_qty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the static group name as the dialog heading, since all rows belong
                        // to the currently selected group.
                        OpenEditQty(getstaticitemgroupname, mHolder.txt_itemname.getText().toString(), currentListData.getRate(), mHolder.edittxt_qty.getText().toString(), currentListData.getItemcode());
                    }
                });

                holder.txt_itemname.setTag(position);
                holder.txt_rate.setTag(position);
                holder.edittxt_qty.setTag(position);
                holder.img_minus.setTag(position);
                holder.img_plus.setTag(position);
                holder.listLL.setTag(position);
            } catch (Exception error) {
                Log.i("Route value", error.toString());

            }
            return item;
        }


        private class ViewHolder {
            TextView txt_itemname, txt_rate, edittxt_qty;
            ImageView img_minus, img_plus;
            LinearLayout listLL;

        }

        /**
         * Always returns the same filter instance, whose snapshot of the full list lives in
         * dataListAllItems.
         */
        public Filter getFilter() {
            return listFilter;
        }

        private ListFilter listFilter = new ListFilter();
        /**
         * Snapshot of the unfiltered rows, taken on the first filter run. Later runs search this
         * snapshot instead of the already filtered myList, and a new adapter starts without one.
         */
        private List<ItemListData> dataListAllItems;

        public class ListFilter extends Filter {

            private Object lock = new Object();

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                try {
                    if (dataListAllItems == null) {
                        synchronized (lock) {
                            dataListAllItems = new ArrayList<>(myList);
                        }
                    }

                    // A null or empty prefix restores the full list.
                    if (prefix == null || prefix.length() == 0) {
                        synchronized (lock) {
                            results.values = dataListAllItems;
                            results.count = dataListAllItems.size();
                        }
                    } else {
                        String searchStrLowerCase = prefix.toString().toLowerCase();
                        ArrayList<ItemListData> matchValuesSts = new ArrayList<>();

                        for (ItemListData dataItem : dataListAllItems) {

                            // Matching ignores case on both sides.
                            if (dataItem.getItemname().toLowerCase().startsWith(searchStrLowerCase)) {
                                matchValuesSts.add(dataItem);
                            }
                        }

                        // Then add items where a later word starts with the search text
                        for (ItemListData dataItem : dataListAllItems) {

                            // The leading space limits this pass to word starts after the first
                            // word.
                            if (dataItem.getItemname().toLowerCase().contains(" " + searchStrLowerCase)) {
                                if (!matchValuesSts.contains(dataItem)) {
                                    matchValuesSts.add(dataItem);
                                }
                            }
                        }
                        results.values = matchValuesSts;
                        results.count = matchValuesSts.size();
                    }
                } catch (Exception e) {
                    Method method = new Object() {
                    }.getClass().getEnclosingMethod();
                    String methodname = method.getName();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    if (results.values != null) {
                        // From here getCount and getItem use the filtered list, while the snapshot
                        // keeps every row.
                        myList = (ArrayList<ItemListData>) results.values;
                    } else {
                        myList = null;
                    }
                    // An empty result still replaces myList, so the list shows no rows until the
                    // text changes.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                    Method method = new Object() {
                    }.getClass().getEnclosingMethod();
                    String methodname = method.getName();
                }
            }
        }
        /**
         * Same delete as the fragment's DeleteTempSales. The outer catch rethrows any throwable
         * unchanged through rethrow$.
         */
        public void DeleteTempSales(String itemcode) {
            try {
                DataBaseAdapter db = null;
                try {
                    db = new DataBaseAdapter(context);
                    db.open();
                    db.DeleteTempSalesItemDetails(itemcode, getvoucherno, LoginActivity.getbranchcode);
                } catch (Exception ex) {
                    DataBaseAdapter errdb = new DataBaseAdapter(context);
                    errdb.open();
                    errdb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread()
                            .getStackTrace()[1]
                            .getLineNumber()));
                    errdb.close();
                } finally {
                    if (db != null)
                        db.close();
                }
            } catch (Throwable undeclared) {
                // rethrow$ never returns normally; the throw statement only satisfies the
                // compiler.
                throw rethrow$(undeclared);
            }
        }

        // Rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so this throws the original throwable without
            // wrapping it and without a throws clause at the call site.
            throw (T) thrown;
        }

    }

    /**
     * Lists credit customers in the picker. Tapping a row writes the name into the popup, stores
     * the customer id and switches the payment popup between its credit and normal layouts.
     */
    public class CustomerCreditListBaseAdapter extends BaseAdapter {
        ArrayList<CustomerCreditDialog> myList;
        LayoutInflater inflater;
        Context context;
        private List<ItemListData> dataListAllItems;

        public CustomerCreditListBaseAdapter(Context context, ArrayList<CustomerCreditDialog> list) {
            this.myList = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public CustomerCreditDialog getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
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
        public int getItemViewType(int position) {
            // One view type per position, like the item adapter, so recycled views are only reused
            // at the same position.
            return position;
        }

        @Override
        public View getView(final int position, View item, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (item == null) {
                item = inflater.inflate(R.layout.customername_list, viewGroup, false);
                holder = new ViewHolder();
                try {
                    holder.txt_itemname = (TextView) item.findViewById(R.id.txt_itemname);
                    holder.listLL = (LinearLayout) item.findViewById(R.id.listLL);
                    item.setTag(holder);
                    item.setTag(R.id.txt_itemname, holder.txt_itemname);
                } catch (Exception E) {
                    Log.i("customercredit", E.toString());
                }
                item.setTag(holder);
            } else {
                holder = (ViewHolder) item.getTag();
            }
            try {
                final CustomerCreditDialog currentListData = getItem(position);
                holder.txt_itemname.setText(currentListData.getCreditCustomerName());

                final ViewHolder mHolder = holder;
                holder.listLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Writes into the popup fields saved by showModeOfPaymentPopup, so it acts
                        // on the latest payment popup.
                        txtDialog_creditcustomer.setText(mHolder.txt_itemname.getText().toString());
                        getcreditCustomerCode = currentListData.getCreditCustomerId();
                        // Id "0" puts the popup back into normal payment, with the saved amount as
                        // cash and the cash box checked. Any other id hides the payment sections,
                        // puts getcreditAmt into the credit field and unchecks every box;
                        // showSavePopup then uses mode 7.
                        if(!getcreditCustomerCode.equals("0")){
                            LLCreditCheckbox.setVisibility(View.VISIBLE);
                            LLpaymentMode.setVisibility(View.GONE);
                            LLCashCard.setVisibility(View.GONE);

                            edittxt_creditcustomer.setText(getcreditAmt);
                            checkboxcash.setChecked(false);
                            checkboxcard.setChecked(false);
                            checkboxonline.setChecked(false);
                        }else{
                            LLCreditCheckbox.setVisibility(View.GONE);
                            LLpaymentMode.setVisibility(View.VISIBLE);
                            LLCashCard.setVisibility(View.VISIBLE);

                            edittxt_creditcustomer.setText("");
                            edittxt_cash.setText(getcreditAmt);
                            checkboxcash.setChecked(true);
                            checkboxcard.setChecked(false);
                            checkboxonline.setChecked(false);
                        }
                        creditpopup.dismiss();
                    }
                });


                holder.txt_itemname.setTag(position);
                holder.listLL.setTag(position);
            } catch (Exception error) {
                Log.i("credit customer app", error.toString());
            }
            return item;
        }

        private class ViewHolder {
            TextView txt_itemname;
            LinearLayout listLL;
        }
    }

    /**
     * Binds the group strip. A card's badge shows the group's cart count, and the colours follow
     * the stored category. Tapping a card selects that group (static code and name) and loads its
     * items if GetItemList finds any; otherwise it binds an empty list and shows a toast.
     */
    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder> {
        int i = 0;
        private ArrayList<ItemGroupListDetailsData> listdata;

        public ItemGroupListAdapter(ArrayList<ItemGroupListDetailsData> listdata) {
            this.listdata = listdata;
        }
        /**
         * Rebinding is enough because onBindViewHolder reads the colours from preferences.
         */
        public void setTheme() {
            notifyDataSetChanged();
        }

        @Override
        public ItemGroupListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(context).inflate(R.layout.frame_itemgroup, parent, false);
            // The strip binds only the first card of the shared two-card row: each group is as wide as its card
            listItem.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Only the first card of the layout is bound, so the second one is hidden.
            listItem.findViewById(R.id.secondlayout).setVisibility(View.GONE);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ItemGroupListAdapter.ViewHolder holder, int position) {

            final ItemGroupListDetailsData myListData = listdata.get(position);
            holder.txtitemgroupname.setText(listdata.get(position).getItemgroupname());
            holder.txtitemgroupcode.setText(listdata.get(position).getItemgroupcode());

            // Groups with items in the cart get the light card colour and a white name. The others
            // get the badge colour and a black name, and the count is hidden.
            if (listdata.get(position).getCount() > 0) {
                holder.cntgroup.setText(String.valueOf(listdata.get(position).getCount()));
                holder.cntgroup.setVisibility(View.VISIBLE);

                // Read on every bind, so the card colours always match the stored category.
                String category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                if (category.equals("") || category.equals("no")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else if (category.equals("swiggy")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_light));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.swiggy_color));
                } else if (category.equals("zomato")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_light));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.zomato_color));
                } else if (category.equals("complimentary")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_light));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.complimentary_color));
                }

                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));

            } else {
                holder.cntgroup.setVisibility(View.GONE);
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.black));

                String category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                if (category.equals("") || category.equals("no")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else if (category.equals("swiggy")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_badge));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.swiggy_color));
                } else if (category.equals("zomato")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_badge));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.zomato_color));
                } else if (category.equals("complimentary")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_badge));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.complimentary_color));
                }

            }

            // The code is kept in a text view and read back here, so the selection always matches
            // what the card shows.
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        getitemgroupcode = holder.txtitemgroupcode.getText().toString();
                        getstaticitemgroupname = holder.txtitemgroupname.getText().toString();

                        // A dry-run query first, so an empty group clears the list instead of
                        // leaving the previous group's items.
                        if (GetItemList().equals("success")) {
                            GetItemDataList(false);

                        } else {
                            // An empty adapter is still bound, so the search filter and later
                            // binds have a current adapter.
                            itemlist.clear();
                            lv_sales_items.setAdapter(null);
                            adapter = new ItemListBaseAdapter(context, itemlist);
                            lv_sales_items.setAdapter(adapter);
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);

                            // place toast in center of screen
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }

                    } catch (Exception e) {

                        // error log
                        DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
                        databaseAdapter.open();
                        databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        databaseAdapter.close();
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * One view type for every card.
         */
        @Override
        public int getItemViewType(int position) {

            return R.layout.frame_itemgroup;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtitemgroupname;
            public TextView txtitemgroupcode;
            public TextView cntgroup;
            CardView cardview;

            public ViewHolder(View listItemView) {
                super(listItemView);
                cntgroup = listItemView.findViewById(R.id.cntgroup);
                this.txtitemgroupname = listItemView.findViewById(R.id.txtitemgroupname);
                this.txtitemgroupcode = listItemView.findViewById(R.id.txtitemgroupcode);
                cardview = (CardView) listItemView.findViewById(R.id.cardview);
            }
        }
    }


    /**
     * Lists takers in the taker dialog. Selecting a taker reloads the cart, groups, items and
     * totals. The delete icon removes a taker and asks before deleting one that still has items.
     */
    class TakeawaylistAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        public TakeawaylistAdapter(Context context, ArrayList<TakeawayDetails> takerlist) {
            // Assigns the fragment's takerlist, so this adapter and GetTakerList always share one
            // list.
            BillFragment.this.takerlist = takerlist;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return takerlist.size();
        }

        @Override
        public TakeawayDetails getItem(int position) {
            return takerlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position, so recycled rows are only reused at their own position.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            int count = getCount();
            return count > 0 ? count : super.getViewTypeCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder mHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.takeaway_list, parent, false);
                mHolder = new ViewHolder();
                try {

                    mHolder.txt_taker = (TextView) convertView.findViewById(R.id.txt_takername);
                    mHolder.img_takeawaydelete = (ImageView) convertView.findViewById(R.id.img_takeawaydelete);
                    mHolder.taker_list = (LinearLayout) convertView.findViewById(R.id.taker_list);

                    convertView.setTag(mHolder);
                    convertView.setTag(R.id.txt_takername, mHolder.txt_taker);

                } catch (Exception e) {
                    Log.i("Route", e.toString());
                    // error log
                    DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
                    databaseAdapter.open();
                    databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    databaseAdapter.close();
                }
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            try {

                TakeawayDetails detailsdata = getItem(position);
                mHolder.txt_taker.setText(detailsdata.getTakername());
                mHolder.txt_taker.setTag(position);
                // The delete icon is hidden only for the taker named "default" when it has no
                // items.
                if ((detailsdata.getItemcount() == 0) && detailsdata.getTakername().equals("default")) {
                    mHolder.img_takeawaydelete.setVisibility(View.INVISIBLE);
                } else {
                    mHolder.img_takeawaydelete.setVisibility(View.VISIBLE);
                }
                mHolder.taker_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the label, then reloads with GetCartItemList(true) so the theme
                        // follows the category of the first cart row. edit_flag is 1 only while
                        // these reloads run.
                        try {

                            // take selected takeaway name and update into takername textview
                            edit_takeraway.setText(mHolder.txt_taker.getText().toString());
                            // flag for edit item
                            edit_flag = 1;

                            // get cartdata
                            GetCartItemList(true);
                            GetItemGroupList();
                            GetItemDataList(false);
                            CalculateTotalandCart();
                            takeawaydialog.dismiss();

                            // Reset in the same click, so the price boxes respond to the next real
                            // tap.
                            edit_flag = 0;

                        } catch (Exception ex) {

                        }

                    }
                });
                mHolder.img_takeawaydelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataBaseAdapter databaseAdapter = null;
                        try {
                            databaseAdapter = new DataBaseAdapter(context);
                            databaseAdapter.open();
                            // A plain delete is tried first. Any other result than "success" is
                            // taken to mean the taker still has items, and the user is asked
                            // before both are deleted.
                            String result = databaseAdapter.DeleteTaker(mHolder.txt_taker.getText().toString());
                            if (result.equals("success")) {
                                Toast toast = Toast.makeText(context, getResources().getString(R.string.delete_success), Toast.LENGTH_LONG);

                                // place toast in center of screen
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                                //takeaway list
                                GetTakerList();
                            } else {

                                // Built on each failed delete; only Yes or No closes it.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Confirmation");
                                builder.setIcon(R.mipmap.ic_logo);
                                builder.setMessage(getString(R.string.takeaway_message) + " " + mHolder.txt_taker.getText().toString() + " ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DataBaseAdapter databaseAdapter1 = new DataBaseAdapter(context);
                                        try {
                                            databaseAdapter1.open();
                                            // Deletes the taker together with its items; only
                                            // "success" updates the screen.
                                            String deleteResult = databaseAdapter1.DeleteTakerWithItem(mHolder.txt_taker.getText().toString());
                                            if (deleteResult.equals("success")) {
                                                Toast toast = Toast.makeText(context, getResources().getString(R.string.delete_success), Toast.LENGTH_LONG);

                                                // place toast in center of screen
                                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                }
                                                toast.show();

                                                dialog.dismiss();
                                                //takeaway dialog list
                                                edit_takeraway.setText("default");
                                                // After the delete the label falls back to
                                                // "default", and the taker list, cart, totals,
                                                // groups and items all reload.
                                                GetTakerList();
                                                GetCartItemList();
                                                CalculateTotalandCart();
                                                GetItemGroupList();
                                                GetItemDataList(false);
                                            }
                                            databaseAdapter1.close();

                                        } catch (Exception e) {
                                            databaseAdapter1.close();
                                        }

                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } catch (Exception ex) {

                        } finally {
                            if (databaseAdapter != null) {
                                databaseAdapter.close();
                            }
                        }
                    }
                });


            } catch (Exception e) {
                Log.i("Route value", e.toString());
                // error log
                DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();
                databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                databaseAdapter.close();
            }

            return convertView;
        }

        private class ViewHolder {
            TextView txt_taker;
            ImageView img_takeawaydelete;
            LinearLayout taker_list;
        }
    }

}
