/*
 * Gives typed access to the deviceidinfopopup layout: a LinearLayout root with two LinearLayouts,
 * a Button, an ImageView and three TextViews. The inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up the seven ids in a fixed order, throws naming
 * the first one absent, and otherwise fills an instance through the private constructor. Because
 * the fields are final and checked, callers can set text and listeners on them without null
 * checks.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class DeviceidinfopopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LLbtn;

  @NonNull
  public final LinearLayout LLtxt;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final ImageView closepopup;

  /**
   * The three TextViews carry no preset text from the binding. Whatever they show comes from the
   * layout or from callers setting it.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtDeviceid;

  @NonNull
  public final TextView txtInformation;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * found.
   */
  private DeviceidinfopopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LLbtn,
      @NonNull LinearLayout LLtxt, @NonNull Button btnOkay, @NonNull ImageView closepopup,
      @NonNull TextView toolbarTitle, @NonNull TextView txtDeviceid,
      @NonNull TextView txtInformation) {
    this.rootView = rootView;
    this.LLbtn = LLbtn;
    this.LLtxt = LLtxt;
    this.btnOkay = btnOkay;
    this.closepopup = closepopup;
    this.toolbarTitle = toolbarTitle;
    this.txtDeviceid = txtDeviceid;
    this.txtInformation = txtInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceidinfopopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout_ attributes have no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceidinfopopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this returns the layout root rather than the parent. A
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.deviceidinfopopup, parent, false);
    // Passing true requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceidinfopopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to that view's id. Falling out of the block
    // therefore always means exactly one named view is missing.
    missingId: {
      id = R.id.LLbtn;
      LinearLayout LLbtn = ViewBindings.findChildViewById(rootView, id);
      if (LLbtn == null) {
        break missingId;
      }

      id = R.id.LLtxt;
      LinearLayout LLtxt = ViewBindings.findChildViewById(rootView, id);
      if (LLtxt == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.closepopup;
      ImageView closepopup = ViewBindings.findChildViewById(rootView, id);
      if (closepopup == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_deviceid;
      TextView txtDeviceid = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceid == null) {
        break missingId;
      }

      id = R.id.txt_information;
      TextView txtInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtInformation == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout. Otherwise a ClassCastException is thrown
      // here even when all seven children were found.
      return new DeviceidinfopopupBinding((LinearLayout) rootView, LLbtn, LLtxt, btnOkay,
          closepopup, toolbarTitle, txtDeviceid, txtInformation);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If
    // btn_okay and txt_information are both missing, only btn_okay is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
