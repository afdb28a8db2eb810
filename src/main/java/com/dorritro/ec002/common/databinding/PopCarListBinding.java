/*
 * Wraps the pop_car_list layout, keeping typed references to its llyVehicleManager container and
 * its rcyOperation list under a LinearLayout root. inflate builds the view tree and passes it to
 * bind. bind finds both children by ID in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * ViewBinding class for pop_car_list.xml
 */
public final class PopCarListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llyVehicleManager;

    @NonNull
    public final RecyclerView rcyOperation;

    private PopCarListBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout llyVehicleManager,
                              @NonNull RecyclerView rcyOperation) {
        this.rootView = rootView;
        this.llyVehicleManager = llyVehicleManager;
        this.rcyOperation = rcyOperation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopCarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopCarListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params; attachToParent is applied afterwards through
        // addView, so the binding always wraps the inflated view. Attaching requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.pop_car_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCarListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order lly_vehicle_manager, then rcy_operation. id is overwritten
        // before each one, so after a break it identifies the child that failed.
        missingId:
        {
            id = R.id.lly_vehicle_manager;
            LinearLayout llyVehicleManager = ViewBindings.findChildViewById(rootView, id);
            if (llyVehicleManager == null) {
                break missingId;
            }

            id = R.id.rcy_operation;
            RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
            if (rcyOperation == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new PopCarListBinding((LinearLayout) rootView, llyVehicleManager, rcyOperation);
        }
        // Message example: a missing rcy_operation yields "Missing required view with ID: "
        // followed by its package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
