/*
 * Binds the three child views of the takeaway_list layout to typed fields under a LinearLayout
 * root. inflate creates the layout, optionally adds it to a parent, then delegates to bind. bind
 * either returns a fully populated instance or throws naming the first view it could not find.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class TakeawayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTakeawaydelete;

  @NonNull
  public final LinearLayout takerList;

  @NonNull
  public final TextView txtTakername;

  private TakeawayListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTakeawaydelete, @NonNull LinearLayout takerList,
      @NonNull TextView txtTakername) {
    this.rootView = rootView;
    this.imgTakeawaydelete = imgTakeawaydelete;
    this.takerList = takerList;
    this.txtTakername = txtTakername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is always the inflated root, because attaching is done separately. addView needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.takeaway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which view is reported when several are missing. For example, if both
    // taker_list and txt_takername are gone, only taker_list is named.
    missingId: {
      id = R.id.img_takeawaydelete;
      ImageView imgTakeawaydelete = ViewBindings.findChildViewById(rootView, id);
      if (imgTakeawaydelete == null) {
        break missingId;
      }

      id = R.id.taker_list;
      LinearLayout takerList = ViewBindings.findChildViewById(rootView, id);
      if (takerList == null) {
        break missingId;
      }

      id = R.id.txt_takername;
      TextView txtTakername = ViewBindings.findChildViewById(rootView, id);
      if (txtTakername == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new TakeawayListBinding((LinearLayout) rootView, imgTakeawaydelete, takerList,
          txtTakername);
    }
    // getResourceName expands the int id held from the failed step into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
