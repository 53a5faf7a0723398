/*
 * Runs a full menu and master-data download each time the fragment's view is created, then reloads
 * the device's login settings and opens ItemGroupActivity. checksyncData copies the device id and
 * branch device code from LoginActivity and starts AsyncSyncAllDetails only when a network is
 * available. The task's background step fetches each data set through RestAPI, stores it locally
 * through DataBaseAdapter and reports the table name back with udfnSyncDetails. Its UI step either
 * shows an unregistered-device dialog or copies branch and email settings from the local database
 * into LoginActivity's static fields, and ItemGroupActivity is opened whether or not the sync
 * succeeded. menusyncflag is set to "menusync" while this runs and is cleared only after a
 * successful settings reload.
 */
package com.daldatix.mobilepos.ui.menuSync;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RestAPI;
import com.daldatix.mobilepos.support.Utilities;

import org.json.JSONObject;

public class MenuSync extends Fragment {
    View view;
    Context context;
    ProgressDialog mProgressDialog;
    boolean networkstate = false;
    /**
     * Static copy of LoginActivity.deviceid taken in checksyncData; the branch-device-mapping
     * report, the unregistered-device dialog and the clipboard copy all read this copy rather than
     * LoginActivity's field.
     */
    static String deviceid = "";
    /**
     * Public statics with the same names as LoginActivity's fields. In this class only
     * getbranchdevicecode, getformatdate and getcurrentdatetime are assigned; the reload in
     * onPostExecute writes LoginActivity's fields instead.
     */
    public static String setpinvalue = "", getpin = "", getbranchname = "",
            getbranchdevicecode = "", getbranchcode = "", getusername = "", getpassword = "",
            getsender = "", getrecipients = "", getsubject = "", getbody = "", getformatdate = "",
            getcurrentdatetime = "", getdevicename = "";
    /**
     * menusyncflag stays "menusync" if the device is unregistered, LoginActivity.deviceid is
     * empty, or the reload throws, because it is reset to "" only at the end of the successful
     * reload path.
     */
    public static String menusyncflag = "", gettaxtype ="", getenablediscount ="";
    public static long getSyncDateTimeInMills =0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept because the progress dialog, the registration dialog and the
        // ItemGroupActivity launch all take their context from it.
        view = inflater.inflate(R.layout.fragment_menusync, container, false);
        // The application context serves database, network and toast calls; dialogs use
        // view.getContext() because they need a window-bound context.
        context = getActivity().getApplicationContext();
        // The sync starts again every time the view is created, so a re-created fragment repeats
        // the whole download.
        checksyncData();
        return view;
    }

    /**
     * Copies the identifiers the background task reads, then either starts the sync or shows a
     * long toast when no network is available.
     */
    public void checksyncData() {
        deviceid = LoginActivity.deviceid;
        getbranchdevicecode = LoginActivity.getbranchdevicecode;
        menusyncflag = "menusync";
        networkstate = Utilities.isNetworkAvailable(context);
        if (networkstate) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new AsyncSyncAllDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Please check internet connection", Toast.LENGTH_LONG);
            // From Android R on, setGravity has no effect on text toasts, so it is applied only to
            // older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        }
    }

    /**
     * The String parameters are never read; the result is "Success" or "Failure" and decides
     * whether onPostExecute shows the success toast.
     */
    protected class AsyncSyncAllDetails extends AsyncTask<String, JSONObject, String> {
        ProgressDialog loading;
        /**
         * Becomes "Success" only when every download step in the network block finishes without
         * throwing.
         */
        String List = "Failure";

        JSONObject jsonObj = null;

        @Override
        protected String doInBackground(String... arg0) {

            RestAPI restAPI = new RestAPI();
            // A single adapter is opened and closed around each write, so no database connection
            // is held during the network calls.
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);


            try {
                // Connectivity is checked again on the background thread because it may have
                // changed since checksyncData ran.
                networkstate = Utilities.isNetworkAvailable(context);

                if (networkstate) {
                    // sync device device mapping
                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "syncbranchdevicemapping.php");
                    // Each step runs in sequence: fetch JSON, open the adapter, store it, close
                    // it, then report the table name. An exception in any step jumps to the outer
                    // catch, which skips all later steps, the day-close block and the second
                    // maxrefno sync, so List stays "Failure".
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncbranchdevicemapping(jsonObj);
                    dataBaseAdapter.close();
                    // This report passes the static deviceid copy and "0" as its last argument,
                    // while every later report passes LoginActivity.deviceid and
                    // getbranchdevicecode.
                    restAPI.udfnSyncDetails(deviceid,
                            "branchdevicemapping", "0");

                    //sync email controls

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "syncemailcontrols.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncemailcontrols(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "emailcontrols",
                            getbranchdevicecode);

                    //sync printdetails

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "syncprintdetails.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncprintdetails(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "printdetails",
                            getbranchdevicecode);

                    //sync company details

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "synccompanydetails.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.synccompanydetails(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "companydetails",
                            getbranchdevicecode);

                    //sync branch master

                    jsonObj = restAPI.GetBranchDetails(LoginActivity.deviceid,
                            "syncbranchmaster.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncbranchmaster(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "branchmaster", getbranchdevicecode);

                    //sync item group master

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "new_syncitemgroupmaster.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncitemgroupmaster(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "itemgroupmaster",
                            getbranchdevicecode);

                    //sync branch item group mapping

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "new_syncbranchitemgroupmapping.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncbranchitemgroupmapping(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "branchitemgroupmapping",
                            getbranchdevicecode);

                    //sync item master

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "new_syncitemmaster.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncitemmaster(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid, "itemmaster",
                            getbranchdevicecode);

                    //sync branch item mapping

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "new_syncbranchitemmapping.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncbranchitemmapping(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "branchitemmapping",
                            getbranchdevicecode);

                    //sync unit master

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "syncunitmaster.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncunitmaster(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "unitmaster", getbranchdevicecode);

                    //sync max refno

                    jsonObj = restAPI.GetSyncMaxrefno(LoginActivity.deviceid,
                            "syncmaxrefno.php", context);
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncmaxrefno(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "maxrefno", getbranchdevicecode);

                    // sync general settings

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "syncgeneralsettings.php");
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncgeneralsettings(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "generalsettings",
                            getbranchdevicecode);

                    // sync branch credit customer mapping
                    Log.e("SYNC", "LoginActivity : syncbranchcreditcustomermapping");

                    // The credit customer mapping has its own fetch method,
                    // GetBranchCreditCustomerAllDetails.
                    jsonObj = restAPI.GetBranchCreditCustomerAllDetails(LoginActivity.deviceid,
                            "syncbranchcreditcustomermapping.php");

                    dataBaseAdapter.open();
                    dataBaseAdapter.syncbranchcreditcustomermapping(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "branchcreditcustomermapping",
                            getbranchdevicecode);

                    Log.e("SYNC", "LoginActivity : syncrawmaterial");

                    jsonObj = restAPI.GetAllDetails(LoginActivity.deviceid,
                            "syncrawmaterialmaster.php");
                    dataBaseAdapter.open();
                    // Only the raw material response is validated before storing. The sync is
                    // still reported at 241 when validation fails, and the adapter opened above
                    // stays open until the finally block closes it.
                    if (Utilities.isValidResponseData(context,
                            "LoginActivity - AsyncSyncAllDetails - syncrawmaterial", jsonObj)) {

                        dataBaseAdapter.syncrawmaterialmaster(jsonObj);
                    }
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "syncrawmaterialmaster",
                            getbranchdevicecode);
                    List = "Success";
                }

                // Runs even when no network was found and the download block was skipped. Its own
                // empty catch keeps a failure here from reaching the error log or changing List.
                try {
                    /*
                     * check and insert today's date in daycloseorNot
                     */
                    dataBaseAdapter.checkAndInsertTodayDayCloseOrNotWithServerData();

                    //sync max refno after server data sync
                    jsonObj = restAPI.GetSyncMaxrefno(LoginActivity.deviceid,
                            "syncmaxrefno.php", context);
                    dataBaseAdapter.open();
                    dataBaseAdapter.syncmaxrefno(jsonObj);
                    dataBaseAdapter.close();
                    restAPI.udfnSyncDetails(LoginActivity.deviceid,
                            "maxrefno", getbranchdevicecode);
                } catch (Exception e) {

                }

            } catch (Exception e) {
                // Failures are logged and also stored through insertErrorLog with a fresh adapter,
                // with single quotes in the message replaced by spaces.
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                // insert in error log here..

                DataBaseAdapter errorLogAdapter = new DataBaseAdapter(context);
                errorLogAdapter.open();
                errorLogAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                errorLogAdapter.close();

            } finally {
                // Closes the shared adapter on every path, including the open left at 235 and an
                // exception thrown between an open and its close.
                dataBaseAdapter.close();
            }
            // The TCS flag is refreshed from the local database even when the sync failed. Both
            // branches write it, so a stale true is reset to false, and the stored value is then
            // written to the error log for tracing.
            try {
                DataBaseAdapter dataBaseAdapter1 = new DataBaseAdapter(context);
                dataBaseAdapter1.open();
                if (dataBaseAdapter1.isSyncSalesBillToTcsApiEnabled()) {
                    PreferenceMangr.putBoolean(context, "KEY_TCS_API_SYNC", true);
                } else {
                    PreferenceMangr.putBoolean(context, "KEY_TCS_API_SYNC", false);
                }
                dataBaseAdapter1.close();
                Utilities.writeErrorLogToDB(context, "", "KEY_TCS_API_SYNC : " + PreferenceMangr.getBoolean(context, "KEY_TCS_API_SYNC"));
            } catch (Exception e) {
                Utilities.writeErrorLogToDB(context, "MenuSync - setPreference Values", e.getLocalizedMessage());
            }

            return List;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. show() is passed cancelable true, but
            // the next two calls make the dialog impossible to dismiss by back press or outside
            // touch.
            loading = ProgressDialog.show(view.getContext(), "Loading",
                    "Please wait...", true, true);
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread with the background result. Every path, including the outer
            // catch, ends by opening ItemGroupActivity.
            try {

                loading.dismiss();

                Cursor dataCursor = null;

                Cursor cursor = null;
                DataBaseAdapter dataBaseAdapter = null;

                try {

                    dataBaseAdapter = new DataBaseAdapter(context);
                    dataBaseAdapter.open();

                    //get email controller

                    cursor = dataBaseAdapter.GetEmailControllers();

                    // A count of "0" for this device id is treated as an unregistered device, and
                    // no settings are reloaded in that case.
                    String DeviceIMEI = Utilities.GetIMEICount(LoginActivity.deviceid, context);

                    if (DeviceIMEI.equals("0")) {

                        // device not registered: show its id so it can be sent to the admin

                        final Dialog ipadddialog = new Dialog(view.getContext());
                        ipadddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        ipadddialog.setContentView(R.layout.deviceidinfopopup);
                        final TextView txt_information = ipadddialog.findViewById(R.id.txt_information);
                        final ImageView btn_print = ipadddialog.findViewById(R.id.closepopup);
                        final TextView txt_deviceid = ipadddialog.findViewById(R.id.txt_deviceid);
                        txt_information.setTextIsSelectable(true);
                        Button button = ipadddialog.findViewById(R.id.btn_okay);
                        btn_print.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ipadddialog.dismiss();
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the same static deviceid shown in the dialog's text
                                // field.
                                ClipData clipData = ClipData.newPlainText("text", deviceid);
                                clipboardManager.setPrimaryClip(clipData);
                                Toast toast = Toast
                                        .makeText(
                                                context,
                                                "Device id is copied",
                                                Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                            }
                        });
                        ipadddialog.setCanceledOnTouchOutside(false);
                        txt_deviceid.setText(deviceid);
                        txt_information.setText("Your are not authorized to use this app. Please contact admin with below device ID.");
                        ipadddialog.show();
                    } else {
                        // When LoginActivity.deviceid is null or empty nothing is reloaded and
                        // menusyncflag stays "menusync".
                        if (LoginActivity.deviceid == null || LoginActivity.deviceid.isEmpty()) {

                        } else {
                            menusyncflag = "menusync";
                            // A second adapter is opened for the reload; the finally block closes
                            // only the one held last in this variable.
                            dataBaseAdapter = new DataBaseAdapter(context);
                            dataBaseAdapter.open();
                            dataCursor = dataBaseAdapter
                                    .GetBranchDeviceForIMEIDB(LoginActivity.deviceid);
                            getformatdate = dataBaseAdapter.GenCreatedDate();
                            getcurrentdatetime = dataBaseAdapter
                                    .GenCurrentCreatedDate();
                            // Writes LoginActivity's sync time, not this class's
                            // getSyncDateTimeInMills.
                            LoginActivity.getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();

                            dataBaseAdapter.DeleteTempSalesItem();

                            // Column order read from the branch device cursor: 0 branch code, 1
                            // branch device code, 2 pin value, 3 branch name, 4 device name, 5
                            // pin, 6 tax type, 7 discount flag.
                            if (dataCursor.getCount() > 0) {
                                LoginActivity.setpinvalue = dataCursor.getString(2);
                                LoginActivity.getpin = dataCursor.getString(5);
                                LoginActivity.getbranchname = dataCursor.getString(3);
                                LoginActivity.getbranchcode = dataCursor.getString(0);
                                // The branch code is also saved in preferences, so it is available
                                // beyond these static fields.
                                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_BRANCH_CODE, dataCursor.getString(0));

                                LoginActivity.getbranchdevicecode = dataCursor.getString(1);
                                LoginActivity.getdevicename = dataCursor.getString(4);
                                LoginActivity.gettaxtype = dataCursor.getString(6);
                                LoginActivity.getenablediscount = dataCursor.getString(7);
                            }
                            // Email control columns 0 to 5 map to username, password, sender,
                            // recipients, subject and body.
                            if (cursor.getCount() > 0) {
                                LoginActivity.getusername = cursor.getString(0);
                                LoginActivity.getpassword = cursor.getString(1);
                                LoginActivity.getsender = cursor.getString(2);
                                LoginActivity.getrecipients = cursor.getString(3);
                                LoginActivity.getsubject = cursor.getString(4);
                                LoginActivity.getbody = cursor.getString(5);
                            }
                            if (dataBaseAdapter != null) {
                                dataBaseAdapter.close();
                            }
                            if (dataCursor != null) {
                                dataCursor.close();
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            // Cleared only here, after the settings were reloaded without an
                            // exception.
                            menusyncflag = "";

                        }
                    }

                } catch (Exception e) {
                    // Reload errors are only logged; the finally block below still opens
                    // ItemGroupActivity.
                    Log.i("GetVanNameForIMEI", e.toString());
                } finally {

                    if (dataBaseAdapter != null) {
                        dataBaseAdapter.close();
                    }
                    if (dataCursor != null) {
                        dataCursor.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    // Launched in finally, so an unregistered device gets both the registration
                    // dialog and ItemGroupActivity.
                    Intent startItemGroup = new Intent(view.getContext(), ItemGroupActivity.class);
                    view.getContext().startActivity(startItemGroup);
                    // A failed sync shows no message; only "Success" produces a toast.
                    if (result.equals("Success")) {
                        Toast toast = Toast.makeText(context, "Sucessfully menu synced", Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                }

            } catch (Exception e) {
                // Reached if dismissing the dialog or the finally block throws. The error is
                // stored the same way as in doInBackground and ItemGroupActivity is opened anyway.
                Log.d("AsyncSync", String.valueOf(e.getMessage()));


                DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();
                dataBaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dataBaseAdapter.close();
                Intent startItemGroup = new Intent(view.getContext(), ItemGroupActivity.class);
                view.getContext().startActivity(startItemGroup);

            }
        }
    }

}
