/*
 * Binds the fragment_stock_transfer_list layout: a root RelativeLayout plus four LinearLayouts,
 * seven TextViews and one SwipeMenuListView from the swipemenulistview library. The inflate
 * overloads inflate the layout unattached, optionally add it to the parent, and pass the root to
 * bind. bind looks up the twelve views by ID in a fixed order and stops at the first that is
 * missing. Every field is final and set once in a private constructor, so an instance exists only
 * when all views were found.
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

public final class FragmentStockTransferListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final LinearLayout LLNewstockTransferBtn;

  @NonNull
  public final LinearLayout StockDate;

  @NonNull
  public final TextView fromoutletHead;

  @NonNull
  public final TextView stockHead;

  @NonNull
  public final TextView stockSNo;

  @NonNull
  public final TextView stockitemqtyHead;

  /**
   * Typed as SwipeMenuListView, so the view with ID stocktransferlistView must be of that class or
   * a subclass.
   */
  @NonNull
  public final SwipeMenuListView stocktransferlistView;

  @NonNull
  public final TextView tooutletHead;

  @NonNull
  public final TextView txtnewstockTransfer;

  @NonNull
  public final TextView txtstocktransferlistdate;

  private FragmentStockTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull LinearLayout LL3,
      @NonNull LinearLayout LLNewstockTransferBtn, @NonNull LinearLayout StockDate,
      @NonNull TextView fromoutletHead, @NonNull TextView stockHead, @NonNull TextView stockSNo,
      @NonNull TextView stockitemqtyHead, @NonNull SwipeMenuListView stocktransferlistView,
      @NonNull TextView tooutletHead, @NonNull TextView txtnewstockTransfer,
      @NonNull TextView txtstocktransferlistdate) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLNewstockTransferBtn = LLNewstockTransferBtn;
    this.StockDate = StockDate;
    this.fromoutletHead = fromoutletHead;
    this.stockHead = stockHead;
    this.stockSNo = stockSNo;
    this.stockitemqtyHead = stockitemqtyHead;
    this.stocktransferlistView = stocktransferlistView;
    this.tooutletHead = tooutletHead;
    this.txtnewstockTransfer = txtnewstockTransfer;
    this.txtstocktransferlistdate = txtstocktransferlistdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the parent only supplies layout params.
    // Attaching is done by addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_stock_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockTransferListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // A break skips the return and falls through to the error code. Lookup order decides which ID
    // is reported: if both stock_head and tooutlet_head are absent, only stock_head is named,
    // because it is looked up first.
    missingId: {
      id = R.id.HeadingLL;
      // findChildViewById is generic, and its result type comes from this assignment. A view that
      // has this ID but a different class fails with ClassCastException rather than the
      // missing-view error.
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.LLNewstockTransferBtn;
      LinearLayout LLNewstockTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (LLNewstockTransferBtn == null) {
        break missingId;
      }

      id = R.id.StockDate;
      LinearLayout StockDate = ViewBindings.findChildViewById(rootView, id);
      if (StockDate == null) {
        break missingId;
      }

      id = R.id.fromoutlet_head;
      TextView fromoutletHead = ViewBindings.findChildViewById(rootView, id);
      if (fromoutletHead == null) {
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

      id = R.id.stocktransferlistView;
      SwipeMenuListView stocktransferlistView = ViewBindings.findChildViewById(rootView, id);
      if (stocktransferlistView == null) {
        break missingId;
      }

      id = R.id.tooutlet_head;
      TextView tooutletHead = ViewBindings.findChildViewById(rootView, id);
      if (tooutletHead == null) {
        break missingId;
      }

      // Field names follow the IDs with underscores dropped and the next letter capitalised:
      // txtnewstock_transfer becomes txtnewstockTransfer, and fromoutlet_head becomes
      // fromoutletHead. A renamed ID has to be changed here and in the field.
      id = R.id.txtnewstock_transfer;
      TextView txtnewstockTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtnewstockTransfer == null) {
        break missingId;
      }

      id = R.id.txtstocktransferlistdate;
      TextView txtstocktransferlistdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstocktransferlistdate == null) {
        break missingId;
      }

      // Arguments are positional and most share the TextView type, so a swapped pair compiles but
      // puts views in the wrong fields. The order must match the constructor's parameters.
      return new FragmentStockTransferListBinding((RelativeLayout) rootView, HeadingLL, LL3,
          LLNewstockTransferBtn, StockDate, fromoutletHead, stockHead, stockSNo, stockitemqtyHead,
          stocktransferlistView, tooutletHead, txtnewstockTransfer, txtstocktransferlistdate);
    }
    // id still holds the last ID tried, which is the first one found missing, so the exception
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
