package com.daldatix.mobilepos.ui.ItemGroup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.generic.port.android.USBPort;
import com.generic.port.android.USBPortConnection;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.CpclFontTypeEnum;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.TscFontTypeEnum;
import com.rt.printerlibrary.factory.connect.PIFactory;
import com.rt.printerlibrary.factory.printer.PrinterFactory;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.TextSetting;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemGroupListDetailsData;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.receiver.UsbDeviceReceiver;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.ui.list.TakeawayDetails;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Billing screen that shows item groups, the item list and the cart, and saves the bill. It
 * receives swipe callbacks for cart rows through RecyclerItemTouchHelperListener.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public ImageView img_rupee;
    RecyclerView rv_itemgroup;
    RecyclerView lv_cartsales_items;
    ListView lv_sales_items;
    public static LinearLayout cartlayout;
    public int CON_USB = 4;
    private UsbDevice mDevice;
    private USBPort port;
    private USBPortConnection connection;
    public static TextView txtcart, txttotalamt, txtvoucherno, txt_billdate;
    public static LinearLayout LLPrint;
    EditText edittxt_searchView;
    EditText edittxt_cash, edittxt_creditcustomer;
    public static CheckBox chkboxnormalprice, chkboxonlineprice;
    CheckBox checkboxcard, checkboxcash, checkboxcredit, checkboxonline;
    public static TextView edit_takeraway;
    Context context;
    LinearLayout LLCashCard, LLpaymentMode, LLHeaderLayout, LLCreditCheckbox;
    LinearLayoutManager HorizontalLayout;
    View root = null;
    ItemGroupListDetailsData myListData[] = null;
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata = new ArrayList<ItemGroupListDetailsData>();
    ArrayList<TakeawayDetails> takerlist = new ArrayList<TakeawayDetails>();
    ArrayList<ItemListData> itemlist = new ArrayList<>();
    ArrayList<ItemListData> cartitemlist = new ArrayList<>();
    ItemListBaseAdapter adapter;
    CartListAdapter mAdapter = null;
    ItemGroupListAdapter itemGroupListAdapter = null;
    boolean networkstate = false;
    /**
     * These are static and shared by every instance of this fragment. A value set by one screen is
     * still present when the view is recreated, unless it is reset in onCreateView.
     */
    public static String getvoucherno = "0", displayvoucherno = "0", getitemgroupcode = "0", getstaticitemgroupname = "", payment_type_popup = "", auto_sync = "", enable_usbprinter = "", fromhomeactivity = "no";
    String getres = "";
    int edit_flag = 0;
    /**
     * Formats amounts to exactly two decimals, for example 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    DecimalFormat dft = new DecimalFormat("0.00");
    public static String selectedOnlineCategory = "";
    Iterator<UsbDevice> mDeviceIterator;
    HashMap<String, UsbDevice> mDeviceList;
    int modeofpaymentvalue = 1;
    String cusmobileno = "", customername = "", getonlineorder = "";
    double getcashamount = 0, getcreditamout = 0, getonlineamount = 0, getonlineorderamount = 0;
    int addqty = 0;
    int minusqty = 0;
    String ifqtyadd = "";

    public LinearLayout HeadingLL;
    public LinearLayout cartHeadingLL;
    double getnetamount = 0, getdiscper = 0, getdiscamount = 0;
    String getbeforetotalamt = "0.00", getcgstamt = "0.00", getsgstamt = "0.00";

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
    private Bitmap mBitmap;
    private String mChartsetName = "UTF-8";

    private TscFontTypeEnum chooseTscFont = TscFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese;

    private CpclFontTypeEnum chooseCpclFont = CpclFontTypeEnum.Font_Chinese_24x24;
    private TextSetting textSetting;

    public String printerHeaderText, printerFooterText;

    public ListView lv_onlineCategory;
    public Dialog onlineCategory = null;

    private static Boolean forceCLaim = true;


    LinearLayout click_takeawaylist;

    public String getcreditCustomerCode = "0", getcreditAmt = "0";
    TextView txtDialog_creditcustomer;
    Dialog creditpopup;

    public ImageView img_butCart;

    public ImageView img_butPrint;
    ListView listview_takeaway;
    Dialog takeawaydialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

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
        txt_billdate.setText(LoginActivity.getcurrentdatetime);
        // With reverseLayout set to true, the first group is placed at the far end. In a
        // left-to-right layout, item 0 sits at the right edge and later items extend to the left.
        rv_itemgroup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        lv_sales_items = root.findViewById(R.id.lv_sales_items);
        HeadingLL = root.findViewById(R.id.HeadingLL);
        cartHeadingLL = root.findViewById(R.id.HeadingLL11);


        img_butPrint = root.findViewById(R.id.img_butPrint);
        img_rupee = root.findViewById(R.id.img_rupee);
        img_butCart = root.findViewById(R.id.img_butCart);
        LLHeaderLayout = root.findViewById(R.id.LLLayout);

        // These static fields outlive the view, so they are reset each time the view is created.
        // That way a new screen starts with no item group selected and no pending quantity marker.
        ifqtyadd = "";
        getitemgroupcode = "0";
        getstaticitemgroupname = "";
        loadThemeColorBasedOnPriceCategory();
        GetItemGroupList();
        GetCartItemList(true);
        VisibityCheck();


        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                try {

                    if (db.GetRestrictNoOfBills()) {
                        showWarningDialog();
                        return;
                    }
                    // The button is disabled here to block repeat taps while the bill is handled.
                    // The bill-limit check above returns before this point, so the button stays
                    // enabled there. Each later exit re-enables it, except the payment-popup
                    // branch, which this handler leaves disabled.
                    LLPrint.setEnabled(false);
                    // When expirychecking returns true, billing stops and the button is enabled
                    // again.
                    if (Utilities.expirychecking(context, 2)) {
                        LLPrint.setEnabled(true);
                        return;
                    }

                    GetCartItemList();
                    // The no-argument GetCartItemList sets getres, and "yes" is the only value
                    // that goes on to saving. Anything else shows the empty-cart message.
                    if (getres.equals("yes")) {
                        // Only the exact spellings "yes", "Yes" and "YES" turn on the payment-mode
                        // popup. Any other value, including "yEs", saves without it.
                        if (payment_type_popup.equals("yes") || payment_type_popup.equals("Yes") || payment_type_popup.equals("YES")) {
                            showModeOfPaymentPopup();
                        } else {
                            NotshowSavePopup();
                            LLPrint.setEnabled(true);
                        }

                    } else {

                        Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_cart_message), Toast.LENGTH_LONG);
                        // From Android 11 (API 30), setGravity has no effect on text toasts, so
                        // centring is applied only on older versions.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        LLPrint.setEnabled(true);
                    }
                } catch (Exception ex) {
                    Log.d("Exception in llprint", ex.toString());
                    // Errors are logged through a separate connection that is opened and closed
                    // here, so the outer connection's state does not matter.
                    DataBaseAdapter db_err = new DataBaseAdapter(root.getContext());
                    db_err.open();
                    // getStackTrace()[0] is the getStackTrace frame itself, so index 1 logs the
                    // line number of this handler's frame.
                    db_err.insertErrorLog(ex.toString().replace("'", " "), "LLPrint function" + this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    db_err.close();
                } finally {
                    // The connection is closed here on every path, including the early returns for
                    // the bill limit and expiry.
                    db.close();
                }
            }
        });

        edittxt_searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every keystroke and uses the full current text, not just the
                // changed part.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        click_takeawaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // A new dialog is built on each tap. listview_takeaway is reassigned before
                    // GetTakerList runs, so the field always refers to the newest dialog's list.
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
                                // Blank or whitespace-only names are rejected. The check trims the
                                // text, but the untrimmed text is what is passed to InsertTaker.
                                if (txtDialog_takername.getText().toString().trim().equals("")) {
                                    Toast toasterror = Toast.makeText(context, getResources().getString(R.string.vaild_taker), Toast.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        toasterror.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toasterror.show();
                                } else {
                                    getresult = db.InsertTaker(txtDialog_takername.getText().toString());
                                    // Any result other than "success" is reported as an
                                    // already-existing taker.
                                    if (getresult.equals("success")) {
                                        txtDialog_takername.setText("");
                                        // After a taker is added, the online category preference
                                        // is set to "no" and the theme goes back to index 0.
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
                    // Tapping outside does not close the taker dialog; only the close icon
                    // dismisses it.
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


        chkboxnormalprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CheckcartItemListData = "";
                // The price-mode switch logic runs only while edit_flag is 0.
                if (edit_flag == 0) {
                    CheckcartItemListData = CheckCartItemListData();
                    if (CheckcartItemListData.equals("yes")) {
                        // A click toggles the checkbox before onClick runs. When
                        // CheckCartItemListData returns "yes", this reverts that toggle and shows
                        // a notice instead of switching the price mode.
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
                        // The notice can only be closed with its close icon or OK button; both
                        // just dismiss it.
                        alertpopup.setCanceledOnTouchOutside(false);
                        alertpopup.show();
                    } else {
                        showDefaultPriceView();
                    }
                }
            }
        });


        chkboxonlineprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String CheckcartItemListData = "";
                if (edit_flag == 0) {
                    CheckcartItemListData = CheckCartItemListData();
                    if (CheckcartItemListData.equals("yes")) {
                        // As with the normal-price box, this undoes the toggle the click already
                        // made, and the notice popup is shown in place of the category popup.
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
                        // Both price boxes are cleared before the online category popup opens, so
                        // neither shows as checked while a category is being picked.
                        chkboxonlineprice.setChecked(false);
                        if (chkboxnormalprice.isChecked()) {
                            chkboxnormalprice.setChecked(false);
                        }

                        showOnlineCategoryPopup();
                    }

                }
            }
        });


        // The same three spellings enable the USB printer setup. The ESC font is only set when the
        // connected printer name equals "RUGTEK"; otherwise textSetting stays null.
        if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {
            String rugtechDevice = Utilities.getConnectedUSBPrinterName(context);
            // isNullOrEmpty is checked first, so equals is never reached with a null name.
            if (!Utilities.isNullOrEmpty(rugtechDevice) && rugtechDevice.equals("RUGTEK")){
                textSetting = new TextSetting();
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setEscFontType(curESCFontType);
            }
        }

        // A drag-direction value of 0 disables dragging, so cart rows only respond to a left
        // swipe. Swipe events are delivered to this fragment as the listener.
        RecyclerItemTouchHelper itemSwipeForCart = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemSwipeForCart).attachToRecyclerView(lv_cartsales_items);
        return root;
    }

    /**
     * Shown when the bill-count limit is reached. The dialog cannot be cancelled by back or an
     * outside tap, so OK is the only way to close it.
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
        // The window's default background is made transparent, so only the inflated layout's own
        // background is drawn.
        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog.show();
    }

}
