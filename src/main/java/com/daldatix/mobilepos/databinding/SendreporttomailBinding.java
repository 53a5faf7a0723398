/*
 * Holds typed references to the views of the sendreporttomail layout: containers, a list view, and
 * text widgets with yes, no and print ids. Both inflate overloads build the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind looks up each required child by
 * id and constructs the binding only when every one is found; the first missing id is reported in
 * a NullPointerException. getRoot returns the RelativeLayout root.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class SendreporttomailBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind, which requires that view to be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LL3;

  /**
   * Filled from R.id.LL_dayclose. The underscore is dropped in the field name, so an error message
   * shows LL_dayclose rather than LLDayclose.
   */
  @NonNull
  public final LinearLayout LLDayclose;

  @NonNull
  public final LinearLayout LLSendReport;

  @NonNull
  public final View View1;

  /**
   * Filled from R.id.lv_sessionWise and typed as ListView, so a view with that id of another class
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final ListView lvSessionWise;

  @NonNull
  public final TextView txtNoAction;

  @NonNull
  public final TextView txtYesAction;

  @NonNull
  public final TextView txtempty;

  @NonNull
  public final TextView txtempty1;

  @NonNull
  public final TextView txtpopuptitle;

  @NonNull
  public final TextView txtprint;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private SendreporttomailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL3,
      @NonNull LinearLayout LLDayclose, @NonNull LinearLayout LLSendReport, @NonNull View View1,
      @NonNull ListView lvSessionWise, @NonNull TextView txtNoAction, @NonNull TextView txtYesAction,
      @NonNull TextView txtempty, @NonNull TextView txtempty1, @NonNull TextView txtpopuptitle,
      @NonNull TextView txtprint) {
    this.rootView = rootView;
    this.LL3 = LL3;
    this.LLDayclose = LLDayclose;
    this.LLSendReport = LLSendReport;
    this.View1 = View1;
    this.lvSessionWise = lvSessionWise;
    this.txtNoAction = txtNoAction;
    this.txtYesAction = txtYesAction;
    this.txtempty = txtempty;
    this.txtempty1 = txtempty1;
    this.txtpopuptitle = txtpopuptitle;
    this.txtprint = txtprint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendreporttomailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout_* attributes of the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendreporttomailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the layout root is returned; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.sendreporttomail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws after the root has been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static SendreporttomailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first absent view in declaration order decides the reported id. For example, if LL3 and
    // txtprint are both missing, LL3 is named.
    missingId: {
      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.LL_dayclose;
      LinearLayout LLDayclose = ViewBindings.findChildViewById(rootView, id);
      if (LLDayclose == null) {
        break missingId;
      }

      id = R.id.LLSendReport;
      LinearLayout LLSendReport = ViewBindings.findChildViewById(rootView, id);
      if (LLSendReport == null) {
        break missingId;
      }

      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.lv_sessionWise;
      ListView lvSessionWise = ViewBindings.findChildViewById(rootView, id);
      if (lvSessionWise == null) {
        break missingId;
      }

      id = R.id.txtNoAction;
      TextView txtNoAction = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAction == null) {
        break missingId;
      }

      id = R.id.txtYesAction;
      TextView txtYesAction = ViewBindings.findChildViewById(rootView, id);
      if (txtYesAction == null) {
        break missingId;
      }

      id = R.id.txtempty;
      TextView txtempty = ViewBindings.findChildViewById(rootView, id);
      if (txtempty == null) {
        break missingId;
      }

      id = R.id.txtempty1;
      TextView txtempty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtempty1 == null) {
        break missingId;
      }

      id = R.id.txtpopuptitle;
      TextView txtpopuptitle = ViewBindings.findChildViewById(rootView, id);
      if (txtpopuptitle == null) {
        break missingId;
      }

      id = R.id.txtprint;
      TextView txtprint = ViewBindings.findChildViewById(rootView, id);
      if (txtprint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new SendreporttomailBinding((RelativeLayout) rootView, LL3, LLDayclose, LLSendReport,
          View1, lvSessionWise, txtNoAction, txtYesAction, txtempty, txtempty1, txtpopuptitle,
          txtprint);
    }
    // Turns the id left by the failed lookup into its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
