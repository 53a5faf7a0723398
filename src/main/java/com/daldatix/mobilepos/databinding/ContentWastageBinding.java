/*
 * Gives typed access to the views of the content_wastage layout: three LinearLayout groups, five
 * header TextViews, two RecyclerViews, a ListView, a Spinner, another LinearLayout and an
 * EditText, all under a RelativeLayout root. The inflate overloads turn the layout into a view
 * tree and pass its root to bind. bind checks each expected id in turn and builds the holder
 * through the private constructor only when all of them resolve. Otherwise it throws an exception
 * naming the first id it could not find. getRoot returns the tree that bind received.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentWastageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as RelativeLayout, which is the type bind casts the
   * incoming view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are final and set once. Since bind never constructs an instance while any lookup is
   * null, each of them refers to a live view for the whole life of the binding.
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

  @NonNull
  public final RecyclerView lvCartstockItems;

  @NonNull
  public final ListView lvStockItems;

  @NonNull
  public final RecyclerView rvItemgroup;

  /**
   * A Spinner needs an adapter set by the caller before it shows any entries. The binding only
   * hands over the reference.
   */
  @NonNull
  public final Spinner selecttranstype;

  @NonNull
  public final LinearLayout suppierview;

  /**
   * Typed as EditText, so callers can read and edit its text directly. The lookup in bind finds it
   * by the txtsuppier_name id.
   */
  @NonNull
  public final EditText txtsuppierName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContentWastageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout HeadingLL,
      @NonNull LinearLayout HeadingLL11, @NonNull LinearLayout LL1, @NonNull TextView itemHead,
      @NonNull TextView itemHead1, @NonNull TextView itemSno, @NonNull TextView itemqtyHead,
      @NonNull TextView itemqtyHead1, @NonNull RecyclerView lvCartstockItems,
      @NonNull ListView lvStockItems, @NonNull RecyclerView rvItemgroup,
      @NonNull Spinner selecttranstype, @NonNull LinearLayout suppierview,
      @NonNull EditText txtsuppierName) {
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
    this.selecttranstype = selecttranstype;
    this.suppierview = suppierview;
    this.txtsuppierName = txtsuppierName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWastageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller is responsible for placing getRoot()
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWastageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root itself.
    // Attaching then happens by hand below, and bind gets the right view either way.
    View root = inflater.inflate(R.layout.content_wastage, parent, false);
    // Passing true with a null parent fails at addView, because the parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWastageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block replaces a chain of nested ifs. Every failed lookup breaks to the same
    // error path, with id already holding the id that failed.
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

      // The Spinner and the EditText further down are checked in the same fixed order as the other
      // views. Their position in this sequence decides which name is reported when several views
      // are missing.
      id = R.id.selecttranstype;
      Spinner selecttranstype = ViewBindings.findChildViewById(rootView, id);
      if (selecttranstype == null) {
        break missingId;
      }

      id = R.id.suppierview;
      LinearLayout suppierview = ViewBindings.findChildViewById(rootView, id);
      if (suppierview == null) {
        break missingId;
      }

      id = R.id.txtsuppier_name;
      EditText txtsuppierName = ViewBindings.findChildViewById(rootView, id);
      if (txtsuppierName == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the bound tree's root is not a RelativeLayout, even
      // though every child lookup succeeded.
      return new ContentWastageBinding((RelativeLayout) rootView, HeadingLL, HeadingLL11, LL1,
          itemHead, itemHead1, itemSno, itemqtyHead, itemqtyHead1, lvCartstockItems, lvStockItems,
          rvItemgroup, selecttranstype, suppierview, txtsuppierName);
    }
    // Example: if only txtsuppier_name is absent, all thirteen earlier lookups succeed, id ends as
    // that id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
