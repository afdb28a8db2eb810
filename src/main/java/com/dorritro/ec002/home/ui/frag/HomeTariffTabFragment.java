/*
 * Shows a paged, pull-to-refresh list of electricity cost records under a summary header, for a
 * date range and optional user and SN filters. Every fetch goes through the presenter's
 * listPowerCost with the page index, the two dates and the two filter lists. The presenter answers
 * through notifyRechargeLogList, which feeds one of the updateData overloads and then has the
 * presenter fill the header. mIsLoadMorePage decides whether a response replaces the list and ends
 * the refresh, or is appended and ends the load-more. The range starts from saved preferences;
 * search and setFilterConditions reset to page 1 and fetch again.
 */
package com.dorritro.ec002.home.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dorritro.ec002.common.bean.home.HomeRecordTimeEntity;
import com.dorritro.ec002.common.bean.record.RecordTariffEntity;
import com.dorritro.ec002.common.bean.record.RecordTariffListEntity;
import com.dorritro.ec002.common.event.record.RecordEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.FragmentTariffTabBinding;
import com.dorritro.ec002.home.ui.act.HomeChargeHistoryActivity;
import com.dorritro.ec002.home.ui.adapter.HomeTariffAdapter;
import com.dorritro.ec002.home.ui.contract.HomeTariffFragContract.RecordTariffPresenter;
import com.dorritro.ec002.home.ui.contract.HomeTariffFragContract.RecordTariffView;
import com.dorritro.ec002.home.ui.contract.HomeTariffFragContract.SearchCallback;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResultExt;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页 - 用电金额
 */
public class HomeTariffTabFragment
                extends BaseBindingFragment<RecordTariffPresenter, FragmentTariffTabBinding>
                implements RecordTariffView, SearchCallback {

    /** 是否是首次加载数据 */
    protected boolean mIsFirstLoad = true;

    /* 是否为上拉加载更多 */
    protected boolean mIsLoadMorePage = false;

    /* 上拉加载结束 */
    protected boolean mIsLoadDataEnd = false;

    /**
     * Created in initAdapter before the header is attached; on a refresh its data is replaced, and
     * on a load-more it is appended to.
     */
    private HomeTariffAdapter mAdapter;

    /**
     * One-based page of the latest request: set to 1 for a refresh, raised by one for a load-more,
     * and stepped back by one when a load-more fails.
     */
    private int mPageIndex;

    /**
     * Header returned by the presenter; it holds the date label and the background image that the
     * scroll listener shows and hides.
     */
    private View mHeaderView;

    /**
     * search splits these on '-' and expects year first and month second, so they must be in
     * year-month-day form once set.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Cleared and refilled in place by setFilterConditions, never reassigned, so each request gets
     * these same instances.
     */
    private List<String> mUserIds = new ArrayList<>();
    private List<String> mSnList = new ArrayList<>();

    public static HomeTariffTabFragment newInstance() {
        return new HomeTariffTabFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A RecordEvent with isSetCarOil set reloads the list from page 1 with the current range
        // and filters.
        addRxBus();
        // This also sends the first request, so the list starts loading as soon as the view
        // exists.
        initListView();
        showLoadingView();
    }

    @Override
    public FragmentTariffTabBinding initViewBinding() {
        return FragmentTariffTabBinding.inflate(getLayoutInflater());
    }

    @Override
    protected RecordTariffPresenter createPresenter() {
        return new RecordTariffPresenter(this);
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, RecordEvent.class).subscribe(recordEvent -> {
            if (recordEvent.isSetCarOil()){
                mIsLoadMorePage = false;
                getData();
            }
        }).isDisposed();
    }

    @Override
    public void retryLoad() {
        // Retry from the error view always starts again at page 1.
        mIsLoadMorePage = false;
        getData();
    }

    protected void initListView() {
        setRefreshHeaderStyle();
        initRecyclerView();
        initSmartRefreshLayout();
        initAdapter();
        // The adapter must exist before this call, and the header must exist before initSelectDate
        // writes the date label into it.
        mHeaderView = getPresenter().addHeaderView(mAdapter);
        if (mIsFirstLoad) {//一进页面自动加载数据
            showLoadingView();
        }
        // The saved range is read before getData, so the first request already uses it.
        initSelectDate();
        getData();
    }

    private void setRefreshHeaderStyle() {
        // Header text and progress spinner are white.
        getBinding().tariffRefreshHeader.setHeaderTvColor(getContext().getResources().getColor(R.color.white));
        getBinding().tariffRefreshHeader.setLoadingProgressColor(getContext().getResources().getColor(R.color.white));
    }

    private void initRecyclerView() {
        getBinding().tariffRvList.setLayoutManager(getLayoutManager());
        getBinding().tariffRvList.setHasFixedSize(true);
        getBinding().tariffRvList.setItemAnimator(new DefaultItemAnimator());
        getBinding().tariffRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because getLayoutManager builds a LinearLayoutManager.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstItemPosition1 = layoutManager.findFirstCompletelyVisibleItemPosition();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // A fully visible header hides the host's mask and the header background; once it
                // scrolls even partly away, both are shown. The host activity must be a
                // HomeChargeHistoryActivity for these casts.
                if (firstItemPosition1 == 0) {
                    //第一条完全显示的是头部
                    ((HomeChargeHistoryActivity)getActivity()).setViewMaskVisibility(View.GONE,1);
                    mHeaderView.findViewById(R.id.iv_tariff_header_bg).setVisibility(View.GONE);

                } else {
                    //显示遮罩层
                    ((HomeChargeHistoryActivity)getActivity()).setViewMaskVisibility(View.VISIBLE,1);
                    if (firstItemPosition==0){
                        // 头部仅部分可见
                        mHeaderView.findViewById(R.id.iv_tariff_header_bg).setVisibility(View.VISIBLE);
                    }else {
                        mHeaderView.findViewById(R.id.iv_tariff_header_bg).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 刷新控件初始化
     */
    private void initSmartRefreshLayout() {
        getBinding().tariffRefreshLayout.setEnabled(true);
        getBinding().tariffRefreshLayout.setEnableRefresh(true); //是否启用下拉刷新功能
        getBinding().tariffRefreshLayout.setEnableLoadMore(true); //是否启用上拉加载功能
        getBinding().tariffRefreshLayout.setEnableAutoLoadMore(true); //是否在滚动到底部时自动加载更多
        getBinding().tariffRefreshLayout.setEnableOverScrollDrag(true);  //是否启用越界拖动（仿苹果效果）
        // Pull-to-refresh goes back to page 1; load-more sets the flag so getData moves to the
        // next page.
        getBinding().tariffRefreshLayout.setOnRefreshListener(refreshLayout -> {

            if (mIsFirstLoad) {
                showLoadingView();
            }
            mIsLoadMorePage = false;
            getData();
        });

        getBinding().tariffRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mIsLoadMorePage = true;
            getData();
        });
    }

    private void initAdapter() {
        mAdapter = new HomeTariffAdapter(getBinding().tariffRvList);
        // The adapter's own load-more is off; paging is driven only by the refresh layout.
        mAdapter.setEnableLoadMore(false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public void initSelectDate(){
        // Of the saved ranges, the last one whose email equals the logged-in account and whose
        // type is 2 wins. If none match, the dates stay as they were and the label is left
        // untouched.
        List<HomeRecordTimeEntity> listDate2 = SPManager.getInstance(getContext()).getRecordTime();
        if (!ArrayUtils.isEmpty(listDate2)){
            for(HomeRecordTimeEntity dateBean : listDate2){
                if (TextUtils.equals(dateBean.email,SPManager.getInstance(getContext()).getLoginAccount())&&dateBean.type==2){
                    mStartDate = dateBean.startDate;
                    mEndDate = dateBean.endDate;

                }
            }
        }
        // The label is written when at least one end of the range is set.
        if (!TextUtils.isEmpty(mStartDate)||!TextUtils.isEmpty(mEndDate)){
            ((TextView)mHeaderView.findViewById(R.id.tv_tariff_date)).setText(getString(R.string.user_selected_date_range,mStartDate,mEndDate));
        }

    }

    /**
     * For example, after pages 1 and 2 have loaded, a load-more asks for page 3, and any other
     * call asks for page 1.
     */
    private void getData() {
        if (!mIsLoadMorePage) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        getPresenter().listPowerCost(mPageIndex,mStartDate,mEndDate,mUserIds,mSnList);
    }

    @Override
    public void notifyRechargeLogList(@Nullable ListResultExt<RecordTariffEntity> recordTariffEntity, boolean success) {
        // convertData stamps each row with the response's unit and order total, and totalRecords
        // is used to detect the end of paging.
        if (recordTariffEntity != null) {
            updateData(recordTariffEntity.getTotalRecords(),convertData(recordTariffEntity.getData().getTotalOrders(),recordTariffEntity.getData().getPowerDetailResponses(),recordTariffEntity.getData().getUnit()), success);
            // The header is filled after the list, so the presenter sees the updated adapter
            // together with the page just loaded.
            getPresenter().setHeaderViewData(mPageIndex,mAdapter,mHeaderView,recordTariffEntity.getData(),this);
        } else {
            updateData(null, success);
        }
        // A failed first page shows the error view. A failed load-more steps the page back, so if
        // page 3 fails the index returns to 2 and the next load-more asks for page 3 again.
        if (!success && !mIsLoadMorePage){
            showErrorView();
        } else if (!success) {
            mPageIndex--;
        }
    }

    /**
     * Used when the response is null, so there is no total; an empty load-more page is what marks
     * the end here.
     */
    private void updateData(List<RecordTariffListEntity> list, boolean success) {
        if (success) {
            showContent();
            mIsFirstLoad = false;
            if (mIsLoadMorePage) {
                if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                    finishLoadMore();
                } else {
                    markListDataEnd();
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setNewData(list);
                }
                finishRefresh();
            }
        } else {
            if (mIsLoadMorePage) {
                finishLoadMore(false);
            } else {
                finishRefresh(false);
            }
        }

    }


    /**
     * The end is found by comparing the adapter's size with totalRecords. With 25 records in pages
     * of 10, page 3 brings the adapter to 25 and the end footer is shown. When totalRecords is 0,
     * the end is never marked by count.
     */
    private void updateData(int totalRecords,List<RecordTariffListEntity> list, boolean success) {
        if (success) {
            showContent();
            mIsFirstLoad = false;
            if (mIsLoadMorePage) {
                if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                }
                if (totalRecords>0 && mAdapter.getData().size() == totalRecords){
                    markListDataEnd();
                }else {
                    finishLoadMore();
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setNewData(list);
                    // A first page that already holds every record shows the end footer at once.
                    if (totalRecords>0 && mAdapter.getData().size() == totalRecords){
                        markListDataEnd();
                    }
                }
                finishRefresh();
            }
        } else {
            if (mIsLoadMorePage) {
                finishLoadMore(false);
            } else {
                finishRefresh(false);
            }
        }

    }




    /**
     *  加载更多控件完成加载
     */
    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     *  加载更多控件完成加载
     * @param b 是否加载成功
     */
    protected void finishLoadMore(boolean b) {
        // Passing false lets the layout end its load-more animation as failed.
        getBinding().tariffRefreshLayout.finishLoadMore(b);
    }

    /**
     *  刷新控件完成刷新
     */
    protected void finishRefresh() {
        finishRefresh(true);
    }

    /**
     *  刷新控件完成刷新
     * @param b 是否刷新成功
     */
    protected void finishRefresh(boolean b) {
        // Passing false lets the layout end its refresh animation as failed.
        getBinding().tariffRefreshLayout.finishRefresh(b);
    }

    /**
     *  分页加载数据结束
     */
    public void markListDataEnd() {
        // Uses the app's standard no-more-data text.
        markListDataEnd(getString(R.string.load_footer_nothing));
        mIsLoadDataEnd = true;
    }

    /**
     * 分页加载数据结束
     * @param endMsg 自定义提示文字
     */
    public void markListDataEnd(String endMsg) {
        setLoadEndText(endMsg);//设置无数据的提示文字
        // search and setFilterConditions call resetNoMoreData, which lets load-more fire again.
        getBinding().tariffRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
    }


    /**
     * 设置分页加载结束的提示文字
     * @param text 自定义提示文字
     */
    public void setLoadEndText(String text){
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // only this list.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = text;
    }

    /**
     * 为每条记录填充单位和订单总数
     */
    private List<RecordTariffListEntity> convertData(int totalRecords,List<RecordTariffListEntity> listEntity,String unit){
        // Rows are changed in place and the same list is returned; a null or empty list is
        // returned unchanged.
        if (listEntity != null && listEntity.size() > 0) {
            for (RecordTariffListEntity entity : listEntity) {
               entity.setUnit(unit);
               entity.totalCount = totalRecords;
            }
        }
        return listEntity;
    }

    @Override
    public void search(String startDate,String endDate ,int type,int charge) {
        mStartDate = startDate;
        mEndDate = endDate;
        // With both ends empty, the range becomes the current month. The start is day 1, and the
        // end is set again from TimeUtils.getLastDayOfMonth, using the year and month parsed from
        // the formatted string.
        if (TextUtils.isEmpty(startDate)&&TextUtils.isEmpty(endDate)){
            String evTime = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(evTime);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 0);
            c.set(Calendar.DAY_OF_MONTH, 1);
            mStartDate = simpleDateFormat.format(c.getTime());
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            mEndDate = simpleDateFormat.format(c.getTime());
            String lastDate = mEndDate;
            String [] lastDates = lastDate.split("-");
            int month = Integer.parseInt(lastDates[1]);
            int year = Integer.parseInt(lastDates[0]);
            int monthEndDay = month;
            mEndDate = TimeUtils.getLastDayOfMonth(year, monthEndDay);
        }else if (TextUtils.isEmpty(startDate)&&!TextUtils.isEmpty(endDate)){
            String lastDate = endDate;
            String [] lastDates = lastDate.split("-");
            int month = Integer.parseInt(lastDates[1]);
            int year = Integer.parseInt(lastDates[0]);
            mStartDate = TimeUtils.getFirstDayOfMonth(year, month);
        }else if (!TextUtils.isEmpty(startDate)&&TextUtils.isEmpty(endDate)) {
            String lastDate = startDate;
            String[] lastDates = lastDate.split("-");
            int month = Integer.parseInt(lastDates[1]);
            int year = Integer.parseInt(lastDates[0]);
            int monthEndDay = month;
            mEndDate = TimeUtils.getLastDayOfMonth(year, monthEndDay);
        }

        // Shows a dialog rather than the page loading view, and clears any earlier no-more-data
        // state so paging works again for the new range.
        showLoadingDialog();
        getBinding().tariffRefreshLayout.resetNoMoreData();
        mIsLoadMorePage = false;
        mPageIndex = 1;
        // This request sends the current user and SN filters, as load-more does.
        getPresenter().listPowerCost(mPageIndex,mStartDate,mEndDate,mUserIds,mSnList);
        // Saves the resolved range rather than the raw arguments, so empty inputs are stored as
        // the derived month bounds.
        SPManager.getInstance(getContext()).updateRecordTime(mStartDate,mEndDate,2,type,charge);
    }

    public void setFilterConditions(List<String> userIds, List<String> snList){
        // Both lists are cleared first so earlier filters never build up; a null or empty argument
        // leaves that filter empty.
        mSnList.clear();
        mUserIds.clear();
        if (!ArrayUtils.isEmpty(userIds)){
            mUserIds.addAll(userIds);
        }
        if (!ArrayUtils.isEmpty(snList)){
            mSnList.addAll(snList);
        }
        // As in search, the no-more-data state is cleared and the list reloads from page 1 with
        // the new filters.
        getBinding().tariffRefreshLayout.resetNoMoreData();
        mIsLoadMorePage = false;
        getData();
    }
}
