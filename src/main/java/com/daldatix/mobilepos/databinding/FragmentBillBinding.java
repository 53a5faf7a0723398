/*
 * Binds the fragment_bill layout, whose root is a RelativeLayout, to 29 typed fields: seven
 * LinearLayouts, twelve TextViews, three ImageViews, two CheckBoxes, two RecyclerViews, one
 * EditText, one ListView and one plain View. inflate creates the tree from the layout resource and
 * passes it to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * resolves the ids in a fixed order and stops at the first one it cannot find. As a result a
 * binding either holds all 29 views or is never created, and the instance keeps no state beyond
 * these references.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class FragmentBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout HeadingLL11;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final LinearLayout LLLayout;

  @NonNull
  public final LinearLayout LLPrint;

  /**
   * Typed as plain View, so whatever widget carries this id in the layout passes the lookup.
   * Callers get only View methods without a further cast.
   */
  @NonNull
  public final View View1;

  @NonNull
  public final LinearLayout cartlayout;

  @NonNull
  public final CheckBox chkboxnormalprice;

  @NonNull
  public final CheckBox chkboxonlineprice;

  @NonNull
  public final LinearLayout clickTakeawaylist;

  /**
   * Declared as TextView while the search field below is an EditText. Since EditText extends
   * TextView, either widget satisfies this id, but EditText-only methods need a cast here.
   */
  @NonNull
  public final TextView editTakeraway;

  @NonNull
  public final EditText edittxtSearchView;

  @NonNull
  public final ImageView imgButCart;

  @NonNull
  public final ImageView imgButPrint;

  @NonNull
  public final ImageView imgRupee;

  @NonNull
  public final TextView itemHead;

  @NonNull
  public final TextView itemHead1;

  @NonNull
  public final TextView itemSno;

  @NonNull
  public final TextView itemqtyHead;

  @NonNull
  public final TextView itemqtyHead1;

  /**
   * A RecyclerView, while lvSalesItems below is a ListView. The two lists therefore take different
   * adapter types: a RecyclerView.Adapter here and a ListAdapter there.
   */
  @NonNull
  public final RecyclerView lvCartsalesItems;

  @NonNull
  public final ListView lvSalesItems;

  @NonNull
  public final RecyclerView rvItemgroup;

  @NonNull
  public final TextView takerawaylabel;

  @NonNull
  public final TextView txtBilldate;

  @NonNull
  public final TextView txtcart;

  @NonNull
  public final TextView txtprint;

  @NonNull
  public final TextView txttotalamt;

  @NonNull
  public final TextView txtvoucherno;

  /**
   * Private, so bind is the only place an instance is created, and it runs only after every
   * argument passed its null check. The fields are final and are not reassigned after this point.
   */
  private FragmentBillBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout HeadingLL,
      @NonNull LinearLayout HeadingLL11, @NonNull LinearLayout LL3,
      @NonNull LinearLayout LLLayout, @NonNull LinearLayout LLPrint, @NonNull View View1,
      @NonNull LinearLayout cartlayout, @NonNull CheckBox chkboxnormalprice,
      @NonNull CheckBox chkboxonlineprice, @NonNull LinearLayout clickTakeawaylist,
      @NonNull TextView editTakeraway, @NonNull EditText edittxtSearchView,
      @NonNull ImageView imgButCart, @NonNull ImageView imgButPrint, @NonNull ImageView imgRupee,
      @NonNull TextView itemHead, @NonNull TextView itemHead1, @NonNull TextView itemSno,
      @NonNull TextView itemqtyHead, @NonNull TextView itemqtyHead1,
      @NonNull RecyclerView lvCartsalesItems, @NonNull ListView lvSalesItems,
      @NonNull RecyclerView rvItemgroup, @NonNull TextView takerawaylabel,
      @NonNull TextView txtBilldate, @NonNull TextView txtcart, @NonNull TextView txtprint,
      @NonNull TextView txttotalamt, @NonNull TextView txtvoucherno) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.HeadingLL11 = HeadingLL11;
    this.LL3 = LL3;
    this.LLLayout = LLLayout;
    this.LLPrint = LLPrint;
    this.View1 = View1;
    this.cartlayout = cartlayout;
    this.chkboxnormalprice = chkboxnormalprice;
    this.chkboxonlineprice = chkboxonlineprice;
    this.clickTakeawaylist = clickTakeawaylist;
    this.editTakeraway = editTakeraway;
    this.edittxtSearchView = edittxtSearchView;
    this.imgButCart = imgButCart;
    this.imgButPrint = imgButPrint;
    this.imgRupee = imgRupee;
    this.itemHead = itemHead;
    this.itemHead1 = itemHead1;
    this.itemSno = itemSno;
    this.itemqtyHead = itemqtyHead;
    this.itemqtyHead1 = itemqtyHead1;
    this.lvCartsalesItems = lvCartsalesItems;
    this.lvSalesItems = lvSalesItems;
    this.rvItemgroup = rvItemgroup;
    this.takerawaylabel = takerawaylabel;
    this.txtBilldate = txtBilldate;
    this.txtcart = txtcart;
    this.txtprint = txtprint;
    this.txttotalamt = txttotalamt;
    this.txtvoucherno = txtvoucherno;
  }

  /**
   * Overrides the interface method with the narrower RelativeLayout return type, so callers can
   * use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root element are not resolved against any
   * container, and the result is left unattached.
   */
  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout's own root, which
    // bind casts. If the inflater attached it instead, it would return the parent, and the cast in
    // bind would then apply to the parent.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true with a null parent throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports the missing view by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent. If
      // both HeadingLL and txtvoucherno are missing, only HeadingLL's id reaches the exception.
      id = R.id.HeadingLL;
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      id = R.id.HeadingLL11;
      LinearLayout HeadingLL11 = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL11 == null) {
        break missingId;
      }

      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.LLLayout;
      LinearLayout LLLayout = ViewBindings.findChildViewById(rootView, id);
      if (LLLayout == null) {
        break missingId;
      }

      id = R.id.LLPrint;
      LinearLayout LLPrint = ViewBindings.findChildViewById(rootView, id);
      if (LLPrint == null) {
        break missingId;
      }

      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.cartlayout;
      LinearLayout cartlayout = ViewBindings.findChildViewById(rootView, id);
      if (cartlayout == null) {
        break missingId;
      }

      id = R.id.chkboxnormalprice;
      // findChildViewById is generic, so assigning its result to a CheckBox inserts a cast. A view
      // of another class under this id throws ClassCastException here, not the
      // NullPointerException at the end.
      CheckBox chkboxnormalprice = ViewBindings.findChildViewById(rootView, id);
      if (chkboxnormalprice == null) {
        break missingId;
      }

      id = R.id.chkboxonlineprice;
      CheckBox chkboxonlineprice = ViewBindings.findChildViewById(rootView, id);
      if (chkboxonlineprice == null) {
        break missingId;
      }

      // The resource ids keep the layout's own names, such as click_takeawaylist, while the locals
      // and fields use camelCase. The error message at the end shows the layout name, not the
      // field name.
      id = R.id.click_takeawaylist;
      LinearLayout clickTakeawaylist = ViewBindings.findChildViewById(rootView, id);
      if (clickTakeawaylist == null) {
        break missingId;
      }

      id = R.id.edit_takeraway;
      TextView editTakeraway = ViewBindings.findChildViewById(rootView, id);
      if (editTakeraway == null) {
        break missingId;
      }

      id = R.id.edittxt_searchView;
      EditText edittxtSearchView = ViewBindings.findChildViewById(rootView, id);
      if (edittxtSearchView == null) {
        break missingId;
      }

      id = R.id.img_butCart;
      ImageView imgButCart = ViewBindings.findChildViewById(rootView, id);
      if (imgButCart == null) {
        break missingId;
      }

      id = R.id.img_butPrint;
      ImageView imgButPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgButPrint == null) {
        break missingId;
      }

      id = R.id.img_rupee;
      ImageView imgRupee = ViewBindings.findChildViewById(rootView, id);
      if (imgRupee == null) {
        break missingId;
      }

      id = R.id.item_head;
      TextView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_head1;
      TextView itemHead1 = ViewBindings.findChildViewById(rootView, id);
      if (itemHead1 == null) {
        break missingId;
      }

      id = R.id.item_sno;
      TextView itemSno = ViewBindings.findChildViewById(rootView, id);
      if (itemSno == null) {
        break missingId;
      }

      id = R.id.itemqty_head;
      TextView itemqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (itemqtyHead == null) {
        break missingId;
      }

      id = R.id.itemqty_head1;
      TextView itemqtyHead1 = ViewBindings.findChildViewById(rootView, id);
      if (itemqtyHead1 == null) {
        break missingId;
      }

      id = R.id.lv_cartsales_items;
      // Only the null check guards this lookup. The assignment cast also requires the view under
      // lv_cartsales_items to be a RecyclerView or a subclass of it.
      RecyclerView lvCartsalesItems = ViewBindings.findChildViewById(rootView, id);
      if (lvCartsalesItems == null) {
        break missingId;
      }

      id = R.id.lv_sales_items;
      ListView lvSalesItems = ViewBindings.findChildViewById(rootView, id);
      if (lvSalesItems == null) {
        break missingId;
      }

      id = R.id.rv_itemgroup;
      RecyclerView rvItemgroup = ViewBindings.findChildViewById(rootView, id);
      if (rvItemgroup == null) {
        break missingId;
      }

      id = R.id.takerawaylabel;
      TextView takerawaylabel = ViewBindings.findChildViewById(rootView, id);
      if (takerawaylabel == null) {
        break missingId;
      }

      id = R.id.txt_billdate;
      TextView txtBilldate = ViewBindings.findChildViewById(rootView, id);
      if (txtBilldate == null) {
        break missingId;
      }

      id = R.id.txtcart;
      TextView txtcart = ViewBindings.findChildViewById(rootView, id);
      if (txtcart == null) {
        break missingId;
      }

      id = R.id.txtprint;
      TextView txtprint = ViewBindings.findChildViewById(rootView, id);
      if (txtprint == null) {
        break missingId;
      }

      id = R.id.txttotalamt;
      TextView txttotalamt = ViewBindings.findChildViewById(rootView, id);
      if (txttotalamt == null) {
        break missingId;
      }

      id = R.id.txtvoucherno;
      TextView txtvoucherno = ViewBindings.findChildViewById(rootView, id);
      if (txtvoucherno == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeeded. The cast still requires the layout's root
      // element to be a RelativeLayout.
      return new FragmentBillBinding((RelativeLayout) rootView, HeadingLL, HeadingLL11, LL3,
          LLLayout, LLPrint, View1, cartlayout, chkboxnormalprice, chkboxonlineprice,
          clickTakeawaylist, editTakeraway, edittxtSearchView, imgButCart, imgButPrint, imgRupee,
          itemHead, itemHead1, itemSno, itemqtyHead, itemqtyHead1, lvCartsalesItems, lvSalesItems,
          rvItemgroup, takerawaylabel, txtBilldate, txtcart, txtprint, txttotalamt, txtvoucherno);
    }
    // Example: if the first 25 lookups succeed and txtcart is absent, id still holds R.id.txtcart
    // when the block is left. getResourceName then turns it into a full name of the form
    // package:id/txtcart for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result truthful. Views after the
    // failing one are never looked up, so only the first absent id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
