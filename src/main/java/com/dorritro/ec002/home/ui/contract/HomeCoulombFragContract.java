/*
 * Loads charge-quantity (kWh) records for a date range and fills a list header with a total, a
 * date-range picker and two charts. A view calls listCarOli with a page and date range, then gets
 * the padded result back through notifyRechargeLogList. addHeaderView inflates the header into the
 * adapter, and setHeaderViewData fills it. setHeaderViewData queues setLayoutCharts, which builds
 * bar and line charts from the adapter's current rows. A chosen calendar range goes back to the
 * caller through SearchCallback, and the caller is expected to query again.
 */
package com.dorritro.ec002.home.ui.contract;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.dorritro.ec002.common.bean.record.RecordCoulombDetailEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombListEntity;
import com.dorritro.ec002.common.utils.BatteryChartHelper;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.batterychart.LineChartUtils;
import com.dorritro.ec002.common.widget.calender.CalendarDateBean;
import com.dorritro.ec002.common.widget.calender.CalendarList;
import com.dorritro.ec002.common.widget.wheelpicker.picker.DatePicker;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.ui.adapter.HomeCoulombAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.ListResultExt;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述: 库伦界面Contract
 */
public class HomeCoulombFragContract {

    /**
     * On success the result passed here is never null, because checkEmptyRechargeLog fills it in
     * first; on any failure it is null with success false.
     */
    public interface RecordCoulombView extends BaseView {
        void notifyRechargeLogList(ListResultExt<RecordCoulombEntity> result, boolean success);
    }

    /**
     * Holds one lazily built calendar popup per presenter, so the date selector keeps its state
     * between clicks on the header date.
     */
    public static class RecordCoulombPresenter extends BasePresenter<RecordCoulombView> {
        private int mSelectStartDatePos;
        private int mSelectEndDatePos;

        /**
         * Built on the first click of the header date and only reshown on later clicks, so
         * bStart/bEnd are read from preferences just once.
         */
        private BasePopupView mCalenderPopupView;

        public RecordCoulombPresenter(RecordCoulombView view) {
            super(view);
        }

        //查询库伦数据
        public void listCarOli(int pageIndex, String startTime,String endTime, List<String> mCosList, List<String> mVinList) {
            // Page size is fixed at 10; ids and snList are sent as JSON arrays taken straight from
            // the given lists.
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", "10");
            params.put("totalFlag", pageIndex == 1 ? "0" : "1");  //第一页传0，其余传1
            params.put("startDate", startTime);  //yyyy-mm-dd
            params.put("endDate", endTime);  //yyyy-mm-dd
            params.put("ids", mCosList);
            params.put("snList", mVinList);
            params.put("timeZone", TimeUtils.getCurrentTimeZone());

            // The sign must be computed after the common parameters are added and be the last
            // entry, so that it covers every other field in the body.
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, GsonUtils.toJson(params));
            parse(RecordApiManager.getInstance().getApis().listCarOli(body), new NetWorkCallBack<ListResultExt<RecordCoulombEntity>>() {
                @Override
                public void onNext(ListResultExt<RecordCoulombEntity> result, boolean success) {
                    if (success) {
                        // The requested start and end dates are written into the result so the
                        // header can show the range even when the server sent no data.
                        mView.notifyRechargeLogList(checkEmptyRechargeLog(startTime, endTime, result), true);
                    } else {
                        mView.notifyRechargeLogList(null, false);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, ListResultExt<RecordCoulombEntity> result) {
                    // The server's message is shown to the user, and the list gets the same
                    // null/false signal as an unsuccessful onNext.
                    mView.notifyRechargeLogList(null, false);
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.notifyRechargeLogList(null, false);
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 功能描述: 绑定头部视图 .
         *
         * @param adapter 适配器
         */
        public View addHeaderView(HomeCoulombAdapter adapter) {
            // With no adapter there is nowhere to attach a header, so callers must handle a null
            // return.
            if (null == adapter) {
                return null;
            }
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.home_coulomb_tab_header_layout, null);
            // Existing headers are removed first, so calling this again replaces the header
            // instead of stacking a second one.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(headerView);

            return headerView;
        }

        /**
         * 功能描述: 设置头部视图的数据
         *
         * @param type 为1时显示总量
         * @param adapter 适配器
         * @param headerView 头部布局View
         * @param data 库伦数据
         * @param searchCallBack 选择日期后的查询回调
         */
        public void setHeaderViewData(int type, HomeCoulombAdapter adapter, View headerView, RecordCoulombEntity data, SearchCallback searchCallBack) {
            // Both the view and the data are required; nothing is bound, and no chart is drawn,
            // when either is missing.
            if (null == headerView) {
                return;
            }
            if (null == data) {
                return;
            }
            TextView tvCoulombDate = headerView.findViewById(R.id.tv_coulomb_date);
            TextView tvUnit = headerView.findViewById(R.id.tv_unit);
            TextView tvCoulombCost = headerView.findViewById(R.id.tv_coulomb_cost);
            // The unit label is always kWh; data.unit is only used as the superscript prefix of
            // the total.
            tvUnit.setText("kWh");

            // Only type 1 shows the total, e.g. a unit "¥" and total 12.345 render as a small
            // superscript "¥" followed by 12.35 in larger text, assuming format2Decimal rounds to
            // two places.
            if(type == 1){
                SpanUtils.with(tvCoulombCost)  //记录单位
                        .append(TextUtils.isEmpty(data.unit) ? "" : data.unit)
                        .setFontSize(UiUtils.dp2px(20.0f)).setSuperscript()
                        .append(StringUtils.format2Decimal(data.getDifferenceTotal()))
                        .setFontSize(UiUtils.dp2px(36.0f)).create();
            }

            //设置日期范围
            tvCoulombDate.setOnClickListener(view -> {
                // The saved positions come from the stored record-time list. The last entry whose
                // email matches the logged-in account and whose type is 1 wins. With no match both
                // stay 0.
                if (mCalenderPopupView == null) {
                    List<HomeRecordTimeEntity> recordTime = SPManager.getInstance(mContext).getRecordTime();
                    int bStart = 0, bEnd = 0;
                    if (!ArrayUtils.isEmpty(recordTime)) {
                        for (HomeRecordTimeEntity homeRecordTimeEntity : recordTime) {
                            if (TextUtils.equals(homeRecordTimeEntity.email, SPManager.getInstance(mContext).getLoginAccount()) &&
                                    homeRecordTimeEntity.type == 1) {
                                bEnd = homeRecordTimeEntity.endPos;
                                bStart = homeRecordTimeEntity.startPos;
                            }
                        }
                    }

                    mCalenderPopupView = new DorritroDialog.Builder(mContext).showCalenderDialog(new CalendarList.OnDateSelected() {
                        @Override
                        public void selected(CalendarDateBean startDate, CalendarDateBean endDate, int startPos, int endPos) {
                            // A selection with either date missing leaves both strings null, so
                            // the callback is told to search without a date range.
                            String startStr = null, endStr = null;
                            if (null != startDate && null != endDate) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                startStr = sdf.format(startDate.getDate());
                                endStr = sdf.format(endDate.getDate());
                                // A one-day selection shows a single date rather than a range such
                                // as "X to X".
                                if (TextUtils.equals(startStr, endStr)) {
                                    tvCoulombDate.setText(startStr);
                                } else {
                                    tvCoulombDate.setText(mContext.getString(R.string.user_selected_date_range,startStr, endStr));
                                }
                            } else {
                                tvCoulombDate.setText(mContext.getString(R.string.home_no_date_text));
                            }

                            // The picker positions are passed along with the dates so the caller
                            // can store them and restore the selection next time.
                            if (null != searchCallBack) {
                                searchCallBack.search(startStr, endStr, startPos, endPos);
                            }
                        }
                    }, bStart, bEnd);
                } else {
                    mCalenderPopupView.show();
                }
            });

            //设置图像数据，柱状图和折线图
            headerView.post(() -> setLayoutCharts(adapter, headerView));
        }

        /**
         * The chart toggle listeners and both data sets are rebuilt from the adapter on every
         * call, replacing the previous ones.
         */
        public void setLayoutCharts(HomeCoulombAdapter adapter,
                                    View headerView) {
            BarChart mColBarChart = headerView.findViewById(R.id.coulomb_bar_chart);
            LineChart mColLineChart = headerView.findViewById(R.id.coulomb_line_chart);
            ImageView mIvIsHistogram = headerView.findViewById(R.id.iv_switch_histogram);
            ImageView mIvIsLine = headerView.findViewById(R.id.iv_switch_line);

            //点击柱状图图标切换
            mIvIsHistogram.setOnClickListener(view -> {
                mIvIsHistogram.setImageResource(R.drawable.ic_chart_histogram_selected);
                mIvIsLine.setImageResource(R.drawable.ic_chart_line_unslected);
                mColBarChart.setVisibility(View.VISIBLE);
                mColLineChart.setVisibility(View.GONE);
            });

            //点击折线图图标切换
            mIvIsLine.setOnClickListener(view -> {
                mIvIsHistogram.setImageResource(R.drawable.ic_chart_histogram_unselected);
                mIvIsLine.setImageResource(R.drawable.ic_chart_line_slected);
                mColBarChart.setVisibility(View.GONE);
                mColLineChart.setVisibility(View.VISIBLE);
            });

            List<String> dateList = new ArrayList<>();
            List<Float> kwhList = new ArrayList<>();
            // convertData fills both lists in step. Both are then reversed together, so each label
            // stays paired with its value, and the charts show the rows in the opposite order to
            // the adapter.
            convertData(adapter, dateList, kwhList);
            Collections.reverse(dateList);
            Collections.reverse(kwhList);

            setBarChartsData(mColBarChart, dateList, kwhList);
            setLineChartsData(mColLineChart, dateList, kwhList);
        }

        private void convertData(HomeCoulombAdapter adapter,
                                 List<String> dateList,
                                 List<Float> kwhList) {
            // Only rows of type 2 that have a date string become chart points; other row types in
            // the adapter are skipped.
            for(RecordCoulombListEntity recordColEntity : adapter.getData()) {
                if (recordColEntity.getType() == 2) {
                    if (!TextUtils.isEmpty(recordColEntity.dateStr)) {
                        // The date is parsed before either list is appended, so a row whose date
                        // fails to parse adds nothing and the two lists keep equal length.
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                            // Turns a "yyyy-MM-dd" string into a short "MM-dd" axis label.
                            dateList.add(format.format(sdf.parse(recordColEntity.dateStr)));
                            kwhList.add(recordColEntity.getKwhCapacity());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        private void setBarChartsData(BarChart mColBarChart,
                                      List<String> dataList, List<Float> valueList) {
            // The chart is cleared before the shared helper configures it and sets the new labels
            // and values, so old bars do not remain.
            mColBarChart.clear();
            BatteryChartHelper.getsInstance().init(mContext, mColBarChart, "kWh").setData(dataList, valueList);
        }

        private void setLineChartsData(LineChart mColLineChart,
                                       List<String> dataList, List<Float> valueList) {
            // The chart is configured before the null check, so it is styled even when there is no
            // data to plot.
            LineChartUtils.initChart(mContext, mColLineChart, "kWh");
            if (null == dataList || null == valueList) {
                return;
            }
            //Y轴的数据集合
            List<ILineDataSet> lineDataSets = new ArrayList<>();
            //按下标生成数据点
            List<Entry> yVals = new ArrayList<>();

            // Each value's x coordinate is its list index, which lets IndexAxisValueFormatter map
            // x=0 to dataList[0], x=1 to dataList[1], and so on.
            for (int i = 0; i < valueList.size(); i++) {
                float val = valueList.get(i);
                yVals.add(new Entry(i, val));
            }

            LineDataSet lineDataSet = new LineDataSet(yVals, "");
            LineChartUtils.setLine(mContext, lineDataSet);
            lineDataSets.add(lineDataSet);

            //自定义x轴显示的值
            mColLineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(dataList));
            LineData lineData = new LineData(lineDataSets);
            mColLineChart.setData(lineData);
            mColLineChart.invalidate();
            // Scrolls to the largest x of the single data set, so the most recent end of the
            // reversed list is in view first.
            mColLineChart.moveViewToX(mColLineChart.getLineData().getDataSets().get(0).getXMax());

            // lineDataSets always holds exactly one set here. With, say, 20 points, the chart
            // shows a window 8 x-units wide instead of squeezing in all labels.
            if (lineDataSets.size() > 0) {
                //一屏固定显示8个x轴单位
                mColLineChart.setVisibleXRange(8, 8);
            }
        }

        /**
         * Dates arrive and are produced as year-month-day strings split on "-". Each part goes
         * through parseInt, so an unpadded form such as the today string built below also works,
         * while fewer than three parts or a non-numeric part throws.
         */
        private void showDatePicker(boolean isStart, String startDate, String endDate, DatePicker.OnYearMonthDayPickListener listener) {
            DatePicker picker = new DatePicker(getActivity());
            picker.setCancelText(mContext.getString(R.string.user_app_cancel));
            picker.setSubmitText(mContext.getString(R.string.user_app_confirm));
            picker.setCancelTextColor(mContext.getResources().getColor(R.color.blue_2B79D8));
            picker.setSubmitTextColor(mContext.getResources().getColor(R.color.blue_2B79D8));
            picker.setTitleTextColor(mContext.getResources().getColor(R.color.black_333));
            picker.setTitleText(isStart ? mContext.getString(R.string.main_start_time) : mContext.getString(R.string.main_end_time));
            Calendar calendar = Calendar.getInstance();
            int sYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months the picker
            // and TimeUtils take.
            int sMonth = calendar.get(Calendar.MONTH) + 1;
            int sDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (isStart) {
                // 可选范围从 2022/1/1 开始
                picker.setRangeStart(2022, 1, 1);
                // For the start date, the latest allowed day is the chosen end date if there is
                // one, else today. The default selection is the first day of that end date's
                // month, or of the current month.
                if (TextUtils.isEmpty(endDate)) {
                    picker.setRangeEnd(sYear, sMonth, sDay);
                    if (TextUtils.isEmpty(startDate)) {
                        startDate = TimeUtils.getFirstDayOfMonth(sYear, sMonth);
                    }
                } else {
                    String[] startSplit = endDate.split("-");
                    picker.setRangeEnd(Integer.parseInt(startSplit[0]), Integer.parseInt(startSplit[1]), Integer.parseInt(startSplit[2]));

                    if (TextUtils.isEmpty(startDate)) {
                        startDate = TimeUtils.getFirstDayOfMonth(Integer.parseInt(startSplit[0]), Integer.parseInt(startSplit[1]));
                    }
                }
            } else {
                // end
                if (TextUtils.isEmpty(startDate)) {
                    picker.setRangeStart(2022, 1, 1);

                    if (TextUtils.isEmpty(endDate)) {
                        endDate = sYear + "-" + sMonth + "-" + sDay;
                    }
                } else {
                    String[] endSplit = startDate.split("-");
                    picker.setRangeStart(Integer.parseInt(endSplit[0]), Integer.parseInt(endSplit[1]), Integer.parseInt(endSplit[2]));

                    if (TextUtils.isEmpty(endDate)) {
                        // The default end is the last day of the start date's month. It is pulled
                        // back to today when compareNowTime reports a positive result for it.
                        endDate = TimeUtils.getLastDayOfMonth(Integer.parseInt(endSplit[0]), Integer.parseInt(endSplit[1]));
                        if (TimeUtils.compareNowTime(endDate, "yyyy-MM-dd") > 0) {
                            endDate = sYear + "-" + sMonth + "-" + sDay;
                        }
                    }
                }
                picker.setRangeEnd(sYear, sMonth, sDay);
            }
            picker.setCycleDisable(true);
            picker.setHeight(ScreenUtils.dip2px(mContext, 260));
            picker.setLineSpaceMultiplier(2.4f);
            picker.setLabel("/", "/", "");

            // The picker opens on the date being edited, which may be the default worked out
            // above; with no date it keeps the picker's own initial selection.
            String dateStr = isStart ? startDate : endDate;
            if (!TextUtils.isEmpty(dateStr)) {
                String[] split = dateStr.split("-");
                picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            }

            picker.setDividerVisible(false);
            picker.setShadowColor(ContextCompat.getColor(mContext, R.color.blue_2B79D8), 10);
            picker.setShadowVisible(true);
            picker.setTopLineColor(ContextCompat.getColor(mContext, R.color.white_f5f5f5));

            picker.setOnDatePickListener(listener);
            picker.show();
        }

        /**
         * Makes sure the view always gets a non-null result, a non-null data object and a
         * day-detail list. When the server sent no list, it becomes a single blank entry rather
         * than an empty one. Start and end dates are always overwritten with the requested range.
         */
        public ListResultExt<RecordCoulombEntity> checkEmptyRechargeLog(String startTime, String endTime, ListResultExt<RecordCoulombEntity> result) {
            if (result == null) {
                result = new ListResultExt<>();
            }
            if (result.getData() == null) {
                result.setData(new RecordCoulombEntity(startTime, endTime));
            }
            result.getData().setStartD(startTime);
            result.getData().setEndD(endTime);

            if(result.getData().getDayDetailResponses() == null){
                List<RecordCoulombDetailEntity> recordDetailEntities = new ArrayList<>();
                RecordCoulombDetailEntity recordCoulombDetailEntity = new RecordCoulombDetailEntity();
                recordDetailEntities.add(recordCoulombDetailEntity);
                result.getData().setDayDetailResponses(recordDetailEntities);
            }

            return result;
        }
    }
    /**
     * Gets the selected range as "yyyy-MM-dd" strings, or two nulls when the range was cleared,
     * plus the calendar positions of each end.
     */
    public interface SearchCallback {
        void search(String startDate, String endDate, int startPos, int endPos);
    }
}
