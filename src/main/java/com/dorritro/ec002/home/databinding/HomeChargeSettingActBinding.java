/*
 * Binds the home_charge_setting_act layout, whose LinearLayout root holds nineteen required
 * children: four ImageViews, a LinearLayout, three RelativeLayouts, three SettingItemLayouts, a
 * Switch, five TextViews and two plain Views. The inflate overloads inflate that layout and pass
 * the root to bind. bind resolves each child by id in a fixed order and returns a binding only if
 * none is missing. A missing child stops binding with a NullPointerException naming the first
 * absent id, so callers never receive a binding with unset fields.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.home.R;

public final class HomeChargeSettingActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEditName;

    @NonNull
    public final ImageView ivPlugChargeImg;

    @NonNull
    public final ImageView ivRechargeType;

    @NonNull
    public final ImageView ivVersionImg;

    @NonNull
    public final LinearLayout llyEdit;

    /**
     * Held as a plain View, so bind only requires a view with this id, of any class, and callers
     * get just the View API.
     */
    @NonNull
    public final View plugChargeShadow;

    @NonNull
    public final RelativeLayout rlyDelete;

    @NonNull
    public final RelativeLayout rlyPlugCharge;

    @NonNull
    public final RelativeLayout rlyVersion;

    /**
     * The three SettingItemLayout fields must be that class or a subclass in the layout, since
     * bind casts each lookup result to it.
     */
    @NonNull
    public final SettingItemLayout silCurrent;

    @NonNull
    public final SettingItemLayout silCurrentCollector;

    @NonNull
    public final SettingItemLayout silNetwork;

    @NonNull
    public final Switch swhPlugCharge;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlugCharge;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvVersion;

    /**
     * Like plugChargeShadow, a plain View, so any view class with id view_remind satisfies bind.
     */
    @NonNull
    public final View viewRemind;

    /**
     * Reached only from bind once all nineteen lookups returned views, so none of these arguments
     * is null.
     */
    private HomeChargeSettingActBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView ivEditName,
                                        @NonNull ImageView ivPlugChargeImg,
                                        @NonNull ImageView ivRechargeType,
                                        @NonNull ImageView ivVersionImg,
                                        @NonNull LinearLayout llyEdit,
                                        @NonNull View plugChargeShadow,
                                        @NonNull RelativeLayout rlyDelete,
                                        @NonNull RelativeLayout rlyPlugCharge,
                                        @NonNull RelativeLayout rlyVersion,
                                        @NonNull SettingItemLayout silCurrent,
                                        @NonNull SettingItemLayout silCurrentCollector,
                                        @NonNull SettingItemLayout silNetwork,
                                        @NonNull Switch swhPlugCharge,
                                        @NonNull TextView tvDelete,
                                        @NonNull TextView tvName,
                                        @NonNull TextView tvPlugCharge,
                                        @NonNull TextView tvSn,
                                        @NonNull TextView tvVersion,
                                        @NonNull View viewRemind) {
        // Each field is final and set once here, so the binding keeps the views found during bind.
        this.rootView = rootView;
        this.ivEditName = ivEditName;
        this.ivPlugChargeImg = ivPlugChargeImg;
        this.ivRechargeType = ivRechargeType;
        this.ivVersionImg = ivVersionImg;
        this.llyEdit = llyEdit;
        this.plugChargeShadow = plugChargeShadow;
        this.rlyDelete = rlyDelete;
        this.rlyPlugCharge = rlyPlugCharge;
        this.rlyVersion = rlyVersion;
        this.silCurrent = silCurrent;
        this.silCurrentCollector = silCurrentCollector;
        this.silNetwork = silNetwork;
        this.swhPlugCharge = swhPlugCharge;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
        this.tvPlugCharge = tvPlugCharge;
        this.tvSn = tvSn;
        this.tvVersion = tvVersion;
        this.viewRemind = viewRemind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeChargeSettingActBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach, so the root's own layout attributes have
        // no parent to build params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeChargeSettingActBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attaching is the explicit addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.home_charge_setting_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeChargeSettingActBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the error path below can name the view that failed.
        int id;
        // The labeled block collects all nineteen early exits into one error path instead of
        // nineteen separate throws.
        missingId:
        {
            id = R.id.iv_edit_name;
            // Generic lookup: a view with this id but of another type fails the implicit cast with
            // ClassCastException, not with the missing-view exception.
            ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
            if (ivEditName == null) {
                break missingId;
            }

            id = R.id.iv_plug_charge_img;
            ImageView ivPlugChargeImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPlugChargeImg == null) {
                break missingId;
            }

            id = R.id.iv_recharge_type;
            ImageView ivRechargeType = ViewBindings.findChildViewById(rootView, id);
            if (ivRechargeType == null) {
                break missingId;
            }

            id = R.id.iv_version_img;
            ImageView ivVersionImg = ViewBindings.findChildViewById(rootView, id);
            if (ivVersionImg == null) {
                break missingId;
            }

            id = R.id.lly_edit;
            LinearLayout llyEdit = ViewBindings.findChildViewById(rootView, id);
            if (llyEdit == null) {
                break missingId;
            }

            id = R.id.plug_charge_shadow;
            View plugChargeShadow = ViewBindings.findChildViewById(rootView, id);
            if (plugChargeShadow == null) {
                break missingId;
            }

            id = R.id.rly_delete;
            RelativeLayout rlyDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlyDelete == null) {
                break missingId;
            }

            id = R.id.rly_plug_charge;
            RelativeLayout rlyPlugCharge = ViewBindings.findChildViewById(rootView, id);
            if (rlyPlugCharge == null) {
                break missingId;
            }

            // Worked case: if rly_version is the first view not found, the eight lookups above
            // succeed, id becomes R.id.rly_version, and the thrown message names rly_version even
            // if view_remind is also absent.
            id = R.id.rly_version;
            RelativeLayout rlyVersion = ViewBindings.findChildViewById(rootView, id);
            if (rlyVersion == null) {
                break missingId;
            }

            id = R.id.sil_current;
            SettingItemLayout silCurrent = ViewBindings.findChildViewById(rootView, id);
            if (silCurrent == null) {
                break missingId;
            }

            id = R.id.sil_current_collector;
            SettingItemLayout silCurrentCollector = ViewBindings.findChildViewById(rootView, id);
            if (silCurrentCollector == null) {
                break missingId;
            }

            id = R.id.sil_network;
            SettingItemLayout silNetwork = ViewBindings.findChildViewById(rootView, id);
            if (silNetwork == null) {
                break missingId;
            }

            // swh_plug_charge must resolve to an android.widget.Switch or subclass, because the
            // lookup result is cast to Switch.
            id = R.id.swh_plug_charge;
            Switch swhPlugCharge = ViewBindings.findChildViewById(rootView, id);
            if (swhPlugCharge == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_plug_charge;
            TextView tvPlugCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvPlugCharge == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Last lookup; if it succeeds, every local is non-null and control reaches the return
            // below.
            id = R.id.view_remind;
            View viewRemind = ViewBindings.findChildViewById(rootView, id);
            if (viewRemind == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; many neighbours share ImageView,
            // RelativeLayout or TextView types, so a reordering would compile yet bind views to
            // the wrong fields. Casting the root throws ClassCastException if it is not a
            // LinearLayout.
            return new HomeChargeSettingActBinding((LinearLayout) rootView, ivEditName,
                    ivPlugChargeImg, ivRechargeType, ivVersionImg, llyEdit, plugChargeShadow,
                    rlyDelete, rlyPlugCharge, rlyVersion, silCurrent, silCurrentCollector,
                    silNetwork, swhPlugCharge, tvDelete, tvName, tvPlugCharge, tvSn, tvVersion,
                    viewRemind);
        }
        // The id is converted to its resource name so the message reads "Missing required view
        // with ID: " plus a package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
