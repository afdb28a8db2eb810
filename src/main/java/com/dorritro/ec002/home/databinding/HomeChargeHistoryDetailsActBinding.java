/*
 * Binds the home_charge_history_details_act layout, holding sixteen required child views of a
 * LinearLayout root as public final fields: image views, two LinearLayouts, a LineChart and a set
 * of TextView and CustomTextView fields. Either inflate overload inflates the layout and forwards
 * the root to bind. bind looks the children up in a fixed order and builds the binding only when
 * every lookup succeeds. The first null lookup aborts with a NullPointerException whose message
 * names that view's id.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeChargeHistoryDetailsActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as CircleImageView, so the layout must use that class for iv_charging_user_head or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView ivChargingUserHead;

    @NonNull
    public final ImageView ivRechargeType;

    /**
     * LineChart from the MPAndroidChart library; like every field here it is required, so removing
     * the chart from the layout makes bind throw.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final LinearLayout llyRechargeType;

    @NonNull
    public final LinearLayout llyUnit;

    @NonNull
    public final TextView tvCarMileage;

    /**
     * tvChargingCoulomb, tvChargingTime, tvMileageUnit, tvTotalMileage and tvTotalTariff are
     * CustomTextView while the other text fields are plain TextView, and bind casts each lookup to
     * its declared class.
     */
    @NonNull
    public final CustomTextView tvChargingCoulomb;

    @NonNull
    public final CustomTextView tvChargingTime;

    /**
     * 结束时间
     */
    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final CustomTextView tvMileageUnit;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRechargeType;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final CustomTextView tvTotalMileage;

    @NonNull
    public final CustomTextView tvTotalTariff;

    @NonNull
    public final TextView tvUnit;

    /**
     * Only bind calls this, and only after all sixteen lookups returned non-null views, which is
     * what the NonNull markings on the parameters rely on.
     */
    private HomeChargeHistoryDetailsActBinding(@NonNull LinearLayout rootView,
                                               @NonNull CircleImageView ivChargingUserHead,
                                               @NonNull ImageView ivRechargeType,
                                               @NonNull LineChart lineChart,
                                               @NonNull LinearLayout llyRechargeType,
                                               @NonNull LinearLayout llyUnit,
                                               @NonNull TextView tvCarMileage,
                                               @NonNull CustomTextView tvChargingCoulomb,
                                               @NonNull CustomTextView tvChargingTime,
                                               @NonNull TextView tvEndTime,
                                               @NonNull CustomTextView tvMileageUnit,
                                               @NonNull TextView tvName,
                                               @NonNull TextView tvRechargeType,
                                               @NonNull TextView tvStartTime,
                                               @NonNull CustomTextView tvTotalMileage,
                                               @NonNull CustomTextView tvTotalTariff,
                                               @NonNull TextView tvUnit) {
        // Fields are assigned once here and never reassigned, so the binding holds the views found
        // at creation.
        this.rootView = rootView;
        this.ivChargingUserHead = ivChargingUserHead;
        this.ivRechargeType = ivRechargeType;
        this.lineChart = lineChart;
        this.llyRechargeType = llyRechargeType;
        this.llyUnit = llyUnit;
        this.tvCarMileage = tvCarMileage;
        this.tvChargingCoulomb = tvChargingCoulomb;
        this.tvChargingTime = tvChargingTime;
        this.tvEndTime = tvEndTime;
        this.tvMileageUnit = tvMileageUnit;
        this.tvName = tvName;
        this.tvRechargeType = tvRechargeType;
        this.tvStartTime = tvStartTime;
        this.tvTotalMileage = tvTotalMileage;
        this.tvTotalTariff = tvTotalTariff;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeChargeHistoryDetailsActBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeChargeHistoryDetailsActBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by the explicit addView,
        // which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.home_charge_history_details_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeChargeHistoryDetailsActBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so breaking out of this labeled block leaves id
        // on the first view that was not found.
        missingId:
        {
            id = R.id.iv_charging_user_head;
            // The lookup casts to the local's type, so a view with this id but another class
            // throws ClassCastException rather than reaching the missing-view path.
            CircleImageView ivChargingUserHead = ViewBindings.findChildViewById(rootView, id);
            if (ivChargingUserHead == null) {
                break missingId;
            }

            id = R.id.iv_recharge_type;
            ImageView ivRechargeType = ViewBindings.findChildViewById(rootView, id);
            if (ivRechargeType == null) {
                break missingId;
            }

            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.lly_recharge_type;
            LinearLayout llyRechargeType = ViewBindings.findChildViewById(rootView, id);
            if (llyRechargeType == null) {
                break missingId;
            }

            id = R.id.lly_unit;
            LinearLayout llyUnit = ViewBindings.findChildViewById(rootView, id);
            if (llyUnit == null) {
                break missingId;
            }

            // Worked case: if tv_car_mileage is the first absent view, the five lookups above
            // succeed, id becomes R.id.tv_car_mileage and this check breaks. The message then ends
            // with that id's resource name, even if later views such as tv_unit are missing too.
            id = R.id.tv_car_mileage;
            TextView tvCarMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvCarMileage == null) {
                break missingId;
            }

            id = R.id.tv_charging_coulomb;
            CustomTextView tvChargingCoulomb = ViewBindings.findChildViewById(rootView, id);
            if (tvChargingCoulomb == null) {
                break missingId;
            }

            id = R.id.tv_charging_time;
            CustomTextView tvChargingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvChargingTime == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_mileage_unit;
            CustomTextView tvMileageUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvMileageUnit == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_recharge_type;
            TextView tvRechargeType = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeType == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_total_mileage;
            CustomTextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMileage == null) {
                break missingId;
            }

            id = R.id.tv_total_tariff;
            CustomTextView tvTotalTariff = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTariff == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; several neighbours
            // share a type, so a swap would still compile but bind the wrong views.
            return new HomeChargeHistoryDetailsActBinding((LinearLayout) rootView,
                    ivChargingUserHead, ivRechargeType, lineChart, llyRechargeType, llyUnit,
                    tvCarMileage, tvChargingCoulomb, tvChargingTime, tvEndTime, tvMileageUnit,
                    tvName, tvRechargeType, tvStartTime, tvTotalMileage, tvTotalTariff, tvUnit);
        }
        // getResourceName turns the numeric id into its package:id/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
