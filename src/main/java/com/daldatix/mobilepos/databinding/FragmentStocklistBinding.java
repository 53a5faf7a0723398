/*
 * Binds the fragment_stocklist layout: a root RelativeLayout, four LinearLayouts, seven TextViews
 * and one SwipeMenuListView. The inflate overloads inflate the layout unattached, attach it when
 * asked, and then call bind. bind fetches the twelve views by ID in a fixed order and throws for
 * the first missing one, naming its resource. Only bind calls the private constructor, and only
 * after every lookup succeeds, so all fields are non-null.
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

public final class FragmentStocklistBinding implements ViewBinding {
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
  public final TextView stockitemqtyHead;

  /**
   * The view with ID stocklistView must be a SwipeMenuListView. A different class fails with a
   * cast error in bind rather than the missing-view error.
   */
  @NonNull
  public final SwipeMenuListView stocklistView;

  @NonNull
  public final TextView stockqtyHead;

  @NonNull
  public final TextView stockremarkHead;

  /**
   * Unlike the stock inward list binding, this one has no stock_s_no, stockprice_head or
   * stocksupplier_head lookups and adds stocktype_head.
   */
  @NonNull
  public final TextView stocktypeHead;

  @NonNull
  public final TextView txtnewstockTransfer;

  @NonNull
  public final TextView txtstocklistdate;

  /**
   * Private constructor: instances come only from bind, after all twelve lookups have succeeded.
   */
  private FragmentStocklistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull LinearLayout LL3,
      @NonNull LinearLayout LLNewstockBtn, @NonNull LinearLayout StockDate,
      @NonNull TextView stockHead, @NonNull TextView stockitemqtyHead,
      @NonNull SwipeMenuListView stocklistView, @NonNull TextView stockqtyHead,
      @NonNull TextView stockremarkHead, @NonNull TextView stocktypeHead,
      @NonNull TextView txtnewstockTransfer, @NonNull TextView txtstocklistdate) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLNewstockBtn = LLNewstockBtn;
    this.StockDate = StockDate;
    this.stockHead = stockHead;
    this.stockitemqtyHead = stockitemqtyHead;
    this.stocklistView = stocklistView;
    this.stockqtyHead = stockqtyHead;
    this.stockremarkHead = stockremarkHead;
    this.stocktypeHead = stocktypeHead;
    this.txtnewstockTransfer = txtnewstockTransfer;
    this.txtstocklistdate = txtstocklistdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStocklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStocklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, and addView attaches when requested. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_stocklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStocklistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of the block with id still set, so control reaches the error
    // code. With stock_head and stocktype_head both absent, only stock_head is reported, since it
    // comes first.
    missingId: {
      id = R.id.HeadingLL;
      // The result type is inferred from this local's declared type. A view of the wrong class
      // under this ID throws ClassCastException.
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

      id = R.id.stocktype_head;
      TextView stocktypeHead = ViewBindings.findChildViewById(rootView, id);
      if (stocktypeHead == null) {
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

      // Positional arguments with many shared TextView types mean a swap compiles silently. The
      // order must match the constructor's parameters.
      return new FragmentStocklistBinding((RelativeLayout) rootView, HeadingLL, LL3, LLNewstockBtn,
          StockDate, stockHead, stockitemqtyHead, stocklistView, stockqtyHead, stockremarkHead,
          stocktypeHead, txtnewstockTransfer, txtstocklistdate);
    }
    // id holds the ID of the first view not found, and getResourceName expands it into the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
