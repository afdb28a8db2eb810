/*
 * Binds the pop_nearby_wifi_list layout under a LinearLayout root. It exposes llyBottom as a
 * LinearLayoutCompat, llyContent as a LinearLayout, progressBar, the rcyOperation RecyclerView and
 * the tvScan text view. inflate builds the tree and delegates to bind. bind must find all five
 * children before the constructor runs, so each public field is non-null on every instance. The
 * first missing child aborts binding with a NullPointerException carrying its resource name.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * ViewBinding class for pop_nearby_wifi_list.xml
 */
public final class PopNearbyWifiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as LinearLayoutCompat rather than LinearLayout. The lookup in bind casts to this
     * type, so the view under lly_bottom must be one.
     */
    @NonNull
    public final LinearLayoutCompat llyBottom;

    @NonNull
    public final LinearLayout llyContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rcyOperation;

    @NonNull
    public final TextView tvScan;

    private PopNearbyWifiListBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayoutCompat llyBottom,
                                     @NonNull LinearLayout llyContent,
                                     @NonNull ProgressBar progressBar,
                                     @NonNull RecyclerView rcyOperation,
                                     @NonNull TextView tvScan) {
        this.rootView = rootView;
        this.llyBottom = llyBottom;
        this.llyContent = llyContent;
        this.progressBar = progressBar;
        this.rcyOperation = rcyOperation;
        this.tvScan = tvScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopNearbyWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopNearbyWifiListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is forced off in the inflater and done with addView below, so the returned
        // binding always wraps the inflated root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_nearby_wifi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopNearbyWifiListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go lly_bottom, lly_content, progress_bar, rcy_operation, tv_scan, and id tracks
        // the current one, so a break leaves it pointing at the first child not found. Example:
        // with progress_bar absent, lly_bottom and lly_content succeed, the break happens with id
        // equal to R.id.progress_bar, and later children are never searched.
        missingId:
        {
            id = R.id.lly_bottom;
            LinearLayoutCompat llyBottom = ViewBindings.findChildViewById(rootView, id);
            if (llyBottom == null) {
                break missingId;
            }

            id = R.id.lly_content;
            LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
            if (llyContent == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rcy_operation;
            RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
            if (rcyOperation == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            // Root is cast to LinearLayout; a different root type throws a ClassCastException
            // here.
            return new PopNearbyWifiListBinding((LinearLayout) rootView, llyBottom, llyContent,
                progressBar, rcyOperation, tvScan);
        }
        // getResourceName converts the ID of the failed lookup into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
