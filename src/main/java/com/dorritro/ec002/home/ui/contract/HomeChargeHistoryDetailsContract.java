/*
 * Loads one charging record's details and configures the line chart that shows them.
 * getRechargeLogDetails builds a signed JSON body and posts it through the record API. It then
 * moves the view from its loading view to either content or the error view, handing the entity to
 * rechargeLogDetails. initLineCharts only sets up a chart the caller passes in and reads no
 * response data, so it can run before the details arrive.
 */
package com.dorritro.ec002.home.ui.contract;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.dorritro.ec002.common.api.manager.RecordApiManager;
import com.dorritro.ec002.common.bean.record.RecordRechargeDetailsEntity;
import com.dorritro.ec002.common.widget.batterychart.LineMarkerView;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeChargeHistoryDetailsContract {

    public static class RecordChargeDetailsPresenter extends BasePresenter<RecordChargeDetailsView> {

        public RecordChargeDetailsPresenter(RecordChargeDetailsView mView) {
            super(mView);
        }

        /**
         * Only delegates to BasePresenter; resuming adds no reload or other work here.
         */
        @Override
        public void onResume(LifecycleOwner owner) {
            super.onResume(owner);
        }

        /**
         * 获取充值记录详情
         */
        public void getRechargeLogDetails(int transactionId, String chargingPoint) {
            // Every callback path below replaces this loading view with showContent or
            // showErrorView.
            mView.showLoadingView();
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("transactionId", transactionId);
            // A null or empty chargingPoint is left out of the body rather than sent empty.
            if (!TextUtils.isEmpty(chargingPoint)) requestMap.put("chargingPoint", chargingPoint);
            requestMap.put("timeZone", TimeUtils.getCurrentTimeZone());
            // Common parameters go in before the sign because getSign is given the map as it
            // stands at that moment; a key put in after the sign would not be part of the map it
            // was computed from.
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            parse(RecordApiManager.getInstance().getApis().getRechargeLogDetails(requestBody),
                    new NetWorkCallBack<HttpResult<RecordRechargeDetailsEntity>>() {
                        @Override
                        public void onNext(HttpResult<RecordRechargeDetailsEntity> result, boolean success) {
                            // A non-success or null result shows the error view without a toast,
                            // while the two error callbacks below also show a message.
                            if (success && result != null) {
                                mView.showContent();
                                mView.rechargeLogDetails(result.getResult());
                            } else {
                                mView.showErrorView();
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<RecordRechargeDetailsEntity> result) {
                            mView.showErrorView();
                            mView.showToast(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showErrorView();
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    });
        }

        /**
         * 初始化折线图
         */
        public void initLineCharts(LineChart mLineChart) {
            mLineChart.setTouchEnabled(true); // 设置是否可以触摸
            mLineChart.setDragEnabled(true); //如果启用，可以拖动图表
            mLineChart.setScaleEnabled(false);// 设置是否可以缩放
            mLineChart.setPinchZoom(false); //如果设置为true，拖拽缩放可以同时在X轴和Y轴发生，如果设置为false,X轴和Y轴的缩放可以分别控制.

            //设置背景
            mLineChart.setDrawGridBackground(false);
            mLineChart.setExtraLeftOffset(5);
            mLineChart.setExtraRightOffset(5);
            //隐藏网格线
            mLineChart.getXAxis().setDrawGridLines(false);
            mLineChart.getAxisLeft().setDrawGridLines(false);
            mLineChart.getAxisRight().setDrawGridLines(false);
            //隐藏描述与标签
            mLineChart.getLegend().setEnabled(false);
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setNoDataText(mContext.getString(R.string.home_no_data_tips));  // 自定义空数据状态
            mLineChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.gray_999));  // 空数据状态文字颜色

            //设置右侧Y轴
            YAxis rightAxis = mLineChart.getAxisRight();
            // Only the left axis is displayed; the right one is switched off here as well as
            // having its grid lines turned off above.
            rightAxis.setEnabled(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);
            //设置左侧Y轴
            YAxis leftAxis = mLineChart.getAxisLeft();
            // The minimum is pinned at 0 so the scale starts from zero; the maximum is left to the
            // chart to fit the data.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
            leftAxis.setAxisLineColor(Color.TRANSPARENT);
            leftAxis.setDrawGridLines(false);
            leftAxis.setGridColor(Color.parseColor("#e6e6e6"));
            // Left-axis labels are produced by StringUtils.format2Decimal instead of the chart's
            // default number formatting.
            leftAxis.setValueFormatter((value, axis) -> StringUtils.format2Decimal(value));

            // The marker appears when a point is tapped, using layout_marker with the unit text
            // "kW"; setChartView links it to this chart so it can position itself inside it.
            LineMarkerView mv = new LineMarkerView(mContext, R.layout.layout_marker, "kW");
            mv.setChartView(mLineChart);
            mLineChart.setMarker(mv); //设置点击事件

            //设置X轴位置
            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setEnabled(true);
            xAxis.setDrawGridLines(false);
            xAxis.setLabelCount(10000);//最多 10000 个坐标点
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴显示在下方
            xAxis.setTextColor(Color.parseColor("#f5f5f5"));
        }
    }

    /**
     * The view receives the details entity through rechargeLogDetails; the loading, content, error
     * and toast calls it gets come from BaseView.
     */
    public interface RecordChargeDetailsView extends BaseView {

        /**
         * 获取充值记录详情
         */
        void rechargeLogDetails(RecordRechargeDetailsEntity rechargeLogDetails);
    }
}
