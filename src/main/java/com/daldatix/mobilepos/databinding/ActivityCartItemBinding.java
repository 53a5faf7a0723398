/*
 * Binds the cart item screen's layout to typed view references. Both inflate overloads build the
 * tree from activity_cart_item and hand its root to bind. bind finds the back image, logout image,
 * toolbar and username title among the root's descendants and stores them with the root in one
 * immutable object. A layout lacking any of the four views fails at creation with a
 * NullPointerException naming that view, so no returned binding holds a null child field.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ActivityCartItemBinding implements ViewBinding {
  /**
   * Same object bind received, cast to CoordinatorLayout, and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgGoback;

  @NonNull
  public final ImageView imgLogout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleUsername;

  private ActivityCartItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgGoback, @NonNull ImageView imgLogout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleUsername) {
    this.rootView = rootView;
    this.imgGoback = imgGoback;
    this.imgLogout = imgLogout;
    this.toolbar = toolbar;
    this.toolbarTitleUsername = toolbarTitleUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's LayoutParams from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets parent supply LayoutParams while the returned view
    // stays the layout root; with true the inflater would return parent, and bind would receive
    // that instead.
    View root = inflater.inflate(R.layout.activity_cart_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_goback;
      ImageView imgGoback = ViewBindings.findChildViewById(rootView, id);
      if (imgGoback == null) {
        break missingId;
      }

      id = R.id.img_logout;
      ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_username;
      TextView toolbarTitleUsername = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout, even after all
      // four lookups succeed.
      return new ActivityCartItemBinding((CoordinatorLayout) rootView, imgGoback, imgLogout,
          toolbar, toolbarTitleUsername);
    }
    // The full name, e.g. "com.daldatix.mobilepos:id/img_logout", names the view by its resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
