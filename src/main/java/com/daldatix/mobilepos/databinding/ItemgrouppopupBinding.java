/*
 * Binds the itemgrouppopup layout: a RelativeLayout root holding six named children, among them a
 * ListView, an ImageView and a TextView. Callers obtain an instance through inflate, which builds
 * the tree, or through bind on an already inflated root. bind performs the ID lookups and then
 * constructs the binding. Because the constructor is private and runs only after every lookup
 * succeeds, each public field refers to a real view inside this root.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ItemgrouppopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LL1;

  /**
   * Declared as View, so any widget class with the View1 ID is accepted.
   */
  @NonNull
  public final View View1;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final ListView lvItemGroupList;

  @NonNull
  public final TextView tt1;

  private ItemgrouppopupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL1,
      @NonNull View View1, @NonNull ImageView close, @NonNull LinearLayout llay,
      @NonNull ListView lvItemGroupList, @NonNull TextView tt1) {
    this.rootView = rootView;
    this.LL1 = LL1;
    this.View1 = View1;
    this.close = close;
    this.llay = llay;
    this.lvItemGroupList = lvItemGroupList;
    this.tt1 = tt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemgrouppopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root have no
    // container to apply to until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemgrouppopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated root as the returned view; attaching is done just below so
    // that bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.itemgrouppopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemgrouppopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from LL1 to tt1. id is reassigned before each search, so on a break it names the
    // child that failed, and none of the later children are searched.
    missingId: {
      id = R.id.LL1;
      LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
      if (LL1 == null) {
        break missingId;
      }

      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.lv_ItemGroupList;
      ListView lvItemGroupList = ViewBindings.findChildViewById(rootView, id);
      if (lvItemGroupList == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found, so a layout
      // whose root type differs fails here with a ClassCastException.
      return new ItemgrouppopupBinding((RelativeLayout) rootView, LL1, View1, close, llay,
          lvItemGroupList, tt1);
    }
    // Turns the numeric ID into its resource name so that the message reads, for example, ending
    // with ":id/lv_ItemGroupList" when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
