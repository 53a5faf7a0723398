/*
 * Wraps the tooutletpopup layout's root RelativeLayout and seven required descendants, including a
 * ListView, a SearchView and a TextView field named txtNoDetails. inflate builds the view tree,
 * attaches it on request, and passes the root to bind. bind resolves every id in a fixed order and
 * throws on the first one missing. Otherwise it hands all views to the private constructor, so the
 * public fields are final and non-null once an instance exists.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class TooutletpopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any widget type with this id satisfies the binding.
   */
  @NonNull
  public final View View2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final ListView lvTooutlet;

  /**
   * This is the framework android.widget.SearchView, so the layout's view with this id must be
   * that class or a subclass of it.
   */
  @NonNull
  public final SearchView svBranchName;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final TextView txtNoDetails;

  private TooutletpopupBinding(@NonNull RelativeLayout rootView, @NonNull View View2,
      @NonNull ImageView imgClose, @NonNull LinearLayout llay, @NonNull ListView lvTooutlet,
      @NonNull SearchView svBranchName, @NonNull TextView tt1, @NonNull TextView txtNoDetails) {
    this.rootView = rootView;
    this.View2 = View2;
    this.imgClose = imgClose;
    this.llay = llay;
    this.lvTooutlet = lvTooutlet;
    this.svBranchName = svBranchName;
    this.tt1 = tt1;
    this.txtNoDetails = txtNoDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooutletpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container layout params apply, and the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooutletpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the root view, not the parent, is returned. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.tooutletpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooutletpopupBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the code after the labeled
    // block reports.
    int id;
    missingId: {
      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.lv_tooutlet;
      ListView lvTooutlet = ViewBindings.findChildViewById(rootView, id);
      if (lvTooutlet == null) {
        break missingId;
      }

      id = R.id.sv_branchName;
      SearchView svBranchName = ViewBindings.findChildViewById(rootView, id);
      if (svBranchName == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.txtNoDetails;
      TextView txtNoDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDetails == null) {
        break missingId;
      }

      // Runs only when none of the seven lookups broke out. The cast assumes the layout root is a
      // RelativeLayout.
      return new TooutletpopupBinding((RelativeLayout) rootView, View2, imgClose, llay, lvTooutlet,
          svBranchName, tt1, txtNoDetails);
    }
    // For example, if sv_branchName is missing, the block exits at that step with id set to
    // R.id.sv_branchName, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
