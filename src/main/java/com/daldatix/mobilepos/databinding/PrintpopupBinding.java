/*
 * Gives typed access to the views of R.layout.printpopup, whose root is a RelativeLayout.
 * Inflation goes through inflate, which always ends in bind. bind resolves the required child ids
 * one by one and builds the instance through the private constructor only if none is missing. The
 * fields are final and assigned once, so a binding keeps pointing at the same view objects even if
 * the tree is changed later.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class PrintpopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View View1;

  @NonNull
  public final LinearLayout confirmation;

  @NonNull
  public final LinearLayout pleasewait;

  @NonNull
  public final ImageView popup;

  @NonNull
  public final TextView printprogressBar;

  @NonNull
  public final TextView txtDialogMessage;

  @NonNull
  public final TextView txtNoAction;

  @NonNull
  public final TextView txtYesAction;

  @NonNull
  public final TextView txtempty;

  private PrintpopupBinding(@NonNull RelativeLayout rootView, @NonNull View View1,
      @NonNull LinearLayout confirmation, @NonNull LinearLayout pleasewait, @NonNull ImageView popup,
      @NonNull TextView printprogressBar, @NonNull TextView txtDialogMessage,
      @NonNull TextView txtNoAction, @NonNull TextView txtYesAction, @NonNull TextView txtempty) {
    this.rootView = rootView;
    this.View1 = View1;
    this.confirmation = confirmation;
    this.pleasewait = pleasewait;
    this.popup = popup;
    this.printprogressBar = printprogressBar;
    this.txtDialogMessage = txtDialogMessage;
    this.txtNoAction = txtNoAction;
    this.txtYesAction = txtYesAction;
    this.txtempty = txtempty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attachToParent is applied afterwards with addView, so the
   * returned binding always wraps the new layout root rather than parent. A true flag with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static PrintpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.printpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintpopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first absent view stops the search: for a tree
    // lacking both pleasewait and txtempty, the error names pleasewait.
    missingId: {
      id = R.id.View1;
      // View1 is looked up as a plain View, so any view type carrying that id passes the check.
      // The typed lookups below use the generic return of findChildViewById, so a view of the
      // wrong type fails with a ClassCastException at the assignment rather than being reported as
      // missing.
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.confirmation;
      LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.pleasewait;
      LinearLayout pleasewait = ViewBindings.findChildViewById(rootView, id);
      if (pleasewait == null) {
        break missingId;
      }

      id = R.id.popup;
      ImageView popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.printprogressBar;
      TextView printprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (printprogressBar == null) {
        break missingId;
      }

      id = R.id.txtDialogMessage;
      TextView txtDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogMessage == null) {
        break missingId;
      }

      id = R.id.txtNoAction;
      TextView txtNoAction = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAction == null) {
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

      return new PrintpopupBinding((RelativeLayout) rootView, View1, confirmation, pleasewait,
          popup, printprogressBar, txtDialogMessage, txtNoAction, txtYesAction, txtempty);
    }
    // This point is reached only through a break, so id always holds the failing lookup's id here.
    // The NullPointerException carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
