/*
 * Binds the item group layout, whose root is itself a DrawerLayout holding a NavigationView. bind
 * casts the root to the drawer and looks up only nav_view, so the drawer field and the root are
 * one object. A missing navigation view is the only lookup that can fail.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.daldatix.mobilepos.R;

public final class ActivityItemGroupBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityItemGroupBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated drawer, not parent, as the view passed to bind; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemGroupBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here, before any lookup runs.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // The only required child, searched for among the root's descendants.
    NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
    if (navView == null) {
      // The message then reads "Missing required view with ID:
      // com.daldatix.mobilepos:id/nav_view".
      String missingId = rootView.getResources().getResourceName(R.id.nav_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityItemGroupBinding((DrawerLayout) rootView, drawerLayout, navView);
  }
}
