/*
 * Binds the pop_device_sn_list layout under a LinearLayout root. It exposes progressBar, the
 * rcyOperation RecyclerView, two RelativeLayouts named rlyEmpty and rlyLoading, and the tvLoading
 * text view. Callers either inflate, or pass an already inflated tree to bind. bind resolves all
 * five children by ID before building the object, so an instance exists only when every field is
 * non-null. A missing child stops binding with a NullPointerException naming that child's
 * resource.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * ViewBinding class for pop_device_sn_list.xml
 */
public final class PopDeviceSnListBinding implements ViewBinding {
    /**
     * Returned by getRoot; the five child fields are all found by searching beneath this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rcyOperation;

    @NonNull
    public final RelativeLayout rlyEmpty;

    @NonNull
    public final RelativeLayout rlyLoading;

    @NonNull
    public final TextView tvLoading;

    private PopDeviceSnListBinding(@NonNull LinearLayout rootView,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull RecyclerView rcyOperation,
                                   @NonNull RelativeLayout rlyEmpty,
                                   @NonNull RelativeLayout rlyLoading,
                                   @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rcyOperation = rcyOperation;
        this.rlyEmpty = rlyEmpty;
        this.rlyLoading = rlyLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopDeviceSnListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the root then has no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDeviceSnListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. It is handled by the addView below, so
        // the binding always wraps the new root and not the parent; that call needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.pop_device_sn_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopDeviceSnListBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order progress_bar, rcy_operation, rly_empty, rly_loading, tv_loading.
        // The first absent child ends the search, so later children are not checked. Example: if
        // rly_empty and tv_loading are both missing, only rly_empty is reported.
        missingId:
        {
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

            id = R.id.rly_empty;
            RelativeLayout rlyEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rlyEmpty == null) {
                break missingId;
            }

            id = R.id.rly_loading;
            RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlyLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
            return new PopDeviceSnListBinding((LinearLayout) rootView, progressBar, rcyOperation,
                rlyEmpty, rlyLoading, tvLoading);
        }
        // id still holds the failed lookup's ID here, and getResourceName turns it into a readable
        // name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
