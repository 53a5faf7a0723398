/*
 * Gives callers typed fields for the views of the content_cart_item layout, so they need no ID
 * lookups of their own. Either inflate overload builds the view tree and passes its root to bind.
 * bind resolves twelve child views by ID and stops at the first one that is absent; if all are
 * found, it stores them in a new instance. The root must be a RelativeLayout, and getRoot returns
 * that same object.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentCartItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which is how a caller attaches this tree or
   * sets it as screen content.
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
  public final LinearLayout cartlayout;

  @NonNull
  public final ImageView imgmore;

  @NonNull
  public final TextView itemHead;

  @NonNull
  public final TextView itemSno;

  @NonNull
  public final TextView itemqtyHead;

  /**
   * This is a RecyclerView, while the item screen binding holds a ListView, so code driving this
   * list needs a RecyclerView.Adapter rather than a ListAdapter.
   */
  @NonNull
  public final RecyclerView lvCartsalesItems;

  @NonNull
  public final TextView txtmore;

  @NonNull
  public final TextView txtprint;

  @NonNull
  public final TextView txttotalamt;

  private ContentCartItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout HeadingLL,
      @NonNull LinearLayout LL3, @NonNull LinearLayout LLPrint, @NonNull LinearLayout cartlayout,
      @NonNull ImageView imgmore, @NonNull TextView itemHead, @NonNull TextView itemSno,
      @NonNull TextView itemqtyHead, @NonNull RecyclerView lvCartsalesItems,
      @NonNull TextView txtmore, @NonNull TextView txtprint, @NonNull TextView txttotalamt) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLPrint = LLPrint;
    this.cartlayout = cartlayout;
    this.imgmore = imgmore;
    this.itemHead = itemHead;
    this.itemSno = itemSno;
    this.itemqtyHead = itemqtyHead;
    this.lvCartsalesItems = lvCartsalesItems;
    this.txtmore = txtmore;
    this.txtprint = txtprint;
    this.txttotalamt = txttotalamt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build layout params from, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The inflater still uses the parent to build
    // the root's layout params. The view is then added by hand so that bind gets the layout's own
    // root; an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.content_cart_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCartItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block and falls through to the throw below. Views are
    // checked in field order, so only the first missing one is reported. findChildViewById
    // searches below rootView, so an ID that matches only the root itself counts as missing.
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

      id = R.id.cartlayout;
      LinearLayout cartlayout = ViewBindings.findChildViewById(rootView, id);
      if (cartlayout == null) {
        break missingId;
      }

      id = R.id.imgmore;
      ImageView imgmore = ViewBindings.findChildViewById(rootView, id);
      if (imgmore == null) {
        break missingId;
      }

      id = R.id.item_head;
      TextView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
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

      id = R.id.lv_cartsales_items;
      RecyclerView lvCartsalesItems = ViewBindings.findChildViewById(rootView, id);
      if (lvCartsalesItems == null) {
        break missingId;
      }

      id = R.id.txtmore;
      TextView txtmore = ViewBindings.findChildViewById(rootView, id);
      if (txtmore == null) {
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

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ContentCartItemBinding((RelativeLayout) rootView, HeadingLL, LL3, LLPrint,
          cartlayout, imgmore, itemHead, itemSno, itemqtyHead, lvCartsalesItems, txtmore, txtprint,
          txttotalamt);
    }
    // getResourceName turns the int into a readable name for the message. A missing LL3, for
    // example, is reported as its package-qualified id/LL3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
