/*
 * Binds the user_own_config_net_two_act layout to one object whose public final fields give typed
 * access to seventeen child views and two nested step bindings, with a RelativeLayout as root.
 * Callers either inflate the layout or hand an existing view to bind, and both paths end in bind.
 * bind looks up each id in a fixed order and passes the results to the private constructor, so
 * every field is set once and never changes. If any id is missing, or the root is not a
 * RelativeLayout, no instance is created and an exception is thrown instead.
 */
package com.dorritro.ec002.user.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.user.R;

public final class UserOwnConfigNetTwoActBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed only through getRoot, typed as the
     * RelativeLayout that bind's cast requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnBottom;

    @NonNull
    public final TextView btnTop;

    @NonNull
    public final ImageView ivEditName;

    @NonNull
    public final ImageView ivOwnChargerImg;

    @NonNull
    public final ImageView ivResultImg;

    @NonNull
    public final LottieAnimationView lavLoading;

    /**
     * Not a view but a binding of the included step layout, built in bind from the view found
     * under R.id.layout_step1; layoutStep2 below is a second instance of the same class for
     * R.id.layout_step2.
     */
    @NonNull
    public final UserLayoutAutoStepBinding layoutStep1;

    @NonNull
    public final UserLayoutAutoStepBinding layoutStep2;

    @NonNull
    public final LinearLayout llyClick;

    @NonNull
    public final LinearLayout llyReason;

    @NonNull
    public final LinearLayout llyStep;

    @NonNull
    public final LinearLayout llySuccess;

    @NonNull
    public final RelativeLayout rlyLoading;

    @NonNull
    public final TextView tvChargerName;

    @NonNull
    public final TextView tvErrorReason;

    @NonNull
    public final TextView tvStateTips;

    @NonNull
    public final TextView tvWaitingConnect;

    @NonNull
    public final TextView tvWifiName;

    @NonNull
    public final TextView tvWifiPwd;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * found non-null, so every field refers to a real view once construction ends.
     */
    private UserOwnConfigNetTwoActBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnBottom, @NonNull TextView btnTop, @NonNull ImageView ivEditName,
            @NonNull ImageView ivOwnChargerImg, @NonNull ImageView ivResultImg,
            @NonNull LottieAnimationView lavLoading, @NonNull UserLayoutAutoStepBinding layoutStep1,
            @NonNull UserLayoutAutoStepBinding layoutStep2, @NonNull LinearLayout llyClick,
            @NonNull LinearLayout llyReason, @NonNull LinearLayout llyStep,
            @NonNull LinearLayout llySuccess, @NonNull RelativeLayout rlyLoading,
            @NonNull TextView tvChargerName, @NonNull TextView tvErrorReason,
            @NonNull TextView tvStateTips, @NonNull TextView tvWaitingConnect,
            @NonNull TextView tvWifiName, @NonNull TextView tvWifiPwd) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.btnTop = btnTop;
        this.ivEditName = ivEditName;
        this.ivOwnChargerImg = ivOwnChargerImg;
        this.ivResultImg = ivResultImg;
        this.lavLoading = lavLoading;
        this.layoutStep1 = layoutStep1;
        this.layoutStep2 = layoutStep2;
        this.llyClick = llyClick;
        this.llyReason = llyReason;
        this.llyStep = llyStep;
        this.llySuccess = llySuccess;
        this.rlyLoading = rlyLoading;
        this.tvChargerName = tvChargerName;
        this.tvErrorReason = tvErrorReason;
        this.tvStateTips = tvStateTips;
        this.tvWaitingConnect = tvWaitingConnect;
        this.tvWifiName = tvWifiName;
        this.tvWifiPwd = tvWifiPwd;
    }

    /**
     * Returns the same root view bind received, which is what a caller sets as content or adds to
     * a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * until a caller adds it somewhere.
     */
    @NonNull
    public static UserOwnConfigNetTwoActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false, since the attach branch calls
     * parent.addView without a check.
     */
    @NonNull
    public static UserOwnConfigNetTwoActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false even when attaching, so the call returns the layout's own root
        // rather than the parent, which bind needs; the parent, when given, still lets the
        // inflater build layout params of the parent's type.
        View root = inflater.inflate(R.layout.user_own_config_net_two_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id, in lookup order, that has no matching view
     * under rootView; on success returns a binding holding all nineteen results.
     */
    @NonNull
    public static UserOwnConfigNetTwoActBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that when a lookup fails it still holds the failing id.
        // Example: if btn_bottom and btn_top are found but iv_edit_name is not, the break leaves
        // id equal to R.id.iv_edit_name and the message names that id.
        int id;
        // Any break jumps past the block to the error code, while the complete path returns from
        // inside it; the label may share its name with the String below because Java keeps labels
        // in a separate namespace.
        missingId: {
            id = R.id.btn_bottom;
            TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnBottom == null) {
                break missingId;
            }

            id = R.id.btn_top;
            TextView btnTop = ViewBindings.findChildViewById(rootView, id);
            if (btnTop == null) {
                break missingId;
            }

            id = R.id.iv_edit_name;
            ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
            if (ivEditName == null) {
                break missingId;
            }

            id = R.id.iv_own_charger_img;
            ImageView ivOwnChargerImg = ViewBindings.findChildViewById(rootView, id);
            if (ivOwnChargerImg == null) {
                break missingId;
            }

            id = R.id.iv_result_img;
            ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
            if (ivResultImg == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.layout_step1;
            // Found as a plain View because the next line wraps it in its own binding class rather
            // than keeping it as a view.
            View layoutStep1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep1 == null) {
                break missingId;
            }
            UserLayoutAutoStepBinding binding_layoutStep1 = UserLayoutAutoStepBinding.bind(layoutStep1);

            // Same pattern as layout_step1; the two includes differ only in id and get separate
            // binding instances.
            id = R.id.layout_step2;
            View layoutStep2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep2 == null) {
                break missingId;
            }
            UserLayoutAutoStepBinding binding_layoutStep2 = UserLayoutAutoStepBinding.bind(layoutStep2);

            id = R.id.lly_click;
            LinearLayout llyClick = ViewBindings.findChildViewById(rootView, id);
            if (llyClick == null) {
                break missingId;
            }

            id = R.id.lly_reason;
            LinearLayout llyReason = ViewBindings.findChildViewById(rootView, id);
            if (llyReason == null) {
                break missingId;
            }

            id = R.id.lly_step;
            LinearLayout llyStep = ViewBindings.findChildViewById(rootView, id);
            if (llyStep == null) {
                break missingId;
            }

            id = R.id.lly_success;
            LinearLayout llySuccess = ViewBindings.findChildViewById(rootView, id);
            if (llySuccess == null) {
                break missingId;
            }

            id = R.id.rly_loading;
            RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlyLoading == null) {
                break missingId;
            }

            id = R.id.tv_charger_name;
            TextView tvChargerName = ViewBindings.findChildViewById(rootView, id);
            if (tvChargerName == null) {
                break missingId;
            }

            id = R.id.tv_error_reason;
            TextView tvErrorReason = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorReason == null) {
                break missingId;
            }

            id = R.id.tv_state_tips;
            TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvStateTips == null) {
                break missingId;
            }

            id = R.id.tv_waiting_connect;
            TextView tvWaitingConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitingConnect == null) {
                break missingId;
            }

            id = R.id.tv_wifi_name;
            TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiName == null) {
                break missingId;
            }

            id = R.id.tv_wifi_pwd;
            TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiPwd == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a root of another type fails with
            // ClassCastException instead of the missing-view message.
            return new UserOwnConfigNetTwoActBinding((RelativeLayout) rootView, btnBottom, btnTop,
                    ivEditName, ivOwnChargerImg, ivResultImg, lavLoading, binding_layoutStep1,
                    binding_layoutStep2, llyClick, llyReason, llyStep, llySuccess, rlyLoading,
                    tvChargerName, tvErrorReason, tvStateTips, tvWaitingConnect, tvWifiName,
                    tvWifiPwd);
        }
        // getResourceName turns the int id into a readable name in package:type/entry form, such
        // as one ending in id/iv_edit_name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null keeps bind's @NonNull promise and keeps partly
        // filled bindings from existing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
