/*
 * Binds the item screen's layout, activity_item, to typed fields for its back image, logout image,
 * toolbar and item group name text, kept alongside the CoordinatorLayout root. Each inflate
 * overload builds the tree and finishes in bind. bind resolves the four ids in order and
 * constructs the binding only when every one is found; otherwise it throws NullPointerException
 * carrying the first missing id's resource name.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ActivityItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgGoback;

  @NonNull
  public final ImageView imgLogout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtItemgroupname;

  private ActivityItemBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgGoback,
      @NonNull ImageView imgLogout, @NonNull Toolbar toolbar,
      @NonNull TextView txtItemgroupname) {
    this.rootView = rootView;
    this.imgGoback = imgGoback;
    this.imgLogout = imgLogout;
    this.toolbar = toolbar;
    this.txtItemgroupname = txtItemgroupname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, and attaching happens below, so the view handed
    // to bind is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup lets the throw below name the exact view. For example, a
      // layout missing both img_goback and toolbar reports only img_goback, because it is checked
      // first.
      id = R.id.img_goback;
      ImageView imgGoback = ViewBindings.findChildViewById(rootView, id);
      if (imgGoback == null) {
        break missingId;
      }

      id = R.id.img_logout;
      ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_itemgroupname;
      TextView txtItemgroupname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemgroupname == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is some other type.
      return new ActivityItemBinding((CoordinatorLayout) rootView, imgGoback, imgLogout, toolbar,
          txtItemgroupname);
    }
    // The message carries the resource name, e.g. "com.daldatix.mobilepos:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
