package com.daldatix.mobilepos.ui.ItemGroup;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rt.printerlibrary.printer.RTPrinter;
import com.daldatix.mobilepos.AsyncActivity;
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
import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.support.WifiPrinter;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Billing screen: saves the current cart as a sale, prints it on the printer that matches the
 * device model or the configured USB printer, starts background sync and reloads
 * ItemGroupActivity. The static views and fields are shared by every instance of this fragment,
 * and their values remain after the fragment is gone.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    public static TextView txtcart;
    public static TextView txttotalamt;
    public static TextView txtvoucherno;
    public static TextView txt_billdate;
    public static LinearLayout LLPrint;
    public static CheckBox chkboxonlineprice;

    RecyclerView rv_itemgroup;
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata = new ArrayList<>();
    public static String getvoucherno = "0", displayvoucherno = "0", getitemgroupcode = "0", getstaticitemgroupname = "";
    ItemListBaseAdapter adapter;
    String getres = "";
    public static String payment_type_popup = "", auto_sync = "", enable_usbprinter = "";
    DecimalFormat dft = new DecimalFormat("0.00");
    int modeofpaymentvalue = 1;
    String cusmobileno = "", customername = "", getonlineorder = "";
    double getcashamount = 0.00, getcreditamout = 0.00, getonlineamount = 0.00, getonlineorderamount = 0.00;
    ArrayList<ItemListData> cartitemlist = new ArrayList<>();
    Context context;
    String ifqtyadd = "";
    View root = null;
    RecyclerView lv_cartsales_items;
    CartListAdapter mAdapter = null;
    double getnetamount = 0.00, getdiscper = 0.00, getdiscamount = 0.00;
    LinearLayoutManager HorizontalLayout;
    private RTPrinter rtPrinter;
    String getbeforetotalamt = "0.00";
    ItemGroupListAdapter itemGroupListAdapter = null;
    public String getcreditCustomerCode = "0";
    public String getcreditAmt = "0";

    public void showSavePopup() {
        DataBaseAdapter databaseAdapter = null;
        try {
            // The print button is disabled while saving. The finally block re-enables it even
            // after a failure, and printBill enables it again before printing starts.
            LLPrint.setEnabled(false);
            databaseAdapter = new DataBaseAdapter(context);
            databaseAdapter.open();
            if (customername.equals("") || customername.equals(null)) {
                customername = " ";
            }
            // "0" means no credit customer. For a credit customer, the cash, credit and online
            // amounts are zeroed on this instance and payment mode 7 is used.
            if (getcreditCustomerCode.equals("0")) {
                getcreditAmt = "0";
            }else {
                getcashamount = 0.0;
                getcreditamout = 0;
                getonlineamount = 0.00;
                modeofpaymentvalue=7;
            }

            // The online-price checkbox state is passed even when the checkbox is hidden. A
            // non-numeric getbeforetotalamt throws here, and the error is only logged, with no
            // toast.
            String getstatus = databaseAdapter.InsertSalesItemDetails(modeofpaymentvalue, cusmobileno, customername, getcashamount, getcreditamout, getonlineamount, getonlineorder, getnetamount, getdiscper, getdiscamount, Double.parseDouble(getbeforetotalamt), chkboxonlineprice.isChecked(), getonlineorderamount, getcreditCustomerCode,getcreditAmt);

            // The status is expected as "success~a~b". A status with no "~", or one starting with
            // "~", shows neither the success path nor the error toast.
            if (getstatus.indexOf("~") > 0) {

                String[] getstatusarray = getstatus.split("~");

                if (getstatusarray[0].equals("success")) {

                    printBill(getstatus);

                } else {
                    Toast toastsaved = Toast.makeText(context, getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                    // From API 30, setGravity has no effect on text toasts, so it is only called
                    // below that level.
                    if (Build.VERSION.SDK_INT < 30) {
                        toastsaved.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toastsaved.show();
                }
            }
        } catch (Exception e) {

            DataBaseAdapter dbaErrorLog = new DataBaseAdapter(context);
            dbaErrorLog.open();
            // Single quotes are replaced with spaces before logging. getStackTrace()[1] is this
            // method, so the recorded line is the one in this catch block, not where the exception
            // was thrown.
            dbaErrorLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbaErrorLog.close();
        } finally {
            LLPrint.setEnabled(true);
            if (databaseAdapter != null) {
                databaseAdapter.close();
            }
        }
    }
    public boolean isConnected() {
        // root must already be set, or this throws.
        ConnectivityManager connectivity = (ConnectivityManager) root.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    public void printBill(String getstatus) {
        boolean insideifout = false;
        Exception printError = null;
        try {
            PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, "no");
            Toast toastsaved = Toast.makeText(context, getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < 30) {
                toastsaved.setGravity(Gravity.BOTTOM, 0, 0);
            }
            toastsaved.show();

            try {
                LLPrint.setEnabled(true);
                boolean isprinted = false;
                // A set print-started flag makes this call clear it and return at once. The sale
                // is already saved, but there is no printing, no sync and no navigation.
                if (PreferenceMangr.getBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED)) {
                    PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
                    return;
                }

                // Order matters. Exact model names are tested before contains() checks, so any
                // model containing "T1", "D2s" or "SGT" goes to the T2mini layout. The USB branch
                // is tried only when no built-in printer model matches, and Wi-Fi is the fallback.
                if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                    // getstatus must have at least three "~" parts. A shorter status throws here,
                    // and the inner catch then shows the printer message, syncs and navigates.
                    isprinted = PalmtecPrinter.GetPalmtecSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                } else if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                    isprinted = new SunMiPrinter().GetSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                    // insideifout records the showPopupForKOT result. When branch KOT is enabled
                    // and it is true, this method does not start ItemGroupActivity.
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
                            this.rtPrinter = BaseApplication.getInstance().getRtPrinter();
                            // With no RT printer instance, or a USB name other than NGX or RUGTEK,
                            // isprinted stays false and the printer-connect message is shown.
                            if (rtPrinter != null) {
                                GetSalesRegtekBillPrint(getstatus.split("~")[1], getstatus.split("~")[2]);
                                insideifout = showPopupForKOT(getstatus.split("~")[1], getstatus.split("~")[2], "Usbsales");
                                isprinted = true;
                            }
                        }
                    } else {
                        // This return skips clearing the print-started flag, the sync and the
                        // navigation.
                        Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    isprinted = new WifiPrinter().GetSalesBillPrint(getstatus.split("~")[1], getstatus.split("~")[2], context);
                }

                PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);

                // Sync runs whether or not printing succeeded, because the sale is already stored.
                syncSalesDetails();

                if (!isprinted) {
                    Toast toastprinterconnect = Toast.makeText(context, getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < 30) {
                        toastprinterconnect.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toastprinterconnect.show();

                    startActivity(new Intent(context, ItemGroupActivity.class));
                } else {

                    if (checkBranchKOTEnabled()) {
                        if (!insideifout) {
                            startActivity(new Intent(context, ItemGroupActivity.class));
                        }
                    }else {
                        startActivity(new Intent(context, ItemGroupActivity.class));
                    }

                }
            } catch (Exception e) {
                // This repeats the normal cleanup for a failed print. Any exception thrown here is
                // passed to the printError block below.
                try {
                    LLPrint.setEnabled(true);
                    PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
                    Toast toastprinterconnect = Toast.makeText(context, getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < 30) {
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

        // This is the last-resort path. It clears the flag, logs the error, syncs and navigates,
        // so the user is not left on a stale bill.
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

    public void syncSalesDetails() {
        if (Utilities.isNetworkConnection()) {
            if (auto_sync.equals("yes") || auto_sync.equals("Yes") || auto_sync.equals("YES")) {

                // THREAD_POOL_EXECUTOR lets the two tasks run concurrently instead of queuing on
                // AsyncTask's serial executor.
                new AsyncActivity(context, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // getActivity() is dereferenced here, so this needs the fragment to be attached.
            if (PreferenceMangr.getBoolean(getActivity().getApplicationContext(), "KEY_TCS_API_SYNC")) {
                Log.d("BillFragment", " KEY_TCS_API_SYNC : enabled");
                new AsyncActivity(context, "ASYNC_KIAL_SYNC").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }


        }

    }

    /**
     * Returns "yes" when the cart has rows and "no" when it has none. On an exception the previous
     * value of getres is returned.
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
     * The optional first argument asks for the price category to be taken from the cart and
     * applied to the theme. Any extra arguments are ignored.
     */
    public void GetCartItemList(boolean... updateCategory) {
        try {
            boolean updateCategoryTheam = false;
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
                    // Column 4 is read from the row the cursor is on before the loop moves it,
                    // which is the row that becomes the first list item.
                    priceCategory = cursor.getString(4);
                }
                Log.e("", "Taker away change : GetCartItemList : priceCategory : " + priceCategory);
                for (int i = 0; i < cursor.getCount(); i++) {
                    // The loop reads the current row before moving, so it relies on the cursor
                    // already being on its first row.
                    cartitemlist.add(new ItemListData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), "0"));
                    cursor.moveToNext();
                }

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

            // An empty cart leaves priceCategory as "", so "" is stored as the selected category.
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

    public void VisibityCheck() {

        DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);

        try {
            databaseAdapter.open();
            Cursor cursor = databaseAdapter.checkpaymentpopup();
            if (cursor.getCount() > 0) {
                // Columns 0–2 are the payment-popup, auto-sync and USB-printer settings, compared
                // as yes/Yes/YES. When no row is returned, the static values keep whatever they
                // held before.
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
            databaseAdapter.close();
        } finally {
            databaseAdapter.close();
        }

    }

    public void GetItemGroupList() {
        try {
            itemgrouplistdata.clear();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            Cursor cursor = dataBaseAdapter.GetItemGroupCode(LoginActivity.getbranchcode);
            Cursor cursorsales = dataBaseAdapter.GetSalesDetails();

            getvoucherno = dataBaseAdapter.GetVoucherNo();

            LoginActivity.getcurrentdatetime = dataBaseAdapter.GenCurrentCreatedDate();
            LoginActivity.getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();

            txt_billdate.setText(LoginActivity.getcurrentdatetime);

            dataBaseAdapter.close();

            // Each sales row overwrites the same labels, so the last row's values are the ones
            // displayed.
            if (cursorsales.getCount() > 0) {
                for (int i = 0; i < cursorsales.getCount(); i++) {
                    txtcart.setText(cursorsales.getString(1));
                    // dft always shows two decimals, for example 12.5 becomes "12.50".
                    txttotalamt.setText(dft.format(Double.parseDouble(cursorsales.getString(2))));
                    txtvoucherno.setText(getResources().getString(R.string.bill_no) + " : " + cursorsales.getString(0));
                    displayvoucherno = cursorsales.getString(0);
                    boolean getlastsync = Boolean.parseBoolean(cursorsales.getString(3));
                    cursorsales.moveToNext();
                }
            }

            if (cursor.getCount() > 0) {

                // The first group becomes the default only when no quantity add is pending and no
                // group code is set yet ("" or "0").
                if (ifqtyadd.equals("")) {
                    if (getitemgroupcode.equals(null) || getitemgroupcode.equals("") || getitemgroupcode.equals("0")) {
                        getitemgroupcode = cursor.getString(0);
                        getstaticitemgroupname = cursor.getString(1);
                    }
                }

                for (int i = 0; i < cursor.getCount(); i++) {
                    // The constructor takes the name (column 1) before the code (column 0).
                    itemgrouplistdata.add(new ItemGroupListDetailsData(cursor.getString(1), cursor.getString(0), cursor.getInt(2)));
                    cursor.moveToNext();
                }
                itemGroupListAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(itemGroupListAdapter);
            } else {
                // An adapter over the empty list is still set, so groups from an earlier load are
                // cleared before the toast.
                itemGroupListAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(itemGroupListAdapter);

                Toast toastitemgroup = Toast.makeText(context, getResources().getString(R.string.no_item_group_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < 30) {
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

            // Items are reloaded only when no quantity add is pending.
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

}
