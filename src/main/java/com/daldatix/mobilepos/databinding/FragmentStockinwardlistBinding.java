/*
 * Binds the fragment_stockinwardlist layout: a root RelativeLayout, four LinearLayouts, nine
 * TextViews and one SwipeMenuListView. The inflate overloads inflate the layout unattached, attach
 * it on request, and hand the root to bind. bind looks up each of the fourteen views by ID in a
 * fixed order, and the first missing one aborts with a NullPointerException naming it. The private
 * constructor is reached only after all lookups succeed, so every final field is non-null.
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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.R;

public final class FragmentStockinwardlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final LinearLayout LLNewstockBtn;

  @NonNull
  public final LinearLayout StockDate;

  @NonNull
  public final TextView stockHead;

  @NonNull
  public final TextView stockSNo;

  @NonNull
  public final TextView stockitemqtyHead;

  /**
   * The view with ID stocklistView must be a SwipeMenuListView, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView stocklistView;

  @NonNull
  public final TextView stockpriceHead;

  @NonNull
  public final TextView stockqtyHead;

  @NonNull
  public final TextView stockremarkHead;

  @NonNull
  public final TextView stocksupplierHead;

  /**
   * The name reuses the txtnewstock_transfer ID that the stock transfer list layout also uses.
   * Lookups are scoped to this binding's root, so the shared ID does not cross between layouts.
   */
  @NonNull
  public final TextView txtnewstockTransfer;

  @NonNull
  public final TextView txtstocklistdate;

  private FragmentStockinwardlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull LinearLayout LL3,
      @NonNull LinearLayout LLNewstockBtn, @NonNull LinearLayout StockDate,
      @NonNull TextView stockHead, @NonNull TextView stockSNo, @NonNull TextView stockitemqtyHead,
      @NonNull SwipeMenuListView stocklistView, @NonNull TextView stockpriceHead,
      @NonNull TextView stockqtyHead, @NonNull TextView stockremarkHead,
      @NonNull TextView stocksupplierHead, @NonNull TextView txtnewstockTransfer,
      @NonNull TextView txtstocklistdate) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLNewstockBtn = LLNewstockBtn;
    this.StockDate = StockDate;
    this.stockHead = stockHead;
    this.stockSNo = stockSNo;
    this.stockitemqtyHead = stockitemqtyHead;
    this.stocklistView = stocklistView;
    this.stockpriceHead = stockpriceHead;
    this.stockqtyHead = stockqtyHead;
    this.stockremarkHead = stockremarkHead;
    this.stocksupplierHead = stocksupplierHead;
    this.txtnewstockTransfer = txtnewstockTransfer;
    this.txtstocklistdate = txtstocklistdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockinwardlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockinwardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false lets the parent supply layout params without adding the view twice. The
    // explicit addView does the attaching, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.fragment_stockinwardlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockinwardlistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // break leaves the block with id set to the ID that failed. With several views absent, only
    // the earliest in this order is reported: for example, stock_s_no is named ahead of
    // stocksupplier_head.
    missingId: {
      id = R.id.HeadingLL;
      // The generic return type is taken from this declaration. A view found under the ID but of a
      // different class causes ClassCastException instead of the missing-view message.
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.LLNewstockBtn;
      LinearLayout LLNewstockBtn = ViewBindings.findChildViewById(rootView, id);
      if (LLNewstockBtn == null) {
        break missingId;
      }

      id = R.id.StockDate;
      LinearLayout StockDate = ViewBindings.findChildViewById(rootView, id);
      if (StockDate == null) {
        break missingId;
      }

      id = R.id.stock_head;
      TextView stockHead = ViewBindings.findChildViewById(rootView, id);
      if (stockHead == null) {
        break missingId;
      }

      id = R.id.stock_s_no;
      TextView stockSNo = ViewBindings.findChildViewById(rootView, id);
      if (stockSNo == null) {
        break missingId;
      }

      id = R.id.stockitemqty_head;
      TextView stockitemqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (stockitemqtyHead == null) {
        break missingId;
      }

      id = R.id.stocklistView;
      SwipeMenuListView stocklistView = ViewBindings.findChildViewById(rootView, id);
      if (stocklistView == null) {
        break missingId;
      }

      // stockprice_head and stocksupplier_head are looked up only in this binding and not in the
      // stock list binding, so removing them from this layout breaks only this class.
      id = R.id.stockprice_head;
      TextView stockpriceHead = ViewBindings.findChildViewById(rootView, id);
      if (stockpriceHead == null) {
        break missingId;
      }

      id = R.id.stockqty_head;
      TextView stockqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (stockqtyHead == null) {
        break missingId;
      }

      id = R.id.stockremark_head;
      TextView stockremarkHead = ViewBindings.findChildViewById(rootView, id);
      if (stockremarkHead == null) {
        break missingId;
      }

      id = R.id.stocksupplier_head;
      TextView stocksupplierHead = ViewBindings.findChildViewById(rootView, id);
      if (stocksupplierHead == null) {
        break missingId;
      }

      id = R.id.txtnewstock_transfer;
      TextView txtnewstockTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtnewstockTransfer == null) {
        break missingId;
      }

      id = R.id.txtstocklistdate;
      TextView txtstocklistdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstocklistdate == null) {
        break missingId;
      }

      // Arguments are matched by position and mostly share the TextView type, so a swapped pair
      // still compiles. Keep this order identical to the constructor's parameters.
      return new FragmentStockinwardlistBinding((RelativeLayout) rootView, HeadingLL, LL3,
          LLNewstockBtn, StockDate, stockHead, stockSNo, stockitemqtyHead, stocklistView,
          stockpriceHead, stockqtyHead, stockremarkHead, stocksupplierHead, txtnewstockTransfer,
          txtstocklistdate);
    }
    // getResourceName expands the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
