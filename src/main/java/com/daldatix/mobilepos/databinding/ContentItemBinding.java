/*
 * Binds the content_item layout: a search EditText, a ListView of sales items and the heading,
 * cart, print and total views around them. inflate creates the tree, and bind checks that all
 * twelve child IDs exist below the root before it builds an instance. bind is also usable on its
 * own for a view that is already inflated, such as one inflated by an activity or fragment. A
 * failed lookup ends in an exception, never in a partly filled binding.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentItemBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field. The twelve public fields are all descendants of this root and
   * are never the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final LinearLayout LLPrint;

  @NonNull
  public final LinearLayout LLsearch;

  @NonNull
  public final LinearLayout cartlayout;

  /**
   * An EditText, not a SearchView widget, so callers read its text through EditText methods such
   * as getText and listen for changes with a TextWatcher.
   */
  @NonNull
  public final EditText edittxtSearchView;

  @NonNull
  public final TextView itemHead;

  @NonNull
  public final TextView itemqtyHead;

  /**
   * A plain ListView, so it is filled through setAdapter with a ListAdapter, unlike the
   * RecyclerView in the cart binding.
   */
  @NonNull
  public final ListView lvSalesItems;

  @NonNull
  public final TextView txtcart;

  @NonNull
  public final TextView txtprint;

  @NonNull
  public final TextView txttotalamt;

  /**
   * Reachable only from bind, so every field is set from a lookup that has already been checked
   * for null.
   */
  private ContentItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout HeadingLL,
      @NonNull LinearLayout LL3, @NonNull LinearLayout LLPrint, @NonNull LinearLayout LLsearch,
      @NonNull LinearLayout cartlayout, @NonNull EditText edittxtSearchView,
      @NonNull TextView itemHead, @NonNull TextView itemqtyHead, @NonNull ListView lvSalesItems,
      @NonNull TextView txtcart, @NonNull TextView txtprint, @NonNull TextView txttotalamt) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLPrint = LLPrint;
    this.LLsearch = LLsearch;
    this.cartlayout = cartlayout;
    this.edittxtSearchView = edittxtSearchView;
    this.itemHead = itemHead;
    this.itemqtyHead = itemqtyHead;
    this.lvSalesItems = lvSalesItems;
    this.txtcart = txtcart;
    this.txtprint = txtprint;
    this.txttotalamt = txttotalamt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding the root to the parent happens in the
    // next step, so the value handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.content_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, then breaks on null. Example: if LLsearch is missing, the
    // checks for HeadingLL, LL3 and LLPrint pass, id holds R.id.LLsearch, and the code after this
    // block throws naming it.
    missingId: {
      id = R.id.HeadingLL;
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.LLPrint;
      LinearLayout LLPrint = ViewBindings.findChildViewById(rootView, id);
      if (LLPrint == null) {
        break missingId;
      }

      id = R.id.LLsearch;
      LinearLayout LLsearch = ViewBindings.findChildViewById(rootView, id);
      if (LLsearch == null) {
        break missingId;
      }

      id = R.id.cartlayout;
      LinearLayout cartlayout = ViewBindings.findChildViewById(rootView, id);
      if (cartlayout == null) {
        break missingId;
      }

      id = R.id.edittxt_searchView;
      EditText edittxtSearchView = ViewBindings.findChildViewById(rootView, id);
      if (edittxtSearchView == null) {
        break missingId;
      }

      id = R.id.item_head;
      TextView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.itemqty_head;
      TextView itemqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (itemqtyHead == null) {
        break missingId;
      }

      id = R.id.lv_sales_items;
      ListView lvSalesItems = ViewBindings.findChildViewById(rootView, id);
      if (lvSalesItems == null) {
        break missingId;
      }

      id = R.id.txtcart;
      TextView txtcart = ViewBindings.findChildViewById(rootView, id);
      if (txtcart == null) {
        break missingId;
      }

      id = R.id.txtprint;
      TextView txtprint = ViewBindings.findChildViewById(rootView, id);
      if (txtprint == null) {
        break missingId;
      }

      id = R.id.txttotalamt;
      TextView txttotalamt = ViewBindings.findChildViewById(rootView, id);
      if (txttotalamt == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a RelativeLayout passes every child
      // lookup and then fails with ClassCastException.
      return new ContentItemBinding((RelativeLayout) rootView, HeadingLL, LL3, LLPrint, LLsearch,
          cartlayout, edittxtSearchView, itemHead, itemqtyHead, lvSalesItems, txtcart, txtprint,
          txttotalamt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, not as a resource exception, and the message names the
    // first missing view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
