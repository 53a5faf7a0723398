/*
 * Binds the sales view layout to typed fields for the back image, toolbar, bill date text and bill
 * number text; unlike the item screens, it has no logout image. Each inflate overload builds
 * activity_sales_view and passes its root to bind. bind looks up the four ids in order among the
 * root's descendants. It then either returns a complete binding or throws NullPointerException
 * naming the first view not found.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ActivitySalesViewBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgGoback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBillDate;

  @NonNull
  public final TextView txtBillNo;

  private ActivitySalesViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgGoback, @NonNull Toolbar toolbar, @NonNull TextView txtBillDate,
      @NonNull TextView txtBillNo) {
    this.rootView = rootView;
    this.imgGoback = imgGoback;
    this.toolbar = toolbar;
    this.txtBillDate = txtBillDate;
    this.txtBillNo = txtBillNo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based LayoutParams without
    // changing which view is returned, so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_sales_view, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_goback;
      ImageView imgGoback = ViewBindings.findChildViewById(rootView, id);
      if (imgGoback == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If both bill texts are missing, only txtBillDate is reported, because it is checked first
      // and the block is left at the first miss.
      id = R.id.txtBillDate;
      TextView txtBillDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBillDate == null) {
        break missingId;
      }

      id = R.id.txtBillNo;
      TextView txtBillNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBillNo == null) {
        break missingId;
      }

      // Even after all lookups pass, a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new ActivitySalesViewBinding((CoordinatorLayout) rootView, imgGoback, toolbar,
          txtBillDate, txtBillNo);
    }
    // The name reads like "com.daldatix.mobilepos:id/txtBillNo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
