/*
 * Gives typed access to the views of the content_stock_transfer layout, so callers reach fourteen
 * child views and the RelativeLayout root without looking each one up themselves. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind resolves every
 * child id in a fixed order and stops at the first one it cannot find. Only when all fourteen are
 * found does it call the private constructor, so a returned instance is always fully populated.
 * Code that already holds an inflated tree can call bind directly.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentStockTransferBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once. Because bind calls the constructor only
   * after every lookup succeeds, none of these fields is null on an instance a caller receives.
   */
  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout HeadingLL11;

  @NonNull
  public final LinearLayout LL1;

  @NonNull
  public final TextView itemHead;

  @NonNull
  public final TextView itemHead1;

  @NonNull
  public final TextView itemSno;

  @NonNull
  public final TextView itemqtyHead;

  @NonNull
  public final TextView itemqtyHead1;

  /**
   * This is a RecyclerView even though it shares a prefix with the ListView below. It needs a
   * RecyclerView adapter and a layout manager, not a ListAdapter.
   */
  @NonNull
  public final RecyclerView lvCartstockItems;

  @NonNull
  public final ListView lvStockItems;

  @NonNull
  public final RecyclerView rvItemgroup;

  @NonNull
  public final LinearLayout suppierview;

  @NonNull
  public final TextView txtToOutlet;

  @NonNull
  public final TextView txtToOutletCode;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given and
   * does no checks of its own.
   */
  private ContentStockTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull LinearLayout HeadingLL11,
      @NonNull LinearLayout LL1, @NonNull TextView itemHead, @NonNull TextView itemHead1,
      @NonNull TextView itemSno, @NonNull TextView itemqtyHead, @NonNull TextView itemqtyHead1,
      @NonNull RecyclerView lvCartstockItems, @NonNull ListView lvStockItems,
      @NonNull RecyclerView rvItemgroup, @NonNull LinearLayout suppierview,
      @NonNull TextView txtToOutlet, @NonNull TextView txtToOutletCode) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.HeadingLL11 = HeadingLL11;
    this.LL1 = LL1;
    this.itemHead = itemHead;
    this.itemHead1 = itemHead1;
    this.itemSno = itemSno;
    this.itemqtyHead = itemqtyHead;
    this.itemqtyHead1 = itemqtyHead1;
    this.lvCartstockItems = lvCartstockItems;
    this.lvStockItems = lvStockItems;
    this.rvItemgroup = rvItemgroup;
    this.suppierview = suppierview;
    this.txtToOutlet = txtToOutlet;
    this.txtToOutletCode = txtToOutletCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent to be resolved against. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStockTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns parent instead of the layout
    // root, and bind would then search the wrong view. A non-null parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.content_stock_transfer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStockTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching. A break therefore leaves id holding the first view
    // that was not found, while success returns from inside the block and skips the error path.
    missingId: {
      id = R.id.HeadingLL;
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      id = R.id.HeadingLL11;
      LinearLayout HeadingLL11 = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL11 == null) {
        break missingId;
      }

      id = R.id.LL1;
      LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
      if (LL1 == null) {
        break missingId;
      }

      id = R.id.item_head;
      TextView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_head1;
      TextView itemHead1 = ViewBindings.findChildViewById(rootView, id);
      if (itemHead1 == null) {
        break missingId;
      }

      id = R.id.item_sno;
      TextView itemSno = ViewBindings.findChildViewById(rootView, id);
      if (itemSno == null) {
        break missingId;
      }

      id = R.id.itemqty_head;
      TextView itemqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (itemqtyHead == null) {
        break missingId;
      }

      id = R.id.itemqty_head1;
      TextView itemqtyHead1 = ViewBindings.findChildViewById(rootView, id);
      if (itemqtyHead1 == null) {
        break missingId;
      }

      id = R.id.lv_cartstock_items;
      RecyclerView lvCartstockItems = ViewBindings.findChildViewById(rootView, id);
      if (lvCartstockItems == null) {
        break missingId;
      }

      id = R.id.lv_stock_items;
      ListView lvStockItems = ViewBindings.findChildViewById(rootView, id);
      if (lvStockItems == null) {
        break missingId;
      }

      id = R.id.rv_itemgroup;
      RecyclerView rvItemgroup = ViewBindings.findChildViewById(rootView, id);
      if (rvItemgroup == null) {
        break missingId;
      }

      id = R.id.suppierview;
      LinearLayout suppierview = ViewBindings.findChildViewById(rootView, id);
      if (suppierview == null) {
        break missingId;
      }

      id = R.id.txtToOutlet;
      TextView txtToOutlet = ViewBindings.findChildViewById(rootView, id);
      if (txtToOutlet == null) {
        break missingId;
      }

      id = R.id.txtToOutletCode;
      TextView txtToOutletCode = ViewBindings.findChildViewById(rootView, id);
      if (txtToOutletCode == null) {
        break missingId;
      }

      // rootView must really be a RelativeLayout. A tree with another root type fails here with
      // ClassCastException even when every child was found.
      return new ContentStockTransferBinding((RelativeLayout) rootView, HeadingLL, HeadingLL11,
          LL1, itemHead, itemHead1, itemSno, itemqtyHead, itemqtyHead1, lvCartstockItems,
          lvStockItems, rvItemgroup, suppierview, txtToOutlet, txtToOutletCode);
    }
    // Reached only through a break. If both item_head and suppierview were missing, the search
    // stops at item_head because it is checked earlier, so only item_head appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
