/*
 * Binds the views of the kotprintpopup layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind finds each required child by id, casts the root to
 * RelativeLayout and hands them all to the private constructor, so every field holds a view. If
 * any id is absent it throws a NullPointerException naming that id instead of returning a partial
 * binding.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class KotprintpopupBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it typed as RelativeLayout rather than plain View, so callers need
   * no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View View1;

  @NonNull
  public final LinearLayout confirmation;

  @NonNull
  public final TextView txtNoAction;

  @NonNull
  public final TextView txtSessionCloseMsgText;

  @NonNull
  public final TextView txtYesAction;

  @NonNull
  public final TextView txtempty;

  @NonNull
  public final TextView txtempty1;

  @NonNull
  public final TextView txtpopuptitle;

  /**
   * Only bind calls this. Arguments are positional and five share the TextView type, so a swap in
   * bind's call still compiles but points fields at the wrong views; keep both lists in the same
   * order.
   */
  private KotprintpopupBinding(@NonNull RelativeLayout rootView, @NonNull View View1,
      @NonNull LinearLayout confirmation, @NonNull TextView txtNoAction,
      @NonNull TextView txtSessionCloseMsgText, @NonNull TextView txtYesAction,
      @NonNull TextView txtempty, @NonNull TextView txtempty1, @NonNull TextView txtpopuptitle) {
    this.rootView = rootView;
    this.View1 = View1;
    this.confirmation = confirmation;
    this.txtNoAction = txtNoAction;
    this.txtSessionCloseMsgText = txtSessionCloseMsgText;
    this.txtYesAction = txtYesAction;
    this.txtempty = txtempty;
    this.txtempty1 = txtempty1;
    this.txtpopuptitle = txtpopuptitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KotprintpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotprintpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false makes inflate
    // return this layout's root rather than parent, which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.kotprintpopup, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotprintpopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if several views are absent only the earliest in this
      // order is reported.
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

      // A root that is not a RelativeLayout throws ClassCastException here even when every child
      // was found.
      return new KotprintpopupBinding((RelativeLayout) rootView, View1, confirmation, txtNoAction,
          txtSessionCloseMsgText, txtYesAction, txtempty, txtempty1, txtpopuptitle);
    }
    // The reported name looks like "com.daldatix.mobilepos:id/txtNoAction".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
