/*
 * Gives typed access to the eight child views of R.layout.sales_report_list, whose root must be a
 * LinearLayout. The inflate overloads create the tree and hand its root to bind, and bind can also
 * be given a tree inflated elsewhere. bind validates every child before the private constructor
 * runs, so the fields are non-null and fixed for the binding's lifetime.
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

public final class SalesReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final CardView receiptcardView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBilldate;

  @NonNull
  public final TextView txtBillno;

  @NonNull
  public final TextView txtBilltime;

  @NonNull
  public final TextView txtNoofitems;

  @NonNull
  public final TextView txtSno;

  private SalesReportListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull CardView receiptcardView, @NonNull TextView txtAmount,
      @NonNull TextView txtBilldate, @NonNull TextView txtBillno, @NonNull TextView txtBilltime,
      @NonNull TextView txtNoofitems, @NonNull TextView txtSno) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.receiptcardView = receiptcardView;
    this.txtAmount = txtAmount;
    this.txtBilldate = txtBilldate;
    this.txtBillno = txtBillno;
    this.txtBilltime = txtBilltime;
    this.txtNoofitems = txtNoofitems;
    this.txtSno = txtSno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens in the explicit addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sales_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesReportListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first absent view, and id is set before each
    // one so the error path knows which view it was. For example, a layout missing both
    // txt_billtime and txt_sno reports txt_billtime.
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

      id = R.id.txt_billdate;
      TextView txtBilldate = ViewBindings.findChildViewById(rootView, id);
      if (txtBilldate == null) {
        break missingId;
      }

      id = R.id.txt_billno;
      TextView txtBillno = ViewBindings.findChildViewById(rootView, id);
      if (txtBillno == null) {
        break missingId;
      }

      id = R.id.txt_billtime;
      TextView txtBilltime = ViewBindings.findChildViewById(rootView, id);
      if (txtBilltime == null) {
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

      // The cast to LinearLayout is unchecked, so a root of another type passes every lookup and
      // then throws ClassCastException here.
      return new SalesReportListBinding((LinearLayout) rootView, listLL, receiptcardView, txtAmount,
          txtBilldate, txtBillno, txtBilltime, txtNoofitems, txtSno);
    }
    // Only a break reaches this point; getResourceName turns the stored id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
