/*
 * Binds the fragment_coulomb_tab layout, giving typed fields for a ClassicsFooter, a
 * CustomRefreshHeader, a SmartRefreshLayout and a RecyclerView under a LinearLayout root. The
 * inflate overloads inflate the layout and pass its root to bind, which looks each child up by id
 * and builds the binding only when all four are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class FragmentCoulombTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClassicsFooter coulombLoadFooter;

    @NonNull
    public final CustomRefreshHeader coulombRefreshHeader;

    @NonNull
    public final SmartRefreshLayout coulombRefreshLayout;

    @NonNull
    public final RecyclerView coulombRvList;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private FragmentCoulombTabBinding(@NonNull LinearLayout rootView,
                                      @NonNull ClassicsFooter coulombLoadFooter,
                                      @NonNull CustomRefreshHeader coulombRefreshHeader,
                                      @NonNull SmartRefreshLayout coulombRefreshLayout,
                                      @NonNull RecyclerView coulombRvList) {
        this.rootView = rootView;
        this.coulombLoadFooter = coulombLoadFooter;
        this.coulombRefreshHeader = coulombRefreshHeader;
        this.coulombRefreshLayout = coulombRefreshLayout;
        this.coulombRvList = coulombRvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCoulombTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCoulombTabBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to size the root's layout params; attaching happens below and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_coulomb_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCoulombTabBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break from this labeled block leaves it holding the
        // missing view's id. For example, with both coulomb_refresh_header and coulomb_rv_list
        // absent, the break happens at coulomb_refresh_header and only that one is reported.
        missingId:
        {
            id = R.id.coulomb_load_footer;
            // The lookup casts to the declared type, so a view with this id but of another class
            // throws ClassCastException instead of being reported missing.
            ClassicsFooter coulombLoadFooter = ViewBindings.findChildViewById(rootView, id);
            if (coulombLoadFooter == null) {
                break missingId;
            }

            id = R.id.coulomb_refresh_header;
            CustomRefreshHeader coulombRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (coulombRefreshHeader == null) {
                break missingId;
            }

            id = R.id.coulomb_refresh_layout;
            SmartRefreshLayout coulombRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (coulombRefreshLayout == null) {
                break missingId;
            }

            id = R.id.coulomb_rv_list;
            RecyclerView coulombRvList = ViewBindings.findChildViewById(rootView, id);
            if (coulombRvList == null) {
                break missingId;
            }

            return new FragmentCoulombTabBinding((LinearLayout) rootView, coulombLoadFooter,
                    coulombRefreshHeader, coulombRefreshLayout, coulombRvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
