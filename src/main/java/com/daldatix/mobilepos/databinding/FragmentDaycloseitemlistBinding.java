/*
 * Binds the fragment_daycloseitemlist layout, a RelativeLayout root holding one LinearLayout, two
 * TextViews and one RecyclerView, to final fields. inflate creates the tree and delegates to bind.
 * bind resolves the four ids in order and throws on the first absent one, so an instance always
 * has all four views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class FragmentDaycloseitemlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final TextView closeDay;

  @NonNull
  public final RecyclerView daycloselistView;

  @NonNull
  public final TextView itemHead;

  private FragmentDaycloseitemlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull TextView closeDay,
      @NonNull RecyclerView daycloselistView, @NonNull TextView itemHead) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.closeDay = closeDay;
    this.daycloselistView = daycloselistView;
    this.itemHead = itemHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaycloseitemlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaycloseitemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view returned is the layout's root, which bind casts.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_daycloseitemlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaycloseitemlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports the missing view by name.
    int id;
    missingId: {
      id = R.id.HeadingLL;
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      // The layout's id is close_day while the field is closeDay. A failure reports the layout
      // name, not the field name.
      id = R.id.close_day;
      TextView closeDay = ViewBindings.findChildViewById(rootView, id);
      if (closeDay == null) {
        break missingId;
      }

      id = R.id.daycloselistView;
      RecyclerView daycloselistView = ViewBindings.findChildViewById(rootView, id);
      if (daycloselistView == null) {
        break missingId;
      }

      id = R.id.item_head;
      TextView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // RelativeLayout, even after all four lookups succeeded.
      return new FragmentDaycloseitemlistBinding((RelativeLayout) rootView, HeadingLL, closeDay,
          daycloselistView, itemHead);
    }
    // Example: if only daycloselistView is missing, HeadingLL and close_day pass and id is left at
    // R.id.daycloselistView. item_head is never looked up, and the message names daycloselistView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
