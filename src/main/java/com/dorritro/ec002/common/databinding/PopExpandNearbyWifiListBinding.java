/*
 * Binds the pop_expand_nearby_wifi_list layout, whose single referenced child is the rcyOperation
 * RecyclerView inside a LinearLayout root. inflate creates the tree and calls bind. bind finds
 * rcy_operation by ID and throws a NullPointerException naming it if it is missing.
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
 * ViewBinding class for pop_expand_nearby_wifi_list.xml
 */
public final class PopExpandNearbyWifiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rcyOperation;

    private PopExpandNearbyWifiListBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecyclerView rcyOperation) {
        this.rootView = rootView;
        this.rcyOperation = rcyOperation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopExpandNearbyWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, leaving placement of the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopExpandNearbyWifiListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.pop_expand_nearby_wifi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopExpandNearbyWifiListBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the labeled block has a single exit to the error path: any break means
        // rcy_operation was absent.
        missingId:
        {
            id = R.id.rcy_operation;
            RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
            if (rcyOperation == null) {
                break missingId;
            }

            return new PopExpandNearbyWifiListBinding((LinearLayout) rootView, rcyOperation);
        }
        // Only rcy_operation can be reported here, since it is the only ID looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
