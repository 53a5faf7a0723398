/*
 * Binds the content_login layout: a numeric keypad of ten digit buttons and two clear buttons,
 * four dot buttons with their container, a lock image, and branch, user, version and
 * subscription-expiry texts. inflate creates the tree and bind looks up twenty-seven views by ID.
 * The twenty-eighth, RRLayout, is not looked up at all; it is the root itself. If any lookup
 * fails, bind throws instead of returning a partial binding.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentLoginBinding implements ViewBinding {
  /**
   * This is the same object as the public RRLayout field, so getRoot and RRLayout can be used
   * interchangeably.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ExelWrite;

  @NonNull
  public final LinearLayout LLsubscriptionExpiryWarning;

  /**
   * Holds the layout root itself, not a child, because bind assigns it from rootView rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout RRLayout;

  /**
   * Each of btn0 to btn9 has its own ID (btn0 to btn9), and all ten must be present, or bind
   * throws at the first one absent.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * btnClear and clear are separate views with distinct IDs (btn_clear and clear), and both are
   * required.
   */
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button clear;

  /**
   * The four dots are Buttons, not ImageViews, so any code that finds them in dotLayout gets
   * Button instances. Each needs its own ID, dot_1 to dot_4.
   */
  @NonNull
  public final Button dot1;

  @NonNull
  public final Button dot2;

  @NonNull
  public final Button dot3;

  @NonNull
  public final Button dot4;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final LinearLayout firstlayout;

  @NonNull
  public final TextView lblversion;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final LinearLayout lockKeypad;

  @NonNull
  public final TextView txtBranchname;

  @NonNull
  public final TextView txtBranchnameExpiry;

  @NonNull
  public final TextView txtSubExpiryWarning;

  @NonNull
  public final TextView txtusername;

  /**
   * The private constructor takes twenty-nine views in total: the root plus the twenty-eight
   * public fields. bind passes them in the same order as the fields are declared.
   */
  private ContentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button ExelWrite,
      @NonNull LinearLayout LLsubscriptionExpiryWarning, @NonNull RelativeLayout RRLayout,
      @NonNull Button btn0, @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3,
      @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7,
      @NonNull Button btn8, @NonNull Button btn9, @NonNull Button btnClear, @NonNull Button clear,
      @NonNull Button dot1, @NonNull Button dot2, @NonNull Button dot3, @NonNull Button dot4,
      @NonNull LinearLayout dotLayout, @NonNull LinearLayout firstlayout, @NonNull TextView lblversion,
      @NonNull ImageView lock, @NonNull LinearLayout lockKeypad, @NonNull TextView txtBranchname,
      @NonNull TextView txtBranchnameExpiry, @NonNull TextView txtSubExpiryWarning,
      @NonNull TextView txtusername) {
    this.rootView = rootView;
    this.ExelWrite = ExelWrite;
    this.LLsubscriptionExpiryWarning = LLsubscriptionExpiryWarning;
    this.RRLayout = RRLayout;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClear = btnClear;
    this.clear = clear;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dotLayout = dotLayout;
    this.firstlayout = firstlayout;
    this.lblversion = lblversion;
    this.lock = lock;
    this.lockKeypad = lockKeypad;
    this.txtBranchname = txtBranchname;
    this.txtBranchnameExpiry = txtBranchnameExpiry;
    this.txtSubExpiryWarning = txtSubExpiryWarning;
    this.txtusername = txtusername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional parent supplies only layout params until the addView below
    // runs.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      // When attaching, the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each writing its ID to id before searching. A missing view
    // breaks to the throw after this block, so only the first gap is named.
    missingId: {
      id = R.id.ExelWrite;
      Button ExelWrite = ViewBindings.findChildViewById(rootView, id);
      if (ExelWrite == null) {
        break missingId;
      }

      id = R.id.LLsubscriptionExpiryWarning;
      LinearLayout LLsubscriptionExpiryWarning = ViewBindings.findChildViewById(rootView, id);
      if (LLsubscriptionExpiryWarning == null) {
        break missingId;
      }

      // The cast happens mid-sequence, with no ID lookup. If the root is not a RelativeLayout,
      // ClassCastException is thrown here, but only if ExelWrite and LLsubscriptionExpiryWarning
      // were both found first. Otherwise, the NullPointerException for the missing view wins.
      RelativeLayout RRLayout = (RelativeLayout) rootView;

      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // The ID is btn_clear while the field is btnClear. Renaming the view in the layout changes
      // both the constant used here and the name reported if it is missing.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.dot_1;
      Button dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      Button dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot_3;
      Button dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot_4;
      Button dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.dot_layout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.firstlayout;
      LinearLayout firstlayout = ViewBindings.findChildViewById(rootView, id);
      if (firstlayout == null) {
        break missingId;
      }

      id = R.id.lblversion;
      TextView lblversion = ViewBindings.findChildViewById(rootView, id);
      if (lblversion == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.lock_keypad;
      LinearLayout lockKeypad = ViewBindings.findChildViewById(rootView, id);
      if (lockKeypad == null) {
        break missingId;
      }

      id = R.id.txt_branchname;
      TextView txtBranchname = ViewBindings.findChildViewById(rootView, id);
      if (txtBranchname == null) {
        break missingId;
      }

      id = R.id.txt_branchname_expiry;
      TextView txtBranchnameExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtBranchnameExpiry == null) {
        break missingId;
      }

      id = R.id.txt_subExpiryWarning;
      TextView txtSubExpiryWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtSubExpiryWarning == null) {
        break missingId;
      }

      id = R.id.txtusername;
      TextView txtusername = ViewBindings.findChildViewById(rootView, id);
      if (txtusername == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, which by now cannot fail, because
      // the same cast already succeeded for RRLayout.
      return new ContentLoginBinding((RelativeLayout) rootView, ExelWrite,
          LLsubscriptionExpiryWarning, RRLayout, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7,
          btn8, btn9, btnClear, clear, dot1, dot2, dot3, dot4, dotLayout, firstlayout, lblversion,
          lock, lockKeypad, txtBranchname, txtBranchnameExpiry, txtSubExpiryWarning, txtusername);
    }
    // id still holds the ID of the failed lookup. For example, a missing lock_keypad makes
    // getResourceName return its package-qualified id/lock_keypad name, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot catch a missing login view apart from
    // other null errors by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
