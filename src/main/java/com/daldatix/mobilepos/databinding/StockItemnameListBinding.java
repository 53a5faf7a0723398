/*
 * Binds the stock_itemname_list layout to typed fields: one editable quantity field and eight
 * other required children under a LinearLayout root. inflate creates the views and delegates to
 * bind. bind resolves each child ID in turn and builds the instance only once every lookup has
 * succeeded. The first failed lookup stops the search and raises an exception that carries that
 * view's resource name. The fields are final and public, so holders of a binding read the views
 * directly and never look them up again.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class StockItemnameListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addstockIcon;

  @NonNull
  public final LinearLayout listLL1;

  @NonNull
  public final LinearLayout listLL2;

  @NonNull
  public final LinearLayout stocklistLL;

  /**
   * The only editable view in this layout; code that reads a quantity from the row gets it through
   * this field.
   */
  @NonNull
  public final EditText stocktxtQty;

  @NonNull
  public final TextView txtItemcode;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtStock;

  @NonNull
  public final TextView txtStockname;

  /**
   * Reached only from bind, which has already confirmed that each argument is non-null.
   */
  private StockItemnameListBinding(@NonNull LinearLayout rootView, @NonNull TextView addstockIcon,
      @NonNull LinearLayout listLL1, @NonNull LinearLayout listLL2,
      @NonNull LinearLayout stocklistLL, @NonNull EditText stocktxtQty,
      @NonNull TextView txtItemcode, @NonNull TextView txtItemname, @NonNull TextView txtStock,
      @NonNull TextView txtStockname) {
    this.rootView = rootView;
    this.addstockIcon = addstockIcon;
    this.listLL1 = listLL1;
    this.listLL2 = listLL2;
    this.stocklistLL = stocklistLL;
    this.stocktxtQty = stocktxtQty;
    this.txtItemcode = txtItemcode;
    this.txtItemname = txtItemname;
    this.txtStock = txtStock;
    this.txtStockname = txtStockname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockItemnameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: it inflates with a null parent and leaves
    // the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemnameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added with addView
    // afterwards, so parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.stock_itemname_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemnameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this fixed order, and the first missing one ends the block. If both listLL2
    // and txt_stock are absent, only listLL2 is reported.
    missingId: {
      id = R.id.addstock_icon;
      TextView addstockIcon = ViewBindings.findChildViewById(rootView, id);
      if (addstockIcon == null) {
        break missingId;
      }

      id = R.id.listLL1;
      LinearLayout listLL1 = ViewBindings.findChildViewById(rootView, id);
      if (listLL1 == null) {
        break missingId;
      }

      id = R.id.listLL2;
      LinearLayout listLL2 = ViewBindings.findChildViewById(rootView, id);
      if (listLL2 == null) {
        break missingId;
      }

      id = R.id.stocklistLL;
      LinearLayout stocklistLL = ViewBindings.findChildViewById(rootView, id);
      if (stocklistLL == null) {
        break missingId;
      }

      id = R.id.stocktxt_qty;
      // The lookup result is cast to EditText when it is assigned, so a view with this ID of
      // another type throws ClassCastException instead of breaking out.
      EditText stocktxtQty = ViewBindings.findChildViewById(rootView, id);
      if (stocktxtQty == null) {
        break missingId;
      }

      id = R.id.txt_itemcode;
      TextView txtItemcode = ViewBindings.findChildViewById(rootView, id);
      if (txtItemcode == null) {
        break missingId;
      }

      id = R.id.txt_itemname;
      TextView txtItemname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemname == null) {
        break missingId;
      }

      id = R.id.txt_stock;
      TextView txtStock = ViewBindings.findChildViewById(rootView, id);
      if (txtStock == null) {
        break missingId;
      }

      id = R.id.txt_stockname;
      TextView txtStockname = ViewBindings.findChildViewById(rootView, id);
      if (txtStockname == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new StockItemnameListBinding((LinearLayout) rootView, addstockIcon, listLL1, listLL2,
          stocklistLL, stocktxtQty, txtItemcode, txtItemname, txtStock, txtStockname);
    }
    // The ID still held in id is the one that failed; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
