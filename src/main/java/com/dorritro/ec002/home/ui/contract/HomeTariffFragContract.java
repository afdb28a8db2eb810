/*
 * Presenter and view contract for a power-cost (tariff) list screen. listPowerCost sends a signed
 * JSON request for one page of records, passes the reply through checkEmptyRechargeLog, and hands
 * the result or a failure to the view through notifyRechargeLogList. The header is created by
 * addHeaderView and then filled by setHeaderViewData, so the header methods must be called in that
 * order. Filling the header binds the unit and total, wires the date text to a reusable calendar
 * popup that reports picks through SearchCallback, and posts setLayoutCharts. setLayoutCharts
 * builds the bar and line charts from the adapter's current rows, using the unit stored in mUnit.
 */
package com.dorritro.ec002.home.ui.contract;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wandersnail.commons.util.UiUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.ec002.common.api.manager.RecordApiManager;
import com.dorritro.ec002.common.bean.home.HomeRecordTimeEntity;
import com.dorritro.ec002.common.bean.record.RecordTariffEntity;
import com.dorritro.ec002.common.bean.record.RecordTariffListEntity;
import com.dorritro.ec002.common.utils.BatteryChartHelper;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.batterychart.LineChartUtils;
import com.dorritro.ec002.common.widget.calender.CalendarDateBean;
import com.dorritro.ec002.common.widget.calender.CalendarList;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.ui.adapter.HomeTariffAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.ListResultExt;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeTariffFragContract {

    /**
     * Screen-side callbacks that the presenter drives through mView.
     */
    public interface RecordTariffView extends BaseView {

        /**
         * Default does nothing, so a view overrides it only if it shows records. Every failure
         * path calls it with null and false.
         */
        default void notifyRechargeLogList(ListResultExt<RecordTariffEntity> entity, boolean isSuccess) {
        }
    }

    public static class RecordTariffPresenter extends BasePresenter<RecordTariffView> {

        /**
         * Unit taken from the adapter's first row in setHeaderViewData and later passed to both
         * charts. It is "-" when the adapter has no rows.
         */
        private String mUnit = "";
        /**
         * Set from the response's total order count, or reset to 0 when a page comes back without
         * detail rows.
         */
        private int mTotalCount = 0;
        /**
         * Built on the first tap of the date text and only re-shown after that. The saved
         * positions and the SearchCallback captured at that first tap therefore stay in use.
         */
        private BasePopupView mCalenderPopupView;

        public RecordTariffPresenter(RecordTariffView view) {
            super(view);
        }

        /**
         * 电量电费查询
         * @param pageIndex
         */
        public void listPowerCost(int pageIndex, String startDate, String endDate, List<String> ids, List<String> snList) {
            // Page size is fixed at 10. The id and serial-number lists go into the body as lists
            // and are serialized as JSON arrays.
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("pageIndex", String.valueOf(pageIndex));
            bodyMap.put("pageSize", "10");
            // Example: pageIndex 1 sends "0" and pageIndex 2 sends "1". Only the first page gets a
            // different flag.
            bodyMap.put("totalFlag", pageIndex == 1 ? "0" : "1");
            bodyMap.put("startDate", startDate);
            bodyMap.put("endDate", endDate);
            bodyMap.put("ids", ids);
            bodyMap.put("snList", snList);
            bodyMap.put("timeZone", TimeUtils.getCurrentTimeZone());
            ParamsUtils.addCommonParams(bodyMap);
            // The sign is computed from the map after the common parameters are added, so it
            // covers them. It is put in last.
            bodyMap.put("sign", ParamsUtils.getSign(bodyMap));

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(bodyMap));
            parse(RecordApiManager.getInstance().getApis().listPowerCost(requestBody), new NetWorkCallBack<ListResultExt<RecordTariffEntity>>() {
                @Override
                public void onNext(ListResultExt<RecordTariffEntity> data, boolean isSuccess) {
                    // A successful reply is normalized with the same start and end dates before
                    // the view sees it.
                    if (isSuccess) {
                        mView.notifyRechargeLogList(checkEmptyRechargeLog(startDate, endDate, data), true);
                    } else {
                        mView.notifyRechargeLogList(null, false);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, ListResultExt<RecordTariffEntity> data) {
                    // Server-reported errors and transport failures both clear the view's state
                    // with null and false and show a toast. Only the source of the message
                    // differs.
                    mView.notifyRechargeLogList(null, false);
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    mView.notifyRechargeLogList(null, false);
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * Existing headers are removed first, so repeated calls leave exactly one header. Returns
         * null without inflating when there is no adapter.
         */
        public View addHeaderView(HomeTariffAdapter mBaseQuickAdapter) {
            if (mBaseQuickAdapter == null) return null;
            View headView = LayoutInflater.from(mContext).inflate(R.layout.home_tariff_tab_header_layout, null);
            mBaseQuickAdapter.removeAllHeaderView();
            mBaseQuickAdapter.addHeaderView(headView);
            return headView;
        }

        public void setHeaderViewData(int unitType, HomeTariffAdapter mBaseQuickAdapter, View headView, RecordTariffEntity entity, SearchCallback searchCallback) {
            // With no header or no entity, nothing is bound, no click listener is set and no
            // charts are built.
            if (headView == null || entity == null) return;
            TextView tvTariffDate = headView.findViewById(R.id.tv_tariff_date);
            TextView tvUnit = headView.findViewById(R.id.tv_unit);
            TextView tvTariffCost = headView.findViewById(R.id.tv_tariff_cost);

            // The unit shown in the header and used by the charts comes from the first list row,
            // not from the entity.
            mUnit = "-";
            if (mBaseQuickAdapter.getData() != null
                    && mBaseQuickAdapter.getItemCount() > 0) {
                mUnit = mBaseQuickAdapter.getData().get(0).getUnit();
            }
            tvUnit.setText(mUnit);

            // The total is written only for unitType 1, with the unit as a 20dp superscript and
            // the difference total to two decimals at 36dp. Other types leave the text unchanged.
            if (unitType == 1) {
                SpanUtils.with(tvTariffCost)
                        .append(TextUtils.isEmpty(entity.getUnit()) ? "" : entity.getUnit()).setFontSize(UiUtils.dp2px(20)).setSuperscript()
                        .append(StringUtils.format2Decimal(entity.getDifferenceTotal())).setFontSize(UiUtils.dp2px(36))
                        .create();
            }

            tvTariffDate.setOnClickListener(view -> {
                if (mCalenderPopupView == null) {
                    // Restores the saved calendar range. The last stored entry that matches the
                    // logged-in account with type 2 wins, and both positions default to 0.
                    List<HomeRecordTimeEntity> recordTimes = SPManager.getInstance(mContext).getRecordTime();
                    int startPos = 0;
                    int endPosition = 0;
                    if (!ArrayUtils.isEmpty(recordTimes)) {
                        for (HomeRecordTimeEntity timeEntity : recordTimes) {
                            if (TextUtils.equals(timeEntity.email, SPManager.getInstance(mContext).getLoginAccount()) && timeEntity.type == 2) {
                                endPosition = timeEntity.endPos;
                                startPos = timeEntity.startPos;
                            }
                        }
                    }

                    mCalenderPopupView = new DorritroDialog.Builder(mContext).showCalenderDialog(new CalendarList.OnDateSelected() {
                        @Override
                        public void selected(CalendarDateBean startBean, CalendarDateBean endBean, int startPosition1, int endPosition1) {
                            String startDate = null;
                            String endDate = null;
                            // When either end is missing, the placeholder text is shown and the
                            // callback still runs, with both dates null.
                            if (startBean == null || endBean == null) {
                                tvTariffDate.setText(mContext.getString(R.string.home_no_date_text));
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                startDate = sdf.format(startBean.getDate());
                                endDate = sdf.format(endBean.getDate());
                                // Identical start and end dates show a single date; otherwise the
                                // formatted range string is used.
                                if (TextUtils.equals(startDate, endDate)) {
                                    tvTariffDate.setText(startDate);
                                } else {
                                    tvTariffDate.setText(mContext.getString(R.string.user_selected_date_range, startDate, endDate));
                                }
                            }

                            if (searchCallback != null) {
                                searchCallback.search(startDate, endDate, startPosition1, endPosition1);
                            }
                        }
                    }, startPos, endPosition);
                } else {
                    mCalenderPopupView.show();
                }
            });

            // Deferred with post so the charts are built after the header has been laid out.
            headView.post(() -> setLayoutCharts(mBaseQuickAdapter, headView));
        }

        public void setLayoutCharts(HomeTariffAdapter mBaseQuickAdapter, View headView) {
            BarChart mBarCharts = headView.findViewById(R.id.tariff_bar_chart);
            LineChart mLineCharts = headView.findViewById(R.id.tariff_line_chart);
            ImageView ivSwitchBar = headView.findViewById(R.id.iv_switch_histogram);
            ImageView ivSwitchLine = headView.findViewById(R.id.iv_switch_line);

            // The two icons act as a toggle, and exactly one chart is visible after either tap.
            ivSwitchBar.setOnClickListener(view -> {
                ivSwitchBar.setImageResource(R.drawable.ic_chart_histogram_selected);
                ivSwitchLine.setImageResource(R.drawable.ic_chart_line_unslected);
                mBarCharts.setVisibility(View.VISIBLE);
                mLineCharts.setVisibility(View.GONE);
            });

            ivSwitchLine.setOnClickListener(view -> {
                ivSwitchBar.setImageResource(R.drawable.ic_chart_histogram_unselected);
                ivSwitchLine.setImageResource(R.drawable.ic_chart_line_slected);
                mBarCharts.setVisibility(View.GONE);
                mLineCharts.setVisibility(View.VISIBLE);
            });

            ArrayList<String> xDatas = new ArrayList<>();
            ArrayList<Float> yDatas = new ArrayList<>();
            convertData(mBaseQuickAdapter, xDatas, yDatas);
            //数据需要翻转顺序
            Collections.reverse(xDatas);
            // Both lists are reversed in step, so label i still matches value i. For example,
            // [a,b,c] and [1,2,3] become [c,b,a] and [3,2,1].
            Collections.reverse(yDatas);
            setBarChartsData(mBarCharts, xDatas, yDatas);
            setLineChartsData(mLineCharts, mUnit, xDatas, yDatas);
        }

        /**
         * Rows flagged empty and rows without a date are skipped. Each kept yyyy-MM-dd string is
         * shortened to its MM-dd form as the axis label, paired with that row's power cost.
         */
        private void convertData(HomeTariffAdapter mBaseQuickAdapter, List<String> xDatas, List<Float> yDatas) {
            for (RecordTariffListEntity dataTemp : mBaseQuickAdapter.getData()) {
                if (!dataTemp.isEmpty() && !TextUtils.isEmpty(dataTemp.getDateStr())) {
                    Date date = DateUtils.parseDate(dataTemp.getDateStr(), "yyyy-MM-dd");
                    String timeStr = DateUtils.formatDate(date, "MM-dd");
                    xDatas.add(timeStr);
                    yDatas.add(dataTemp.getPowerCost());
                }
            }
        }

        /**
         * 柱状行图
         *
         * @param mBarCharts
         * @param xDatas
         * @param yDatas
         */
        private void setBarChartsData(BarChart mBarCharts, List<String> xDatas, List<Float> yDatas) {
            // Cleared before the helper is initialised, so values from an earlier list are not
            // kept.
            mBarCharts.clear();
            BatteryChartHelper.getsInstance()
                    .init(mContext, mBarCharts, mUnit)
                    .setData(xDatas, yDatas);
        }

        /**
         * 折线图
         *
         * @param mLineCharts
         * @param xDatas
         * @param yDatas
         */
        private void setLineChartsData(LineChart mLineCharts, String unit, List<String> xDatas, List<Float> yDatas) {
            // The chart is initialised before the null check, so it is styled even when no data is
            // set.
            LineChartUtils.initChart(mContext, mLineCharts, unit);
            List<ILineDataSet> lineDataSetList = new ArrayList<>();
            if (xDatas == null || yDatas == null) {
                return;
            }
            List<Entry> lineDataTemp = new ArrayList<>();
            // The x value is the list index. The IndexAxisValueFormatter then maps index i back to
            // label xDatas[i], so entry 0 shows the first label.
            for (int i = 0; i < yDatas.size(); i++) {
                lineDataTemp.add(new Entry(i, yDatas.get(i)));
            }
            LineDataSet lineDataSet = new LineDataSet(lineDataTemp, "");
            LineChartUtils.setLine(mContext, lineDataSet);
            lineDataSetList.add(lineDataSet);
            mLineCharts.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xDatas));
            mLineCharts.setData(new LineData(lineDataSetList));
            mLineCharts.invalidate();
            // Scrolls to the highest index, the last entry after the reversal, and limits the view
            // to 8 entries at a time.
            mLineCharts.moveViewToX(mLineCharts.getLineData().getDataSets().get(0).getXMax());
            if (lineDataSetList.size() > 0) {
                mLineCharts.setVisibleXRange(8f, 8f);
            }
        }

        /**
         * Example: when page 1 arrives with a null detail list, it is replaced by a fresh entity
         * holding the requested dates, the server's unit and a total of 1. The null list then gets
         * a single row built with true.
         */
        public ListResultExt<RecordTariffEntity> checkEmptyRechargeLog(String startDate, String endDate, ListResultExt<RecordTariffEntity> entity) {
            if (entity.getPageIndex() == 1 && entity.getData().getPowerDetailResponses() == null) {
                RecordTariffEntity recordEntity = new RecordTariffEntity(startDate, endDate);
                recordEntity.setUnit(entity.getData().getUnit());
                entity = new ListResultExt<>();
                entity.setData(recordEntity);
                entity.setTotalRecords(1);
                mTotalCount = 0;
            }

            // The start and end dates are stamped on every result, whether or not it was replaced
            // above.
            List<RecordTariffListEntity> list = entity.getData().getPowerDetailResponses();
            entity.getData().setStartD(startDate);
            entity.getData().setEndD(endDate);
            if (list == null) {
                List<RecordTariffListEntity> list2 = new ArrayList<>();
                list2.add(new RecordTariffListEntity(true));
                entity.getData().setPowerDetailResponses(list2);
                mTotalCount = 0;
            } else {
                // Only a non-null detail list takes the server's total order count.
                mTotalCount = entity.getData().getTotalOrders();
            }
            return entity;
        }
    }

    /**
     * Reports the picked range as yyyy-MM-dd strings, or as two nulls when no range was picked,
     * together with the calendar positions.
     */
    public interface SearchCallback {
        void search(String startTime, String endTime, int startPosition, int endPosition);
    }

}
