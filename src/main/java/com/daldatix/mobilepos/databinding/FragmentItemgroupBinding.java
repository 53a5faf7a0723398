/*
 * Holds typed references to the twelve id'd child views of the fragment_itemgroup layout, together
 * with its RelativeLayout root. Both inflate overloads inflate that layout and pass the resulting
 * root to bind. bind looks the children up one by one in a fixed order. If all are found it builds
 * the binding through the private constructor; otherwise it throws, naming the first id it could
 * not find. All references are final and are set once, in the constructor.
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

@SuppressWarnings("ALL")
public final class FragmentItemgroupBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy and the value getRoot returns; bind fills it by casting the
     * view it receives to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout LL1;

    @NonNull
    public final LinearLayout LL3;

    @NonNull
    public final LinearLayout LLLayout;

    @NonNull
    public final LinearLayout LLPrint;

    @NonNull
    public final LinearLayout cartlayout;

    @NonNull
    public final TextView dummy;

    /**
     * Looked up through R.id.rv_itemgroup, because field names are the ids in camel case;
     * txtBilldate likewise comes from txt_billdate.
     */
    @NonNull
    public final RecyclerView rvItemgroup;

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
     * Private, so instances come only from bind, which passes a non-null view found under the root
     * for each argument.
     */
    private FragmentItemgroupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL1,
            @NonNull LinearLayout LL3, @NonNull LinearLayout LLLayout, @NonNull LinearLayout LLPrint,
            @NonNull LinearLayout cartlayout, @NonNull TextView dummy, @NonNull RecyclerView rvItemgroup,
            @NonNull TextView txtBilldate, @NonNull TextView txtcart, @NonNull TextView txtprint,
            @NonNull TextView txttotalamt, @NonNull TextView txtvoucherno) {
        this.rootView = rootView;
        this.LL1 = LL1;
        this.LL3 = LL3;
        this.LLLayout = LLLayout;
        this.LLPrint = LLPrint;
        this.cartlayout = cartlayout;
        this.dummy = dummy;
        this.rvItemgroup = rvItemgroup;
        this.txtBilldate = txtBilldate;
        this.txtcart = txtcart;
        this.txtprint = txtprint;
        this.txttotalamt = txttotalamt;
        this.txtvoucherno = txtvoucherno;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItemgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemgroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent, and that root is what bind needs. parent still supplies layout
        // params, and the addView below does the attaching. parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_itemgroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItemgroupBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block lets a failed lookup skip the return and fall through to the throw,
        // with id still holding the id that was being looked up.
        missingId: {
            id = R.id.LL1;
            LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
            if (LL1 == null) {
                break missingId;
            }

            // Example: if LL1 is found but LL3 is not, the break leaves id at R.id.LL3. The
            // remaining ten views are not looked up, and the message ends with the resource name
            // in the form package:id/LL3.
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

            id = R.id.cartlayout;
            LinearLayout cartlayout = ViewBindings.findChildViewById(rootView, id);
            if (cartlayout == null) {
                break missingId;
            }

            id = R.id.dummy;
            TextView dummy = ViewBindings.findChildViewById(rootView, id);
            if (dummy == null) {
                break missingId;
            }

            id = R.id.rv_itemgroup;
            RecyclerView rvItemgroup = ViewBindings.findChildViewById(rootView, id);
            if (rvItemgroup == null) {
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

            // Reached only when all twelve lookups succeed. The root cast happens here, after the
            // children, so a missing child is reported before a non-RelativeLayout root would
            // raise ClassCastException.
            return new FragmentItemgroupBinding((RelativeLayout) rootView, LL1, LL3, LLLayout, LLPrint,
                    cartlayout, dummy, rvItemgroup, txtBilldate, txtcart, txtprint, txttotalamt, txtvoucherno);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
