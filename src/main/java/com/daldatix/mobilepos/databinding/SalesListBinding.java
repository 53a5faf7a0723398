/*
 * Gives typed access to the six child views of R.layout.sales_list, whose root must be a
 * LinearLayout. Both inflate overloads finish in bind, which checks each child in turn and only
 * then creates the binding through the private constructor, so no field is ever null.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class SalesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final CardView receiptcardView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBillno;

  @NonNull
  public final TextView txtNoofitems;

  @NonNull
  public final TextView txtSno;

  private SalesListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull CardView receiptcardView, @NonNull TextView txtAmount, @NonNull TextView txtBillno,
      @NonNull TextView txtNoofitems, @NonNull TextView txtSno) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.receiptcardView = receiptcardView;
    this.txtAmount = txtAmount;
    this.txtBillno = txtBillno;
    this.txtNoofitems = txtNoofitems;
    this.txtSno = txtSno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to LayoutInflater. addView runs only for a true flag and requires a
    // non-null parent, and bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesListBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still naming that view. For a layout missing
    // txt_billno, the first three lookups pass and the exception names txt_billno.
    missingId: {
      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.receiptcard_view;
      CardView receiptcardView = ViewBindings.findChildViewById(rootView, id);
      if (receiptcardView == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_billno;
      TextView txtBillno = ViewBindings.findChildViewById(rootView, id);
      if (txtBillno == null) {
        break missingId;
      }

      id = R.id.txt_noofitems;
      TextView txtNoofitems = ViewBindings.findChildViewById(rootView, id);
      if (txtNoofitems == null) {
        break missingId;
      }

      id = R.id.txt_sno;
      TextView txtSno = ViewBindings.findChildViewById(rootView, id);
      if (txtSno == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all six children are found.
      return new SalesListBinding((LinearLayout) rootView, listLL, receiptcardView, txtAmount,
          txtBillno, txtNoofitems, txtSno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers see the missing view
    // by resource name, such as com.daldatix.mobilepos:id/txt_billno.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
