/*
 * Gives typed access to the six child views of the creditcust_dialog layout: a plain View, an
 * ImageView, a TextView, a ListView and two LinearLayouts, held under a RelativeLayout root. The
 * inflate overloads produce the tree and pass it to bind. bind resolves each id in sequence and
 * creates the holder only when all six are present. Otherwise it throws with the name of the first
 * missing id.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class CreditcustDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get just the base View API on it without a cast.
   */
  @NonNull
  public final View View2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView itemgrouptxt;

  /**
   * The ListView shows nothing until the caller sets an adapter. The binding supplies only the
   * reference.
   */
  @NonNull
  public final ListView listviewCreditcustomer;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final LinearLayout mainLL;

  /**
   * Private: bind is the only path in, and it passes only non-null views.
   */
  private CreditcustDialogBinding(@NonNull RelativeLayout rootView, @NonNull View View2,
      @NonNull ImageView imgClose, @NonNull TextView itemgrouptxt,
      @NonNull ListView listviewCreditcustomer, @NonNull LinearLayout llay,
      @NonNull LinearLayout mainLL) {
    this.rootView = rootView;
    this.View2 = View2;
    this.imgClose = imgClose;
    this.itemgrouptxt = itemgrouptxt;
    this.listviewCreditcustomer = listviewCreditcustomer;
    this.llay = llay;
    this.mainLL = mainLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditcustDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditcustDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, because attaching is left to
    // the check below. This keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.creditcust_dialog, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditcustDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the code after the block knows exactly which of the
    // six ids failed.
    missingId: {
      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.itemgrouptxt;
      TextView itemgrouptxt = ViewBindings.findChildViewById(rootView, id);
      if (itemgrouptxt == null) {
        break missingId;
      }

      id = R.id.listview_creditcustomer;
      ListView listviewCreditcustomer = ViewBindings.findChildViewById(rootView, id);
      if (listviewCreditcustomer == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.mainLL;
      LinearLayout mainLL = ViewBindings.findChildViewById(rootView, id);
      if (mainLL == null) {
        break missingId;
      }

      // Requires the bound root to be a RelativeLayout. Any other root type throws
      // ClassCastException at this cast.
      return new CreditcustDialogBinding((RelativeLayout) rootView, View2, imgClose, itemgrouptxt,
          listviewCreditcustomer, llay, mainLL);
    }
    // Only the first missing id is reported. With View2 and mainLL both absent, the message names
    // View2, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
