/*
 * Gives typed access to a two-view layout, customername_list, whose root is a LinearLayout.
 * inflate produces the tree and hands it to bind, which looks up listLL and then txt_itemname, and
 * throws naming the first one absent. A successful bind returns an instance whose two fields and
 * root are all non-null.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class CustomernameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final TextView txtItemname;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private CustomernameListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull TextView txtItemname) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.txtItemname = txtItemname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomernameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomernameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the inflated root.
    // Passing false and adding the view by hand keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.customername_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomernameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If listLL is missing, the break happens before txt_itemname is ever searched, and id still
    // names listLL.
    missingId: {
      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.txt_itemname;
      TextView txtItemname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemname == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomernameListBinding((LinearLayout) rootView, listLL, txtItemname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
