/*
 * Gives typed access to the nine required views of the takeaway_popup layout, rooted at a
 * RelativeLayout. Callers obtain an instance through either inflate method or through bind on an
 * already inflated view. bind checks the views one at a time in a fixed order and stops at the
 * first missing one. It builds the object only after every check passes, so all public fields are
 * non-null from construction on.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class TakeawayPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLCustomername;

  /**
   * Typed as plain View, so the lookup accepts a widget of any class carrying this id.
   */
  @NonNull
  public final View View2;

  @NonNull
  public final Button btnAddtaker;

  @NonNull
  public final LinearLayout confirmation;

  @NonNull
  public final ImageView imgTakeawayclose;

  @NonNull
  public final ListView listviewTakeaway;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final TextView tt1;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass, or the
   * lookup's assignment fails with a ClassCastException.
   */
  @NonNull
  public final EditText txtDialogTakername;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private TakeawayPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LLCustomername, @NonNull View View2, @NonNull Button btnAddtaker,
      @NonNull LinearLayout confirmation, @NonNull ImageView imgTakeawayclose,
      @NonNull ListView listviewTakeaway, @NonNull LinearLayout llay, @NonNull TextView tt1,
      @NonNull EditText txtDialogTakername) {
    this.rootView = rootView;
    this.LLCustomername = LLCustomername;
    this.View2 = View2;
    this.btnAddtaker = btnAddtaker;
    this.confirmation = confirmation;
    this.imgTakeawayclose = imgTakeawayclose;
    this.listviewTakeaway = listviewTakeaway;
    this.llay = llay;
    this.tt1 = tt1;
    this.txtDialogTakername = txtDialogTakername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must add getRoot to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. The optional
    // addView below then attaches it and fails if parent is null.
    View root = inflater.inflate(R.layout.takeaway_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayPopupBinding bind(@NonNull View rootView) {
    // Each step stores its id before calling findChildViewById, so that after any break the id
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.LLCustomername;
      LinearLayout LLCustomername = ViewBindings.findChildViewById(rootView, id);
      if (LLCustomername == null) {
        break missingId;
      }

      // The id and field both keep the capitalised name View2 as they stand.
      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.btn_addtaker;
      Button btnAddtaker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtaker == null) {
        break missingId;
      }

      id = R.id.confirmation;
      LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.img_takeawayclose;
      ImageView imgTakeawayclose = ViewBindings.findChildViewById(rootView, id);
      if (imgTakeawayclose == null) {
        break missingId;
      }

      id = R.id.listview_takeaway;
      ListView listviewTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (listviewTakeaway == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.txtDialog_takername;
      EditText txtDialogTakername = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTakername == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The cast requires the layout root to
      // be a RelativeLayout.
      return new TakeawayPopupBinding((RelativeLayout) rootView, LLCustomername, View2, btnAddtaker,
          confirmation, imgTakeawayclose, listviewTakeaway, llay, tt1, txtDialogTakername);
    }
    // For example, a layout without listview_takeaway stops at that step, so the message names
    // listview_takeaway and the later llay, tt1 and txtDialog_takername lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
