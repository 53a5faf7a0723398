/*
 * Holds typed references to the views of the sessionclosepopup layout, including an editable
 * cash-amount field and text widgets for the session, date, bills and totals. Either inflate
 * overload builds the layout unattached, adds it to the parent if asked, and passes the root to
 * bind. bind checks every required child by id and creates the binding only when all are present;
 * otherwise it throws naming the first missing id. Most child ids match SalesclosepopupBinding,
 * but there is no LL_header lookup, and txt_session_close_msg_text and txtsessionid are added.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class SessionclosepopupBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind, which requires that view to be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a widget of any class with id View1 is accepted.
   */
  @NonNull
  public final View View1;

  @NonNull
  public final LinearLayout confirmation;

  @NonNull
  public final TextView txtNoAction;

  /**
   * Filled from R.id.txt_session_close_msg_text. Underscores are dropped in the field name, so
   * error messages show the underscored id.
   */
  @NonNull
  public final TextView txtSessionCloseMsgText;

  @NonNull
  public final TextView txtYesAction;

  @NonNull
  public final TextView txtbillval;

  @NonNull
  public final TextView txtcashamount;

  @NonNull
  public final TextView txtdate;

  @NonNull
  public final TextView txtdateval;

  @NonNull
  public final TextView txtempty;

  @NonNull
  public final TextView txtempty1;

  @NonNull
  public final TextView txtpopuptitle;

  @NonNull
  public final TextView txtsessionid;

  @NonNull
  public final TextView txttotalamount;

  @NonNull
  public final TextView txttotalbills;

  /**
   * The only EditText here, so it is the one field in this binding a user can edit through the
   * standard widget.
   */
  @NonNull
  public final EditText txttotalcashamount;

  @NonNull
  public final TextView txttotalval;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private SessionclosepopupBinding(@NonNull RelativeLayout rootView, @NonNull View View1,
      @NonNull LinearLayout confirmation, @NonNull TextView txtNoAction,
      @NonNull TextView txtSessionCloseMsgText, @NonNull TextView txtYesAction,
      @NonNull TextView txtbillval, @NonNull TextView txtcashamount, @NonNull TextView txtdate,
      @NonNull TextView txtdateval, @NonNull TextView txtempty, @NonNull TextView txtempty1,
      @NonNull TextView txtpopuptitle, @NonNull TextView txtsessionid,
      @NonNull TextView txttotalamount, @NonNull TextView txttotalbills,
      @NonNull EditText txttotalcashamount, @NonNull TextView txttotalval) {
    this.rootView = rootView;
    this.View1 = View1;
    this.confirmation = confirmation;
    this.txtNoAction = txtNoAction;
    this.txtSessionCloseMsgText = txtSessionCloseMsgText;
    this.txtYesAction = txtYesAction;
    this.txtbillval = txtbillval;
    this.txtcashamount = txtcashamount;
    this.txtdate = txtdate;
    this.txtdateval = txtdateval;
    this.txtempty = txtempty;
    this.txtempty1 = txtempty1;
    this.txtpopuptitle = txtpopuptitle;
    this.txtsessionid = txtsessionid;
    this.txttotalamount = txttotalamount;
    this.txttotalbills = txttotalbills;
    this.txttotalcashamount = txttotalcashamount;
    this.txttotalval = txttotalval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static SessionclosepopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. Without a parent, the root element's
    // layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionclosepopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout root is returned. With true, inflate would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.sessionclosepopup, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing view is reported only after the root has already been
    // attached.
    return bind(root);
  }

  @NonNull
  public static SessionclosepopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, and the first null one decides the reported id. For
    // example, if txtsessionid and txttotalval are both missing, the error names txtsessionid.
    missingId: {
      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.confirmation;
      LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.txtNoAction;
      TextView txtNoAction = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAction == null) {
        break missingId;
      }

      id = R.id.txt_session_close_msg_text;
      TextView txtSessionCloseMsgText = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionCloseMsgText == null) {
        break missingId;
      }

      id = R.id.txtYesAction;
      TextView txtYesAction = ViewBindings.findChildViewById(rootView, id);
      if (txtYesAction == null) {
        break missingId;
      }

      id = R.id.txtbillval;
      TextView txtbillval = ViewBindings.findChildViewById(rootView, id);
      if (txtbillval == null) {
        break missingId;
      }

      id = R.id.txtcashamount;
      TextView txtcashamount = ViewBindings.findChildViewById(rootView, id);
      if (txtcashamount == null) {
        break missingId;
      }

      id = R.id.txtdate;
      TextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }

      id = R.id.txtdateval;
      TextView txtdateval = ViewBindings.findChildViewById(rootView, id);
      if (txtdateval == null) {
        break missingId;
      }

      id = R.id.txtempty;
      TextView txtempty = ViewBindings.findChildViewById(rootView, id);
      if (txtempty == null) {
        break missingId;
      }

      id = R.id.txtempty1;
      TextView txtempty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtempty1 == null) {
        break missingId;
      }

      id = R.id.txtpopuptitle;
      TextView txtpopuptitle = ViewBindings.findChildViewById(rootView, id);
      if (txtpopuptitle == null) {
        break missingId;
      }

      id = R.id.txtsessionid;
      TextView txtsessionid = ViewBindings.findChildViewById(rootView, id);
      if (txtsessionid == null) {
        break missingId;
      }

      id = R.id.txttotalamount;
      TextView txttotalamount = ViewBindings.findChildViewById(rootView, id);
      if (txttotalamount == null) {
        break missingId;
      }

      id = R.id.txttotalbills;
      TextView txttotalbills = ViewBindings.findChildViewById(rootView, id);
      if (txttotalbills == null) {
        break missingId;
      }

      id = R.id.txttotalcashamount;
      EditText txttotalcashamount = ViewBindings.findChildViewById(rootView, id);
      if (txttotalcashamount == null) {
        break missingId;
      }

      id = R.id.txttotalval;
      TextView txttotalval = ViewBindings.findChildViewById(rootView, id);
      if (txttotalval == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded, so all arguments are non-null.
      return new SessionclosepopupBinding((RelativeLayout) rootView, View1, confirmation,
          txtNoAction, txtSessionCloseMsgText, txtYesAction, txtbillval, txtcashamount, txtdate,
          txtdateval, txtempty, txtempty1, txtpopuptitle, txtsessionid, txttotalamount, txttotalbills,
          txttotalcashamount, txttotalval);
    }
    // id still holds the failed lookup's value; getResourceName returns it in package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull fields true for every instance that
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
