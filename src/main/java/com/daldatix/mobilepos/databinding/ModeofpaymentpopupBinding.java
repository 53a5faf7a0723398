/*
 * Binds the views of the modeofpaymentpopup layout to typed public fields. The inflate overloads
 * build the view tree from R.layout.modeofpaymentpopup and hand its root to bind. bind looks up
 * each required child by id in a fixed order. Only when all of them are found does it cast the
 * root to RelativeLayout and pass everything to the private constructor. A missing id ends the
 * lookup at once and surfaces as a NullPointerException carrying that id's resource name. Fields
 * never change after construction, and callers read views from them directly.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ModeofpaymentpopupBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it typed as RelativeLayout, narrowing ViewBinding's View return
   * type, so callers can use RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is public, final and set once by the constructor. The non-null annotations
   * hold because bind constructs the binding only after every lookup has succeeded.
   */
  @NonNull
  public final LinearLayout LLCashCard;

  @NonNull
  public final LinearLayout LLCgst;

  @NonNull
  public final LinearLayout LLCreditCheckbox;

  @NonNull
  public final LinearLayout LLCustomercredit;

  @NonNull
  public final LinearLayout LLCustomermobno;

  @NonNull
  public final LinearLayout LLCustomername;

  @NonNull
  public final LinearLayout LLDisc;

  @NonNull
  public final LinearLayout LLDiscount;

  @NonNull
  public final LinearLayout LLHeader;

  @NonNull
  public final LinearLayout LLNetAmt;

  /**
   * LLPaymentMode and LLpaymentMode differ only in the case of one letter. Each is bound from its
   * own id, so they are two separate views and cannot be merged without changing the layout ids.
   */
  @NonNull
  public final LinearLayout LLPaymentMode;

  @NonNull
  public final LinearLayout LLpaymentMode;

  @NonNull
  public final LinearLayout LLsgst;

  /**
   * Held as a plain View, so a view of any class under that id satisfies both the lookup and the
   * assignment.
   */
  @NonNull
  public final View View2;

  @NonNull
  public final Button btnSaveprint;

  /**
   * The four CheckBoxes are independent views; nothing in this class links their checked states.
   */
  @NonNull
  public final CheckBox checkboxcard;

  @NonNull
  public final CheckBox checkboxcash;

  @NonNull
  public final CheckBox checkboxcredit;

  @NonNull
  public final CheckBox checkboxonline;

  @NonNull
  public final LinearLayout confirmation;

  /**
   * EditText fields expose the input views themselves. Reading or validating their text is left to
   * the code that holds the binding.
   */
  @NonNull
  public final EditText edittxtCash;

  @NonNull
  public final EditText edittxtCredit;

  @NonNull
  public final EditText edittxtCreditcustomer;

  @NonNull
  public final EditText edittxtOnline;

  /**
   * Only the ImageView is bound; this class attaches no click handling to it or to any other view.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final CheckBox onlineordercheckbox;

  @NonNull
  public final LinearLayout onlineordersLL;

  /**
   * Each RadioButton is bound by its own id, separately from rg1, and this class adds no grouping
   * or listener of its own.
   */
  @NonNull
  public final RadioButton radioSwiggy;

  @NonNull
  public final RadioButton radioubereats;

  @NonNull
  public final RadioButton radiozomato;

  @NonNull
  public final RadioGroup rg1;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final TextView txtBillamttxt;

  @NonNull
  public final TextView txtBillno;

  @NonNull
  public final TextView txtBillnotxt;

  @NonNull
  public final TextView txtCgstamt;

  @NonNull
  public final TextView txtCgsttxt;

  @NonNull
  public final TextView txtDialogCreditcustomer;

  @NonNull
  public final EditText txtDialogCustomermobno;

  @NonNull
  public final EditText txtDialogCustomername;

  @NonNull
  public final EditText txtDialogDiscount;

  @NonNull
  public final TextView txtDiscountpercentage;

  @NonNull
  public final TextView txtDiscounttxt;

  @NonNull
  public final TextView txtNetamount;

  @NonNull
  public final TextView txtNetamounttxt;

  @NonNull
  public final TextView txtPaymentmodetxt;

  @NonNull
  public final TextView txtSgstamt;

  @NonNull
  public final TextView txtSgsttxt;

  @NonNull
  public final TextView txtTotalamt;

  /**
   * Only bind calls this constructor. Its parameters are positional and many share a type, such as
   * the LinearLayouts and TextViews. An argument swapped in bind's call still compiles but leaves
   * fields pointing at each other's views, so keep this list and that call in the same order.
   */
  private ModeofpaymentpopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LLCashCard, @NonNull LinearLayout LLCgst,
      @NonNull LinearLayout LLCreditCheckbox, @NonNull LinearLayout LLCustomercredit,
      @NonNull LinearLayout LLCustomermobno, @NonNull LinearLayout LLCustomername,
      @NonNull LinearLayout LLDisc, @NonNull LinearLayout LLDiscount, @NonNull LinearLayout LLHeader,
      @NonNull LinearLayout LLNetAmt, @NonNull LinearLayout LLPaymentMode,
      @NonNull LinearLayout LLpaymentMode, @NonNull LinearLayout LLsgst, @NonNull View View2,
      @NonNull Button btnSaveprint, @NonNull CheckBox checkboxcard, @NonNull CheckBox checkboxcash,
      @NonNull CheckBox checkboxcredit, @NonNull CheckBox checkboxonline,
      @NonNull LinearLayout confirmation, @NonNull EditText edittxtCash,
      @NonNull EditText edittxtCredit, @NonNull EditText edittxtCreditcustomer,
      @NonNull EditText edittxtOnline, @NonNull ImageView imgClose, @NonNull LinearLayout llay,
      @NonNull CheckBox onlineordercheckbox, @NonNull LinearLayout onlineordersLL,
      @NonNull RadioButton radioSwiggy, @NonNull RadioButton radioubereats,
      @NonNull RadioButton radiozomato, @NonNull RadioGroup rg1, @NonNull TextView tt1,
      @NonNull TextView txtBillamttxt, @NonNull TextView txtBillno, @NonNull TextView txtBillnotxt,
      @NonNull TextView txtCgstamt, @NonNull TextView txtCgsttxt,
      @NonNull TextView txtDialogCreditcustomer, @NonNull EditText txtDialogCustomermobno,
      @NonNull EditText txtDialogCustomername, @NonNull EditText txtDialogDiscount,
      @NonNull TextView txtDiscountpercentage, @NonNull TextView txtDiscounttxt,
      @NonNull TextView txtNetamount, @NonNull TextView txtNetamounttxt,
      @NonNull TextView txtPaymentmodetxt, @NonNull TextView txtSgstamt,
      @NonNull TextView txtSgsttxt, @NonNull TextView txtTotalamt) {
    // Plain assignment only. No text, visibility or listeners are set here, so any initial state
    // comes from inflation or from later caller code.
    this.rootView = rootView;
    this.LLCashCard = LLCashCard;
    this.LLCgst = LLCgst;
    this.LLCreditCheckbox = LLCreditCheckbox;
    this.LLCustomercredit = LLCustomercredit;
    this.LLCustomermobno = LLCustomermobno;
    this.LLCustomername = LLCustomername;
    this.LLDisc = LLDisc;
    this.LLDiscount = LLDiscount;
    this.LLHeader = LLHeader;
    this.LLNetAmt = LLNetAmt;
    this.LLPaymentMode = LLPaymentMode;
    this.LLpaymentMode = LLpaymentMode;
    this.LLsgst = LLsgst;
    this.View2 = View2;
    this.btnSaveprint = btnSaveprint;
    this.checkboxcard = checkboxcard;
    this.checkboxcash = checkboxcash;
    this.checkboxcredit = checkboxcredit;
    this.checkboxonline = checkboxonline;
    this.confirmation = confirmation;
    this.edittxtCash = edittxtCash;
    this.edittxtCredit = edittxtCredit;
    this.edittxtCreditcustomer = edittxtCreditcustomer;
    this.edittxtOnline = edittxtOnline;
    this.imgClose = imgClose;
    this.llay = llay;
    this.onlineordercheckbox = onlineordercheckbox;
    this.onlineordersLL = onlineordersLL;
    this.radioSwiggy = radioSwiggy;
    this.radioubereats = radioubereats;
    this.radiozomato = radiozomato;
    this.rg1 = rg1;
    this.tt1 = tt1;
    this.txtBillamttxt = txtBillamttxt;
    this.txtBillno = txtBillno;
    this.txtBillnotxt = txtBillnotxt;
    this.txtCgstamt = txtCgstamt;
    this.txtCgsttxt = txtCgsttxt;
    this.txtDialogCreditcustomer = txtDialogCreditcustomer;
    this.txtDialogCustomermobno = txtDialogCustomermobno;
    this.txtDialogCustomername = txtDialogCustomername;
    this.txtDialogDiscount = txtDialogDiscount;
    this.txtDiscountpercentage = txtDiscountpercentage;
    this.txtDiscounttxt = txtDiscounttxt;
    this.txtNetamount = txtNetamount;
    this.txtNetamounttxt = txtNetamounttxt;
    this.txtPaymentmodetxt = txtPaymentmodetxt;
    this.txtSgstamt = txtSgstamt;
    this.txtSgsttxt = txtSgsttxt;
    this.txtTotalamt = txtTotalamt;
  }

  /**
   * Returns the same root on every call; it is the ancestor of every bound field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeofpaymentpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeofpaymentpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it. The false flag makes inflate
    // return this layout's own root rather than parent, and bind needs that root because it casts
    // it to RelativeLayout.
    View root = inflater.inflate(R.layout.modeofpaymentpopup, parent, false);
    // Attaching happens by hand after inflation. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeofpaymentpopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both LLCgst
      // and txt_totalamt were absent, only R.id.LLCgst would be reported and the later views would
      // never be searched.
      id = R.id.LLCashCard;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the declared type on assignment, so a view of another class fails with
      // ClassCastException rather than the missing-view error below.
      LinearLayout LLCashCard = ViewBindings.findChildViewById(rootView, id);
      if (LLCashCard == null) {
        break missingId;
      }

      id = R.id.LLCgst;
      LinearLayout LLCgst = ViewBindings.findChildViewById(rootView, id);
      if (LLCgst == null) {
        break missingId;
      }

      id = R.id.LLCreditCheckbox;
      LinearLayout LLCreditCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (LLCreditCheckbox == null) {
        break missingId;
      }

      id = R.id.LLCustomercredit;
      LinearLayout LLCustomercredit = ViewBindings.findChildViewById(rootView, id);
      if (LLCustomercredit == null) {
        break missingId;
      }

      id = R.id.LLCustomermobno;
      LinearLayout LLCustomermobno = ViewBindings.findChildViewById(rootView, id);
      if (LLCustomermobno == null) {
        break missingId;
      }

      id = R.id.LLCustomername;
      LinearLayout LLCustomername = ViewBindings.findChildViewById(rootView, id);
      if (LLCustomername == null) {
        break missingId;
      }

      id = R.id.LLDisc;
      LinearLayout LLDisc = ViewBindings.findChildViewById(rootView, id);
      if (LLDisc == null) {
        break missingId;
      }

      id = R.id.LLDiscount;
      LinearLayout LLDiscount = ViewBindings.findChildViewById(rootView, id);
      if (LLDiscount == null) {
        break missingId;
      }

      id = R.id.LLHeader;
      LinearLayout LLHeader = ViewBindings.findChildViewById(rootView, id);
      if (LLHeader == null) {
        break missingId;
      }

      id = R.id.LLNetAmt;
      LinearLayout LLNetAmt = ViewBindings.findChildViewById(rootView, id);
      if (LLNetAmt == null) {
        break missingId;
      }

      id = R.id.LLPaymentMode;
      LinearLayout LLPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (LLPaymentMode == null) {
        break missingId;
      }

      // Looked up separately from R.id.LLPaymentMode above; resource ids are case-sensitive, so
      // these are two distinct ids.
      id = R.id.LLpaymentMode;
      LinearLayout LLpaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (LLpaymentMode == null) {
        break missingId;
      }

      id = R.id.LLsgst;
      LinearLayout LLsgst = ViewBindings.findChildViewById(rootView, id);
      if (LLsgst == null) {
        break missingId;
      }

      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      // Ids written with underscores, such as btn_saveprint, map to camelCase fields, such as
      // btnSaveprint. Search for the underscore form when tracing a field back to the layout.
      id = R.id.btn_saveprint;
      Button btnSaveprint = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveprint == null) {
        break missingId;
      }

      id = R.id.checkboxcard;
      CheckBox checkboxcard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxcard == null) {
        break missingId;
      }

      id = R.id.checkboxcash;
      CheckBox checkboxcash = ViewBindings.findChildViewById(rootView, id);
      if (checkboxcash == null) {
        break missingId;
      }

      id = R.id.checkboxcredit;
      CheckBox checkboxcredit = ViewBindings.findChildViewById(rootView, id);
      if (checkboxcredit == null) {
        break missingId;
      }

      id = R.id.checkboxonline;
      CheckBox checkboxonline = ViewBindings.findChildViewById(rootView, id);
      if (checkboxonline == null) {
        break missingId;
      }

      // KotprintpopupBinding also looks up R.id.confirmation, but each binding searches only
      // beneath its own rootView, so the two never see each other's view.
      id = R.id.confirmation;
      LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.edittxt_cash;
      EditText edittxtCash = ViewBindings.findChildViewById(rootView, id);
      if (edittxtCash == null) {
        break missingId;
      }

      id = R.id.edittxt_credit;
      EditText edittxtCredit = ViewBindings.findChildViewById(rootView, id);
      if (edittxtCredit == null) {
        break missingId;
      }

      id = R.id.edittxt_creditcustomer;
      EditText edittxtCreditcustomer = ViewBindings.findChildViewById(rootView, id);
      if (edittxtCreditcustomer == null) {
        break missingId;
      }

      id = R.id.edittxt_online;
      EditText edittxtOnline = ViewBindings.findChildViewById(rootView, id);
      if (edittxtOnline == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.onlineordercheckbox;
      CheckBox onlineordercheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlineordercheckbox == null) {
        break missingId;
      }

      id = R.id.onlineordersLL;
      LinearLayout onlineordersLL = ViewBindings.findChildViewById(rootView, id);
      if (onlineordersLL == null) {
        break missingId;
      }

      id = R.id.radioSwiggy;
      RadioButton radioSwiggy = ViewBindings.findChildViewById(rootView, id);
      if (radioSwiggy == null) {
        break missingId;
      }

      id = R.id.radioubereats;
      RadioButton radioubereats = ViewBindings.findChildViewById(rootView, id);
      if (radioubereats == null) {
        break missingId;
      }

      id = R.id.radiozomato;
      RadioButton radiozomato = ViewBindings.findChildViewById(rootView, id);
      if (radiozomato == null) {
        break missingId;
      }

      // rg1 is fetched after the three RadioButtons. The order here only decides which id is
      // reported on failure, not what the binding holds.
      id = R.id.rg1;
      RadioGroup rg1 = ViewBindings.findChildViewById(rootView, id);
      if (rg1 == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.txt_billamttxt;
      TextView txtBillamttxt = ViewBindings.findChildViewById(rootView, id);
      if (txtBillamttxt == null) {
        break missingId;
      }

      id = R.id.txt_billno;
      TextView txtBillno = ViewBindings.findChildViewById(rootView, id);
      if (txtBillno == null) {
        break missingId;
      }

      id = R.id.txt_billnotxt;
      TextView txtBillnotxt = ViewBindings.findChildViewById(rootView, id);
      if (txtBillnotxt == null) {
        break missingId;
      }

      id = R.id.txt_cgstamt;
      TextView txtCgstamt = ViewBindings.findChildViewById(rootView, id);
      if (txtCgstamt == null) {
        break missingId;
      }

      id = R.id.txt_cgsttxt;
      TextView txtCgsttxt = ViewBindings.findChildViewById(rootView, id);
      if (txtCgsttxt == null) {
        break missingId;
      }

      id = R.id.txtDialog_creditcustomer;
      // The assignment casts the result to TextView, unlike the next three txtDialog ids, which
      // are EditText. The layout's view for this id must therefore be a TextView or a subclass of
      // it.
      TextView txtDialogCreditcustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogCreditcustomer == null) {
        break missingId;
      }

      id = R.id.txtDialog_customermobno;
      EditText txtDialogCustomermobno = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogCustomermobno == null) {
        break missingId;
      }

      id = R.id.txtDialog_customername;
      EditText txtDialogCustomername = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogCustomername == null) {
        break missingId;
      }

      id = R.id.txtDialog_discount;
      EditText txtDialogDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogDiscount == null) {
        break missingId;
      }

      id = R.id.txt_discountpercentage;
      TextView txtDiscountpercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountpercentage == null) {
        break missingId;
      }

      id = R.id.txt_discounttxt;
      TextView txtDiscounttxt = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscounttxt == null) {
        break missingId;
      }

      id = R.id.txt_netamount;
      TextView txtNetamount = ViewBindings.findChildViewById(rootView, id);
      if (txtNetamount == null) {
        break missingId;
      }

      id = R.id.txt_netamounttxt;
      TextView txtNetamounttxt = ViewBindings.findChildViewById(rootView, id);
      if (txtNetamounttxt == null) {
        break missingId;
      }

      id = R.id.txt_paymentmodetxt;
      TextView txtPaymentmodetxt = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentmodetxt == null) {
        break missingId;
      }

      id = R.id.txt_sgstamt;
      TextView txtSgstamt = ViewBindings.findChildViewById(rootView, id);
      if (txtSgstamt == null) {
        break missingId;
      }

      id = R.id.txt_sgsttxt;
      TextView txtSgsttxt = ViewBindings.findChildViewById(rootView, id);
      if (txtSgsttxt == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every field's view was found,
      // which is what the non-null field annotations rely on.
      id = R.id.txt_totalamt;
      TextView txtTotalamt = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalamt == null) {
        break missingId;
      }

      // Apart from the earlier type casts, this cast is the only check of the root's class. A root
      // that is not a RelativeLayout throws ClassCastException even when every child was found.
      return new ModeofpaymentpopupBinding((RelativeLayout) rootView, LLCashCard, LLCgst,
          LLCreditCheckbox, LLCustomercredit, LLCustomermobno, LLCustomername, LLDisc, LLDiscount,
          LLHeader, LLNetAmt, LLPaymentMode, LLpaymentMode, LLsgst, View2, btnSaveprint,
          checkboxcard, checkboxcash, checkboxcredit, checkboxonline, confirmation, edittxtCash,
          edittxtCredit, edittxtCreditcustomer, edittxtOnline, imgClose, llay, onlineordercheckbox,
          onlineordersLL, radioSwiggy, radioubereats, radiozomato, rg1, tt1, txtBillamttxt,
          txtBillno, txtBillnotxt, txtCgstamt, txtCgsttxt, txtDialogCreditcustomer,
          txtDialogCustomermobno, txtDialogCustomername, txtDialogDiscount, txtDiscountpercentage,
          txtDiscounttxt, txtNetamount, txtNetamounttxt, txtPaymentmodetxt, txtSgstamt, txtSgsttxt,
          txtTotalamt);
    }
    // The id is the last one assigned before the break, so the name reads like
    // "com.daldatix.mobilepos:id/txt_totalamt".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a fully populated binding or an
    // exception, never a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
