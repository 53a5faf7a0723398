package com.daldatix.mobilepos.ui.ItemGroup;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.daldatix.mobilepos.CustomerCreditDialog;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.support.Utilities;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The static views are shared with code outside this method; the popup reads the bill total, the
 * online-price flag and the print control from them.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    public static TextView txttotalamt;
    public static CheckBox chkboxonlineprice;
    Context context;
    DecimalFormat dft = new DecimalFormat("0.00");
    public static LinearLayout LLPrint;
    public static String displayvoucherno = "0";

    Dialog creditpopup;

    ItemListBaseAdapter adapter;
    //cash
    CheckBox checkboxcash, checkboxcredit;
    EditText edittxt_cash;
    //card
    CheckBox checkboxcard;
    //upi
    CheckBox checkboxonline;

    /**
     * Payment mode codes: 1 cash, 2 card, 3 online, 4 Swiggy, 5 Zomato, 6 Complimentary. It is an
     * instance field, so the value carries over between popups.
     */
    int modeofpaymentvalue = 1;

    //customercredit
    TextView txtDialog_creditcustomer;
    EditText edittxt_creditcustomer;
    LinearLayout LLpaymentMode, LLCashCard, LLCreditCheckbox;
    String cusmobileno = "";
    String customername = "";

    public static String selectedOnlineCategory = "";

    String getonlineorder = "";
    /**
     * These are captured at save and passed on to the save step.
     */
    double getcashamount = 0.0, getcreditamout = 0.0, getonlineamount = 0.0, getonlineorderamount = 0.0;
    ArrayList<ItemListData> itemlist = new ArrayList<ItemListData>();
    double getnetamount = 0.0;
    /**
     * getdiscper is the percentage entered and getdiscamount is the money amount taken off, both 0
     * when no valid discount applies.
     */
    double getdiscper = 0.0, getdiscamount = 0.0;

    //GST
    String getbeforetotalamt = "0.00", getcgstamt = "0.00", getsgstamt = "0.00";//bill checkout display text

    //Online
    public String getcreditAmt = "0";

    /**
     * Builds and shows the payment popup. It colours and locks controls by online category,
     * computes GST and the rounded net, wires discount and payment-field syncing, and checks the
     * entered amounts on save before calling showSavePopup.
     */
    public void showModeOfPaymentPopup() {

        try {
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

            // This local shadows the static selectedOnlineCategory field, and the online-mode
            // click listener below reads this local value taken from preferences, not the static
            // field.
            String selectedOnlineCategory = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

            //Apply color based on selected online category
            if (selectedOnlineCategory.equals("") || selectedOnlineCategory.equals("no")) {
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
                if (selectedOnlineCategory.equals("swiggy")) {
                    LLHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));
                    btn_save.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));

                    edittxt_cash.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//cash edit text
                    edittxt_creditcard.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//creditcard edit text
                    edittxt_creditonline.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//online edit text

                    checkboxcash.setButtonTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//cash icon
                    checkboxcard.setButtonTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//creditcard icon
                    checkboxonline.setButtonTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));//online icon

                    onlineordercheckbox.setChecked(true);
                    // This runs before the listener on onlineordercheckbox is assigned further
                    // down. The box is then disabled so the cashier stays on the online-order path
                    // for this category.
                    onlineordercheckbox.callOnClick();
                    onlineordercheckbox.setEnabled(false); //disable default
                    radiobtnSwiggy.setChecked(true);
                    radiobtnzomato.setChecked(false);
                    radiobtnubereats.setChecked(false);
                    radiobtnSwiggy.setEnabled(true);
                    radiobtnzomato.setEnabled(false);
                    radiobtnubereats.setEnabled(false);

                    // Online categories hide manual payment entry and customer credit.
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
                    // The complimentary category uses radiobtnubereats, whose label is
                    // via_complimentary. At save it maps to "Complimentary" with mode 6.
                    radiobtnubereats.setChecked(true);
                    radiobtnSwiggy.setEnabled(false);
                    radiobtnzomato.setEnabled(false);
                    radiobtnubereats.setEnabled(true);

                    LLPaymentMode.setVisibility(View.GONE);
                    LLCustomercredit.setVisibility(View.GONE);
                }
            }


            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-enables the print control so another checkout can start after closing.
                    LLPrint.setEnabled(true);
                    modepaymentpopup.dismiss();
                }
            });


            //Assign Total Amount
            double getbasicamt = 0.0;
            double getpriceamt = 0.0;
            // If reading fails, both amounts stay 0.0 and the error is only logged, so the tax
            // branches then show zero.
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
            // Inclusive tax starts from the basic amount and exclusive tax from the price amount.
            // Both add 2.5% CGST and 2.5% SGST, each rounded to two decimals before being added.
            // For 200.00, each tax is 5.00 and caltotalamt is 210.00.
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

                // This default is the pre-tax amount. The block after the listeners later replaces
                // it with the net.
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
                caltotalamt = Double.parseDouble(getsgstamt) + caltotalamt;
            } else {
                //check taxtype || none
                LLCgst.setVisibility(View.GONE);
                LLsgst.setVisibility(View.GONE);
                txt_totalamt.setText(getbeforetotalamt);

                getcreditAmt = getbeforetotalamt;
                edittxt_cash.setText(getcreditAmt); //default

                caltotalamt = Double.parseDouble(txt_totalamt.getText().toString());
            }

            //assign discount text value
            if (LoginActivity.getenablediscount.equals("true")) {
                LLDisc.setVisibility(View.VISIBLE);
                LLNetAmt.setVisibility(View.VISIBLE);
                txtDialog_discount.setVisibility(View.VISIBLE);

                //texts
                txt_discounttxt.setText(getResources().getString(R.string.discount_txt));
                txt_netamounttxt.setText(getResources().getString(R.string.netamt_txt));
                txt_discountpercentage.setText("0.00");
                // The net is rounded to whole units before formatting, so 210.40 shows as 210.00
                // and 210.50 shows as 211.00. Every later net update follows the same rule.
                txt_netamount.setText(dft.format(Math.round(caltotalamt)));
            } else {
                LLDisc.setVisibility(View.GONE);
                LLNetAmt.setVisibility(View.GONE);
                txtDialog_discount.setVisibility(View.GONE);
                txt_netamount.setText(dft.format(Math.round(caltotalamt)));
            }

            // With online price on, the net row is shown even when discounts are disabled.
            if (chkboxonlineprice.isChecked()) {
                txt_netamounttxt.setText(getResources().getString(R.string.netamt_txt));
                LLNetAmt.setVisibility(View.VISIBLE);
            }

            //get net amt
            getnetamount = Double.parseDouble(txt_netamount.getText().toString());

            txtDialog_discount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty text or a lone "." counts as no discount. Any other text that is not a
                    // number makes parseDouble throw inside this callback.
                    if (!txtDialog_discount.getText().toString().trim().equals("") && !txtDialog_discount.getText().toString().trim().equals(".")) {
                        double disc = Double.parseDouble(txtDialog_discount.getText().toString().trim());
                        // Only a discount above 0 and up to 100 is applied. Anything else shows a
                        // warning, restores the undiscounted figures and records the percentage as
                        // 0.
                        if (disc > 0.00 && disc <= 100.00) {
                            // The discount applies to the pre-tax amount, and GST is then
                            // recomputed on the reduced base. With a base of 200 and 10%, discamt
                            // is 20.00, cal is 180, CGST and SGST are 4.50 each, and the net shown
                            // is 189.00. txt_discountpercentage holds this money amount, not the
                            // percentage.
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
                            if (Build.VERSION.SDK_INT < 30) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            disc = 0.00;
                        }
                        //get discpercent and amt
                        getdiscper = disc;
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
            txt_billno.setText(displayvoucherno);
            checkboxcash.setText(getResources().getString(R.string.chkcash_txt));
            checkboxcard.setText(getResources().getString(R.string.chkcard_txt));
            checkboxonline.setText(getResources().getString(R.string.chkupi_txt));
            // Cash, card and online act as mutually exclusive. Checking one puts the full net in
            // its field, clears the others and sets the mode to 1, 2 or 3. Unchecking leaves the
            // field as it is.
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

            checkboxonline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CompoundButton) v).isChecked()) {
                        //get alltotalamt
                        if (selectedOnlineCategory.equals("complimentary")) {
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

            // The list is first bound to itemlist and only rebound to customers when the query
            // returns rows. With no rows, a toast appears but the dialog still opens. Errors are
            // only logged.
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

                        // Columns 0 and 1 of each row feed the CustomerCreditDialog constructor in
                        // this order.
                        if (creditcus.getCount() > 0) {

                            for (int i = 0; i < creditcus.getCount(); i++) {
                                customercreditlist.add(new CustomerCreditDialog(creditcus.getString(0), creditcus.getString(1)));
                                creditcus.moveToNext();
                            }
                            lvcreditcust.setAdapter(new CustomerCreditListBaseAdapter(context, customercreditlist));
                        } else {
                            Toast toast = Toast.makeText(context, "No Credit Customer  Available", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < 30) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }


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
                        radiobtnSwiggy.setChecked(false);
                        radiobtnzomato.setChecked(false);
                        radiobtnubereats.setChecked(false);
                        checkboxcard.setEnabled(true);
                        checkboxonline.setEnabled(true);
                        checkboxcash.setEnabled(true);
                    }
                }
            });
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
                    // Each field keeps its checkbox in step: empty, zero or negative unchecks it.
                    // isNullOrEmpty is tested first so an empty string is never parsed, but text
                    // like "." still throws.
                    if (Utilities.isNullOrEmpty(strcash) || Double.parseDouble(strcash) <= 0) {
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
                    if (Utilities.isNullOrEmpty(strcash) || Double.parseDouble(strcash) <= 0) {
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
                    if (Utilities.isNullOrEmpty(strcash) || Double.parseDouble(strcash) <= 0) {
                        checkboxonline.setChecked(false);
                    } else checkboxonline.setChecked(true);
                }
            });

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customername = txtDialog_Customername.getText().toString();
                    cusmobileno = txtDialog_Customermobno.getText().toString();
                    //isempty
                    if (edittxt_cash.getText().toString().trim().equals("")) {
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
                    //get ordertype and mode of payment value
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
                    } else {
                        //get paid amt, check if empty and check whether it equals with netamount
                        if (getcashamount == 0 && getcreditamout == 0 && getonlineamount == 0) {
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < 30) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                        double getpaidtotalamt = getcashamount + getcreditamout + getonlineamount;
                        //check with the net amount
                        if (Double.parseDouble(txt_netamount.getText().toString()) != getpaidtotalamt) {
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.save_amterror), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < 30) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            return;
                        }
                    }

                    // With online price on, any entered cash, card or online amounts are discarded
                    // after validation, and the whole net is recorded as the online-order amount.
                    if (chkboxonlineprice.isChecked()) {
                        getcashamount = 0;
                        getcreditamout = 0;
                        getonlineamount = 0;
                        getonlineorderamount = Double.parseDouble(txt_netamount.getText().toString());
                    }
                    //check if the mobile is valid else warn
                    if (!validatecusmobilno(cusmobileno)) {
                        LLPrint.setEnabled(true);
                        return;
                    }
                    //set NetAmt
                    getnetamount = Double.parseDouble(txt_netamount.getText().toString());
                    modepaymentpopup.dismiss();
                    showSavePopup();
                }
            });

            // This runs after all watchers are registered, so these defaults also update the
            // checkboxes. It overrides the pre-tax default written into the cash field earlier, so
            // cash defaults to the rounded net.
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
            }

            // Back and outside touches are ignored, so the popup closes only through the close
            // icon or a successful save.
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
}
