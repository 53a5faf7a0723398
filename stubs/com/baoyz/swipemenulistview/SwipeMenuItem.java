// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (the SwipeMenuListView library is not served by Maven Central).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** One button of a row's menu: an icon of the given width in pixels. */
public class SwipeMenuItem {
    private final Context context;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    ImageView createView() {
        ImageView view = new ImageView(context);
        if (icon != 0) {
            view.setImageResource(icon);
        }
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
