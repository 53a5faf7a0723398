/*
 * Keeps direct references to the views of the syncpopup layout so callers do not have to look them
 * up again. Both inflate methods build the layout and pass its root to bind. bind finds each
 * required child by id and throws if one is absent, and only then calls the private constructor.
 * So every field is set once and is never null. getRoot returns the outer RelativeLayout that
 * callers display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class SyncpopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLSelectDate;

  @NonNull
  public final ImageView imgCloseSyncPopup;

  @NonNull
  public final TextView txtSendReport;

  @NonNull
  public final TextView txtSync;

  @NonNull
  public final TextView txtSyncDate;

  @NonNull
  public final TextView txtsyncpopuptitle;

  private SyncpopupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LLSelectDate,
      @NonNull ImageView imgCloseSyncPopup, @NonNull TextView txtSendReport,
      @NonNull TextView txtSync, @NonNull TextView txtSyncDate,
      @NonNull TextView txtsyncpopuptitle) {
    this.rootView = rootView;
    this.LLSelectDate = LLSelectDate;
    this.imgCloseSyncPopup = imgCloseSyncPopup;
    this.txtSendReport = txtSendReport;
    this.txtSync = txtSync;
    this.txtSyncDate = txtSyncDate;
    this.txtsyncpopuptitle = txtsyncpopuptitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no container to derive layout params from, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root itself, not the parent, and
    // any attaching happens by hand below. A non-null parent still supplies layout params. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.syncpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncpopupBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and control breaks out of
    // the labeled block, id still holds the first missing view's id.
    int id;
    missingId: {
      id = R.id.LLSelectDate;
      LinearLayout LLSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (LLSelectDate == null) {
        break missingId;
      }

      id = R.id.img_closeSyncPopup;
      ImageView imgCloseSyncPopup = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseSyncPopup == null) {
        break missingId;
      }

      id = R.id.txtSendReport;
      TextView txtSendReport = ViewBindings.findChildViewById(rootView, id);
      if (txtSendReport == null) {
        break missingId;
      }

      id = R.id.txtSync;
      TextView txtSync = ViewBindings.findChildViewById(rootView, id);
      if (txtSync == null) {
        break missingId;
      }

      id = R.id.txtSyncDate;
      TextView txtSyncDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncDate == null) {
        break missingId;
      }

      id = R.id.txtsyncpopuptitle;
      TextView txtsyncpopuptitle = ViewBindings.findChildViewById(rootView, id);
      if (txtsyncpopuptitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast assumes the layout root is a
      // RelativeLayout.
      return new SyncpopupBinding((RelativeLayout) rootView, LLSelectDate, imgCloseSyncPopup,
          txtSendReport, txtSync, txtSyncDate, txtsyncpopuptitle);
    }
    // For example, if txtSync is absent, id equals R.id.txtSync here and the message carries its
    // full resource name. Lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
