/*
 * Binds the fragment_tariff_tab layout: a LinearLayout root plus a ClassicsFooter, a
 * CustomRefreshHeader, a SmartRefreshLayout and a RecyclerView held as public final fields.
 * Inflation goes through bind, which resolves the four children in a fixed order. It either
 * returns a complete binding or throws a NullPointerException for the first id it could not find,
 * so no caller sees a partly filled binding.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.refreshcustom.CustomRefreshHeader;

public final class FragmentTariffTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClassicsFooter tariffLoadFooter;

    @NonNull
    public final CustomRefreshHeader tariffRefreshHeader;

    @NonNull
    public final SmartRefreshLayout tariffRefreshLayout;

    @NonNull
    public final RecyclerView tariffRvList;

    private FragmentTariffTabBinding(@NonNull LinearLayout rootView,
                                     @NonNull ClassicsFooter tariffLoadFooter,
                                     @NonNull CustomRefreshHeader tariffRefreshHeader,
                                     @NonNull SmartRefreshLayout tariffRefreshLayout,
                                     @NonNull RecyclerView tariffRvList) {
        this.rootView = rootView;
        this.tariffLoadFooter = tariffLoadFooter;
        this.tariffRefreshHeader = tariffRefreshHeader;
        this.tariffRefreshLayout = tariffRefreshLayout;
        this.tariffRvList = tariffRvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTariffTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached with no parent, so layout params declared on the root
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTariffTabBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build fitting layout params without
        // attaching; the explicit addView below then attaches, and needs parent non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tariff_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTariffTabBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup failure breaks to the code after this block, where id still holds the id
        // just tried.
        missingId:
        {
            id = R.id.tariff_load_footer;
            ClassicsFooter tariffLoadFooter = ViewBindings.findChildViewById(rootView, id);
            if (tariffLoadFooter == null) {
                break missingId;
            }

            id = R.id.tariff_refresh_header;
            CustomRefreshHeader tariffRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (tariffRefreshHeader == null) {
                break missingId;
            }

            id = R.id.tariff_refresh_layout;
            SmartRefreshLayout tariffRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (tariffRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tariff_rv_list;
            RecyclerView tariffRvList = ViewBindings.findChildViewById(rootView, id);
            if (tariffRvList == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; casting the root throws
            // ClassCastException if it is not a LinearLayout.
            return new FragmentTariffTabBinding((LinearLayout) rootView, tariffLoadFooter,
                    tariffRefreshHeader, tariffRefreshLayout, tariffRvList);
        }
        // getResourceName turns the numeric id into its full name, for example one ending in
        // id/tariff_rv_list when the list was the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
