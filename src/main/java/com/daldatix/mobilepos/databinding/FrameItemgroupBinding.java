/*
 * Wraps one inflated frame_itemgroup layout and holds final references to eleven required views
 * under a FrameLayout root: two CardViews, four LinearLayout and TextView fields in plain and
 * 1-suffixed pairs, and LL3. Both inflate overloads inflate the layout and hand the tree to bind.
 * bind checks each ID in a fixed order and either builds the object through the private
 * constructor or throws a NullPointerException naming the missing ID. FrameStockitemgroupBinding
 * in this document declares the same fields and lookups and differs only in the layout it
 * inflates.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class FrameItemgroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LL3;

  /**
   * Declared as the AndroidX CardView, so the views with these two IDs must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final CardView cardview1;

  @NonNull
  public final TextView cntgroup;

  @NonNull
  public final TextView cntgroup1;

  @NonNull
  public final LinearLayout firstlayout;

  @NonNull
  public final LinearLayout secondlayout;

  @NonNull
  public final TextView txtitemgroupcode;

  @NonNull
  public final TextView txtitemgroupcode1;

  @NonNull
  public final TextView txtitemgroupname;

  @NonNull
  public final TextView txtitemgroupname1;

  private FrameItemgroupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout LL3,
      @NonNull CardView cardview, @NonNull CardView cardview1, @NonNull TextView cntgroup,
      @NonNull TextView cntgroup1, @NonNull LinearLayout firstlayout,
      @NonNull LinearLayout secondlayout, @NonNull TextView txtitemgroupcode,
      @NonNull TextView txtitemgroupcode1, @NonNull TextView txtitemgroupname,
      @NonNull TextView txtitemgroupname1) {
    this.rootView = rootView;
    this.LL3 = LL3;
    this.cardview = cardview;
    this.cardview1 = cardview1;
    this.cntgroup = cntgroup;
    this.cntgroup1 = cntgroup1;
    this.firstlayout = firstlayout;
    this.secondlayout = secondlayout;
    this.txtitemgroupcode = txtitemgroupcode;
    this.txtitemgroupcode1 = txtitemgroupcode1;
    this.txtitemgroupname = txtitemgroupname;
    this.txtitemgroupname1 = txtitemgroupname1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameItemgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() into a container
    // and its layout params come from there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameItemgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params from it; attachment is left
    // to the check below so that root is always the layout's top view.
    View root = inflater.inflate(R.layout.frame_itemgroup, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameItemgroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block knows which one failed.
    int id;
    // Any null lookup jumps past the return to the error path below; only a tree with all eleven
    // IDs reaches the constructor.
    missingId: {
      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cardview1;
      CardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cntgroup;
      TextView cntgroup = ViewBindings.findChildViewById(rootView, id);
      if (cntgroup == null) {
        break missingId;
      }

      id = R.id.cntgroup1;
      TextView cntgroup1 = ViewBindings.findChildViewById(rootView, id);
      if (cntgroup1 == null) {
        break missingId;
      }

      id = R.id.firstlayout;
      LinearLayout firstlayout = ViewBindings.findChildViewById(rootView, id);
      if (firstlayout == null) {
        break missingId;
      }

      id = R.id.secondlayout;
      LinearLayout secondlayout = ViewBindings.findChildViewById(rootView, id);
      if (secondlayout == null) {
        break missingId;
      }

      id = R.id.txtitemgroupcode;
      TextView txtitemgroupcode = ViewBindings.findChildViewById(rootView, id);
      if (txtitemgroupcode == null) {
        break missingId;
      }

      id = R.id.txtitemgroupcode1;
      TextView txtitemgroupcode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtitemgroupcode1 == null) {
        break missingId;
      }

      id = R.id.txtitemgroupname;
      TextView txtitemgroupname = ViewBindings.findChildViewById(rootView, id);
      if (txtitemgroupname == null) {
        break missingId;
      }

      id = R.id.txtitemgroupname1;
      TextView txtitemgroupname1 = ViewBindings.findChildViewById(rootView, id);
      if (txtitemgroupname1 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a FrameLayout, even if all
      // children resolved.
      return new FrameItemgroupBinding((FrameLayout) rootView, LL3, cardview, cardview1, cntgroup,
          cntgroup1, firstlayout, secondlayout, txtitemgroupcode, txtitemgroupcode1,
          txtitemgroupname, txtitemgroupname1);
    }
    // Example: with LL3 and cardview present but cardview1 absent, the third check breaks out, id
    // is R.id.cardview1, and the message ends with its package:id/cardview1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
