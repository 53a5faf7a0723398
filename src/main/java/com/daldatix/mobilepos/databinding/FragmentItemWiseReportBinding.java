/*
 * Binds the fragment_item_wise_report layout to seventeen typed fields: six LinearLayouts, ten
 * TextViews and one SwipeMenuListView from the swipemenulistview library. inflate creates the tree
 * from the layout resource and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind either returns an instance holding every view or throws on the first id it
 * cannot find. The instance keeps no state besides these final references.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.R;

public final class FragmentItemWiseReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final LinearLayout LLDate;

  @NonNull
  public final LinearLayout LLDateText;

  @NonNull
  public final LinearLayout LLSendReport;

  @NonNull
  public final LinearLayout LLSendReportPrint;

  @NonNull
  public final TextView itemHead;

  @NonNull
  public final TextView itemdateHead;

  @NonNull
  public final TextView itemdatetimeHead;

  @NonNull
  public final TextView itemqtyHead;

  /**
   * The layout must declare this id with SwipeMenuListView or a subclass of it. A plain ListView
   * under the id would pass the null check in bind but fail the assignment cast with
   * ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView salesitemlistView;

  @NonNull
  public final TextView txtitemprint;

  @NonNull
  public final TextView txtprint;

  @NonNull
  public final TextView txtsalesgrandtotal;

  @NonNull
  public final TextView txtsaleslistfromdate;

  @NonNull
  public final TextView txtsaleslistitemgroup;

  @NonNull
  public final TextView txtsaleslisttodate;

  /**
   * Arguments arrive in the same order in which bind looks the views up. The constructor is
   * private, so bind is its only caller.
   */
  private FragmentItemWiseReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull LinearLayout LL3, @NonNull LinearLayout LLDate,
      @NonNull LinearLayout LLDateText, @NonNull LinearLayout LLSendReport,
      @NonNull LinearLayout LLSendReportPrint, @NonNull TextView itemHead,
      @NonNull TextView itemdateHead, @NonNull TextView itemdatetimeHead,
      @NonNull TextView itemqtyHead, @NonNull SwipeMenuListView salesitemlistView,
      @NonNull TextView txtitemprint, @NonNull TextView txtprint,
      @NonNull TextView txtsalesgrandtotal, @NonNull TextView txtsaleslistfromdate,
      @NonNull TextView txtsaleslistitemgroup, @NonNull TextView txtsaleslisttodate) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLDate = LLDate;
    this.LLDateText = LLDateText;
    this.LLSendReport = LLSendReport;
    this.LLSendReportPrint = LLSendReportPrint;
    this.itemHead = itemHead;
    this.itemdateHead = itemdateHead;
    this.itemdatetimeHead = itemdatetimeHead;
    this.itemqtyHead = itemqtyHead;
    this.salesitemlistView = salesitemlistView;
    this.txtitemprint = txtitemprint;
    this.txtprint = txtprint;
    this.txtsalesgrandtotal = txtsalesgrandtotal;
    this.txtsaleslistfromdate = txtsaleslistfromdate;
    this.txtsaleslistitemgroup = txtsaleslistitemgroup;
    this.txtsaleslisttodate = txtsaleslisttodate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so layout parameters on the root element are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentItemWiseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemWiseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_item_wise_report, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemWiseReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports the missing view by name.
    int id;
    missingId: {
      // Lookup order decides what gets reported. If both HeadingLL and txtprint are missing, only
      // HeadingLL's id reaches the exception.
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

      id = R.id.LLDate;
      LinearLayout LLDate = ViewBindings.findChildViewById(rootView, id);
      if (LLDate == null) {
        break missingId;
      }

      id = R.id.LLDateText;
      LinearLayout LLDateText = ViewBindings.findChildViewById(rootView, id);
      if (LLDateText == null) {
        break missingId;
      }

      id = R.id.LLSendReport;
      LinearLayout LLSendReport = ViewBindings.findChildViewById(rootView, id);
      if (LLSendReport == null) {
        break missingId;
      }

      id = R.id.LLSendReportPrint;
      LinearLayout LLSendReportPrint = ViewBindings.findChildViewById(rootView, id);
      if (LLSendReportPrint == null) {
        break missingId;
      }

      id = R.id.item_head;
      TextView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      // Layout ids such as itemdate_head keep their underscores, while the fields use camelCase
      // like itemdateHead. Error messages use the layout spelling.
      id = R.id.itemdate_head;
      TextView itemdateHead = ViewBindings.findChildViewById(rootView, id);
      if (itemdateHead == null) {
        break missingId;
      }

      id = R.id.itemdatetime_head;
      TextView itemdatetimeHead = ViewBindings.findChildViewById(rootView, id);
      if (itemdatetimeHead == null) {
        break missingId;
      }

      id = R.id.itemqty_head;
      TextView itemqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (itemqtyHead == null) {
        break missingId;
      }

      id = R.id.salesitemlistView;
      // The lookup is generic, so this assignment casts to SwipeMenuListView. A mismatch surfaces
      // here as ClassCastException, not as the missing-view exception.
      SwipeMenuListView salesitemlistView = ViewBindings.findChildViewById(rootView, id);
      if (salesitemlistView == null) {
        break missingId;
      }

      id = R.id.txtitemprint;
      TextView txtitemprint = ViewBindings.findChildViewById(rootView, id);
      if (txtitemprint == null) {
        break missingId;
      }

      id = R.id.txtprint;
      TextView txtprint = ViewBindings.findChildViewById(rootView, id);
      if (txtprint == null) {
        break missingId;
      }

      id = R.id.txtsalesgrandtotal;
      TextView txtsalesgrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtsalesgrandtotal == null) {
        break missingId;
      }

      id = R.id.txtsaleslistfromdate;
      TextView txtsaleslistfromdate = ViewBindings.findChildViewById(rootView, id);
      if (txtsaleslistfromdate == null) {
        break missingId;
      }

      id = R.id.txtsaleslistitemgroup;
      TextView txtsaleslistitemgroup = ViewBindings.findChildViewById(rootView, id);
      if (txtsaleslistitemgroup == null) {
        break missingId;
      }

      id = R.id.txtsaleslisttodate;
      TextView txtsaleslisttodate = ViewBindings.findChildViewById(rootView, id);
      if (txtsaleslisttodate == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The cast additionally requires the
      // root element to be a RelativeLayout.
      return new FragmentItemWiseReportBinding((RelativeLayout) rootView, HeadingLL, LL3, LLDate,
          LLDateText, LLSendReport, LLSendReportPrint, itemHead, itemdateHead, itemdatetimeHead,
          itemqtyHead, salesitemlistView, txtitemprint, txtprint, txtsalesgrandtotal,
          txtsaleslistfromdate, txtsaleslistitemgroup, txtsaleslisttodate);
    }
    // Example: if only txtsaleslisttodate is missing, the sixteen earlier lookups succeed and id
    // still holds R.id.txtsaleslisttodate. getResourceName turns that into a full name of the form
    // package:id/txtsaleslisttodate.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so code using a returned binding can read
    // every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
