/*
 * Binds the content_splash_screen layout: inflate builds the view tree, bind looks up its four
 * child views by id, and the private constructor stores them with the RelativeLayout root. An
 * instance exists only when every view was found, so its public fields are never null, and getRoot
 * returns the root to display.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentSplashScreenBinding implements ViewBinding {

    @NonNull

    private final RelativeLayout rootView;



    @NonNull

    public final ImageView imageView2;



    @NonNull

    public final TextView splashText;



    @NonNull

    public final LinearLayout titleimage;



    @NonNull

    public final LinearLayout titletxt;



    /**
     * Reachable only from bind, after all four lookups have succeeded.
     */
    private ContentSplashScreenBinding(

            @NonNull RelativeLayout rootView,

            @NonNull ImageView imageView2,

            @NonNull TextView splashText,

            @NonNull LinearLayout titleimage,

            @NonNull LinearLayout titletxt) {

        this.rootView = rootView;

        this.imageView2 = imageView2;

        this.splashText = splashText;

        this.titleimage = titleimage;

        this.titletxt = titletxt;

    }



    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootView;

    }



    @NonNull

    public static ContentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }



    @NonNull

    public static ContentSplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates with attachToRoot false so the layout's own root is returned; a given parent
        // only supplies layout params, and the addView below does the attaching. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.content_splash_screen, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static ContentSplashScreenBinding bind(@NonNull View rootView) {

        int id;

        // The first missing view breaks out here with id still holding its value. For a layout
        // lacking both splashText and titletxt, the message names splashText, because it is
        // checked first.
        missingId: {

            id = R.id.imageView2;

            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);

            if (imageView2 == null) {

                break missingId;

            }



            id = R.id.splashText;

            TextView splashText = ViewBindings.findChildViewById(rootView, id);

            if (splashText == null) {

                break missingId;

            }



            id = R.id.titleimage;

            LinearLayout titleimage = ViewBindings.findChildViewById(rootView, id);

            if (titleimage == null) {

                break missingId;

            }



            id = R.id.titletxt;

            LinearLayout titletxt = ViewBindings.findChildViewById(rootView, id);

            if (titletxt == null) {

                break missingId;

            }



            // The cast requires the passed view to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new ContentSplashScreenBinding((RelativeLayout) rootView, imageView2,

                    splashText, titleimage, titletxt);

        }

        String missingId = rootView.getResources().getResourceName(id);

        // The resource name of the missing id is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
