/*
 * Shows one charging session: mileage, cost, duration, energy, start and end times, the linked
 * car, the charge method, the charging user and a power line chart. onCreate and retryLoad prepare
 * the chart and request details from the presenter with the transaction id and charger info. The
 * reply arrives in rechargeLogDetails, which fills every view. A car-added event on RxBus repeats
 * the request, so a car added from the empty-car link shows up here.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorritro.ec002.common.bean.record.RecordRechargeDetailsEntity;
import com.dorritro.ec002.common.event.user.UserCarEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.batterychart.LineChartUtils;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeChargeHistoryDetailsActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargeHistoryDetailsContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;

import java.util.ArrayList;

/**
 * The three fields below are filled from the launch intent before onCreate uses them, with
 * defaults of 0 and null when extras are missing.
 */
@Route(path = ARouterPage.ModuleHome.CHARGE_HISTORY_DETAILS_ACT)
public class HomeChargeHistoryDetailsActivity extends BaseBindingUiActivity<HomeChargeHistoryDetailsContract.RecordChargeDetailsPresenter, HomeChargeHistoryDetailsActBinding> implements HomeChargeHistoryDetailsContract.RecordChargeDetailsView {

    /**
     * Identifies the session whose details are requested. It is passed together with
     * mChargingPoint to each presenter call.
     */
    @Autowired(name = "transactionId")
    int mTransactionId;
    /**
     * Prefix shown before the total cost in tvTotalTariff.
     */
    @Autowired(name = "costUnit")
    String mUnit;
    @Autowired(name = "chargerInfo")
    String mChargingPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_record_charge_details));
        getBinding().tvUnit.setText("kW");
        initData();
        addRxBus();
    }

    @Override
    public void retryLoad() {
        super.retryLoad();
        initData();
    }

    /**
     * The chart is reinitialised with a kW axis and its x-axis labels turned off before each
     * request, so the labels set later in setChartsData are not drawn.
     */
    private void initData() {
        LineChartUtils.initChart(this, getBinding().lineChart, "kW");
        getBinding().lineChart.getXAxis().setDrawLabels(false);
        getPresenter().getRechargeLogDetails(mTransactionId, mChargingPoint);
    }

    /**
     * Reloads the details only for events where isAddCar is true, which matches the add-car link
     * built in rechargeLogDetails.
     */
    private void addRxBus() {
        RxBus.getInstance().toObservable(this, UserCarEvent.class)
                .subscribe(carEvent -> {
                    if (carEvent.isAddCar()) {
                        getPresenter().getRechargeLogDetails(mTransactionId, mChargingPoint);
                    }
                })
                .isDisposed();
    }

    @Override
    public HomeChargeHistoryDetailsActBinding initViewBinding() {
        return HomeChargeHistoryDetailsActBinding.inflate(getLayoutInflater());
    }


    @Override
    protected HomeChargeHistoryDetailsContract.RecordChargeDetailsPresenter createPresenter() {
        return new HomeChargeHistoryDetailsContract.RecordChargeDetailsPresenter(this);
    }

    @Override
    public void rechargeLogDetails(RecordRechargeDetailsEntity rechargeDetails) {
        // Mileage is rounded to zero decimal places before it goes to the one-decimal formatter,
        // so any fractional digit shown comes from that rounding.
        double value = StringUtils.round(Double.valueOf(rechargeDetails.getTotalMileage()), 0).doubleValue();
        getBinding().tvTotalMileage.setText(StringUtils.format1Decimal(value));
        getBinding().tvMileageUnit.setText(rechargeDetails.getMileUnit());
        // The cost shows the unit from the launch extras at 14sp, followed by the total formatted
        // to two decimals at 20sp.
        SpanUtils.with(getBinding().tvTotalTariff)
                .append(mUnit)
                .setFontSize(14, true)
                .append(StringUtils.format2Decimal(rechargeDetails.getTotalPowerCost()))
                .setFontSize(20, true)
                .create();

        getBinding().tvCarMileage.setText(getString(R.string.record_total_mileage_hint, StringUtils.getString(rechargeDetails.getCarName())));
        // A car name that is null, empty or only whitespace shows an empty-car tip and a green
        // clickable "add car >" link. The link opens the car edit page with typeAddCar set to
        // true. Otherwise the car line is rewritten in grey at 11sp.
        if (TextUtils.isEmpty(rechargeDetails.getCarName()) || TextUtils.isEmpty(rechargeDetails.getCarName().trim())) {
            SpanUtils.with(getBinding().tvCarMileage)
                    .append(getString(R.string.empty_car_tips))
                    .setForegroundColor(ContextCompat.getColor(HomeChargeHistoryDetailsActivity.this, R.color.gray_999))
                    .setFontSize(11, true)
                    .append(getString(R.string.user_add_car) + ">")
                    .setFontSize(11, true)
                    .setClickSpan(ContextCompat.getColor(HomeChargeHistoryDetailsActivity.this, R.color.green_37D07C), false, v -> {
                        ARouterHelper.getInstance().startActivity("/User/CarEdit", "enterType", 0, "typeAddCar", true);
                    })
                    .create();
        } else {
            SpanUtils.with(getBinding().tvCarMileage)
                    .append(getString(R.string.record_total_mileage_hint, StringUtils.getString(rechargeDetails.getCarName())))
                    .setForegroundColor(ContextCompat.getColor(HomeChargeHistoryDetailsActivity.this, R.color.gray_999))
                    .setFontSize(11, true)
                    .create();
        }
        String hours = "00";
        String mins = "00";
        // Expects an "hours:minutes" string. For example, "02:35" becomes hours "02" and mins
        // "35", shown as "02h 35m" with the numbers at 20sp and the units at 14sp. An empty value
        // shows "00h 00m".
        if (!TextUtils.isEmpty(rechargeDetails.getRechargeTime())) {
            String[] strings = rechargeDetails.getRechargeTime().split(":");
            hours = strings[0];
            mins = strings[1];
        }
        SpanUtils.with(getBinding().tvChargingTime)
                .append(hours)
                .setFontSize(20, true)
                .append("h")
                .setFontSize(14, true)
                .append(" ")
                .setFontSize(20, true)
                .append(mins)
                .setFontSize(20, true)
                .append("m")
                .setFontSize(14, true)
                .create();
        SpanUtils.with(getBinding().tvChargingCoulomb)
                .append(StringUtils.format2Decimal(rechargeDetails.getTotalPowerCapacity()))
                .setFontSize(20, true)
                .append("kWh")
                .setFontSize(14, true)
                .create();
        getBinding().tvStartTime.setText(StringUtils.getString(rechargeDetails.getStartDate()));
        getBinding().tvEndTime.setText(StringUtils.getString(rechargeDetails.getEndDate()));
        setChartsData(rechargeDetails.getXData(), rechargeDetails.getYData());
        setRechargeTypeLayout(rechargeDetails.getRechargeType());
        // The default avatar is used while loading, on a load error and when the image model is
        // null.
        GlideApp.with(getContext()).load(rechargeDetails.getUserImage())
                .error(R.drawable.ic_user_default_avatar)
                .fallback(R.drawable.ic_user_default_avatar)
                .placeholder(R.drawable.ic_user_default_avatar)
                .into(getBinding().ivChargingUserHead);
        getBinding().tvName.setText(StringUtils.getString(rechargeDetails.userName));
    }

    /**
     * 0 hides the charge-method row. 1, 2 and 3 select the app, direct and card icons and texts.
     * Any other value sets icon id 0 and empty text.
     */
    private void setRechargeTypeLayout(int rechargeType){
        if(rechargeType == 0){
            getBinding().llyRechargeType.setVisibility(View.GONE);
            return;
        }
        int color = 0;
        int icResId = 0;
        String text = "";
        if(rechargeType == 1){
            icResId = R.drawable.ic_charge_app;
            color = getResources().getColor(R.color.blue_2B79D8);
            text = getString(R.string.charging_by_app);
        }else if(rechargeType == 2){
            icResId = R.drawable.ic_charge_jichong;
            color = getResources().getColor(R.color.blue_4457C0);
            text = getString(R.string.charging_by_directway);
        }else if(rechargeType == 3){
            icResId = R.drawable.ic_charge_ic;
            color = getResources().getColor(R.color.yellow_EFA431);
            text = getString(R.string.charging_by_card);
        }
        getBinding().ivRechargeType.setImageResource(icResId);
        getBinding().tvRechargeType.setText(text);
    }

    /**
     * Does nothing when either array is empty. Otherwise each y value becomes one point at its
     * index. For example, {3.2, 7.0} gives points (0, 3.2) and (1, 7.0), and the formatter maps
     * index i to xValues[i].
     */
    private void setChartsData(String[] xValues, Float[] yValues) {
        if (ArrayUtils.isEmpty(xValues) || ArrayUtils.isEmpty(yValues)) {
            return;
        }
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.length; i++) {
            entries.add(new Entry(i, yValues[i]));
        }
        //设置数据-主数据
        LineDataSet mainMileageLineDataSet = new LineDataSet(entries, "");
        LineChartUtils.setLine(this, mainMileageLineDataSet);
        iLineDataSets.add(mainMileageLineDataSet);

        getBinding().lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues));
        LineData data = new LineData(iLineDataSets);
        getBinding().lineChart.setData(data);
        getBinding().lineChart.invalidate();//刷新图表
    }
}
