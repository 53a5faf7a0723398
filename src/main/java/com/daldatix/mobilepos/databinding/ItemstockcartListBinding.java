/*
 * Binds the itemstockcart_list layout, whose root is a FrameLayout, to seven named children: two
 * RelativeLayouts, a LinearLayout, an ImageView and three TextViews. inflate builds the tree from
 * R.layout.itemstockcart_list and passes the root to bind. bind resolves every child by ID before
 * calling the private constructor. A missing child ends binding with a NullPointerException naming
 * its ID, and a root of another type ends it with a ClassCastException.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ItemstockcartListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout stockcartlistLL;

  @NonNull
  public final TextView txtCartstockqty;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtSno;

  /**
   * Both this field and viewForeground are RelativeLayouts found by separate IDs. bind requires
   * both to exist under the same root.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Only reachable from bind, after every argument has passed its null check.
   */
  private ItemstockcartListBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout stockcartlistLL, @NonNull TextView txtCartstockqty,
      @NonNull TextView txtItemname, @NonNull TextView txtSno,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.stockcartlistLL = stockcartlistLL;
    this.txtCartstockqty = txtCartstockqty;
    this.txtItemname = txtItemname;
    this.txtSno = txtSno;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemstockcartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout_ attributes have no container to
    // resolve against until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemstockcartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams; attaching here would make the inflater return the
    // parent, which bind would then search and cast instead of the layout root.
    View root = inflater.inflate(R.layout.itemstockcart_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemstockcartListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order runs from delete_icon to view_foreground. id is set before each search, so if
    // stockcartlistLL is absent the loop stops there, and txt_cartstockqty and later children are
    // never looked up.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.stockcartlistLL;
      LinearLayout stockcartlistLL = ViewBindings.findChildViewById(rootView, id);
      if (stockcartlistLL == null) {
        break missingId;
      }

      id = R.id.txt_cartstockqty;
      TextView txtCartstockqty = ViewBindings.findChildViewById(rootView, id);
      if (txtCartstockqty == null) {
        break missingId;
      }

      id = R.id.txt_itemname;
      TextView txtItemname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemname == null) {
        break missingId;
      }

      id = R.id.txt_sno;
      TextView txtSno = ViewBindings.findChildViewById(rootView, id);
      if (txtSno == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast comes last, after every lookup has succeeded.
      return new ItemstockcartListBinding((FrameLayout) rootView, deleteIcon, stockcartlistLL,
          txtCartstockqty, txtItemname, txtSno, viewBackground, viewForeground);
    }
    // Converts the stored numeric ID to its resource name, so the exception message ends with
    // ":id/" followed by the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
