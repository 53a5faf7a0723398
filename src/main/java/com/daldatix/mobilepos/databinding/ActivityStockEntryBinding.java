/*
 * Binds the stock entry layout to typed fields for a LinearLayout, a submit TextView, the back
 * image, the toolbar, a name text and an entry date text, plus the CoordinatorLayout root. Each
 * inflate overload builds activity_stock_entry and hands the root to bind. bind checks six ids in
 * a fixed order and throws NullPointerException with the resource name of the first missing one.
 * As a result, every child field of a returned binding is non-null.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ActivityStockEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout LL1;

  /**
   * Typed TextView, so the layout's btn_submit must be a TextView or a subclass such as Button;
   * any other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView imgGoback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtStocktransfername;

  @NonNull
  public final TextView txtstockentrydate;

  private ActivityStockEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LL1, @NonNull TextView btnSubmit, @NonNull ImageView imgGoback,
      @NonNull Toolbar toolbar, @NonNull TextView txtStocktransfername,
      @NonNull TextView txtstockentrydate) {
    this.rootView = rootView;
    this.LL1 = LL1;
    this.btnSubmit = btnSubmit;
    this.imgGoback = imgGoback;
    this.toolbar = toolbar;
    this.txtStocktransfername = txtStocktransfername;
    this.txtstockentrydate = txtstockentrydate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with parent keeps the layout root as the returned view while still taking
    // LayoutParams from parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stock_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockEntryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run from LL1 to txtstockentrydate; a layout lacking both btn_submit and
      // txtstockentrydate reports btn_submit.
      id = R.id.LL1;
      LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
      if (LL1 == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.txt_stocktransfername;
      TextView txtStocktransfername = ViewBindings.findChildViewById(rootView, id);
      if (txtStocktransfername == null) {
        break missingId;
      }

      // The stock inward binding requires this same id, so both layouts must declare
      // txtstockentrydate for their bindings to succeed.
      id = R.id.txtstockentrydate;
      TextView txtstockentrydate = ViewBindings.findChildViewById(rootView, id);
      if (txtstockentrydate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root of activity_stock_entry is not a
      // CoordinatorLayout.
      return new ActivityStockEntryBinding((CoordinatorLayout) rootView, LL1, btnSubmit, imgGoback,
          toolbar, txtStocktransfername, txtstockentrydate);
    }
    // The message names the entry, e.g. "com.daldatix.mobilepos:id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
