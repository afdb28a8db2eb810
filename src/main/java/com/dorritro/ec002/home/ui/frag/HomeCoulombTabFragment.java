/*
 * Shows a paged, pull-to-refresh list of charge records grouped under month headers, for a date
 * range and optional user and serial-number filters. Each request goes to the presenter's
 * listCarOli with mPageIndex, the dates and both filter lists, whether it comes from getData, from
 * search or from setFilterConditions. The reply arrives in notifyRechargeLogList. That method
 * flattens it with convertData and adds the header count from getExtraItemCount to the server
 * total. updateData then replaces or appends the rows and closes the refresh layout.
 * mIsLoadMorePage must be set before each request, since it decides both the page number and
 * whether the reply replaces or extends the list.
 */
package com.dorritro.ec002.home.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dorritro.ec002.common.bean.home.HomeRecordTimeEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombDetailEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombDetailListEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombListEntity;
import com.dorritro.ec002.common.event.record.RecordEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.FragmentCoulombTabBinding;
import com.dorritro.ec002.home.ui.act.HomeChargeHistoryActivity;
import com.dorritro.ec002.home.ui.adapter.HomeCoulombAdapter;
import com.dorritro.ec002.home.ui.contract.HomeCoulombFragContract;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResultExt;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeCoulombTabFragment extends BaseBindingFragment<HomeCoulombFragContract.RecordCoulombPresenter, FragmentCoulombTabBinding>
        implements HomeCoulombFragContract.RecordCoulombView, HomeCoulombFragContract.SearchCallback{
    private HomeCoulombAdapter mAdapter;

    /**
     * Stays true until the first successful reply; while it is true, a pull-to-refresh also shows
     * the full loading view.
     */
    protected boolean mIsFirstLoad = true;
    /**
     * False means the next reply replaces the list and uses page 1; true means it is appended and
     * the page index was incremented. Every request path sets it first.
     */
    protected boolean mIsLoadMorePage = false;
    protected boolean mIsLoadDataEnd = false;
    /**
     * One-based page number of the last request; it is incremented for load-more and decremented
     * again when that load fails.
     */
    private int mPageIndex;
    private View mHeaderView;
    /**
     * Sent with every request; they stay null until initSelectDate finds a stored range or search
     * sets them.
     */
    private String mStartDate, mEndDate;
    /**
     * Both filter lists are cleared and refilled in place by setFilterConditions and passed by
     * reference with each request.
     */
    private List<String> mUserIds = new ArrayList<>();
    private List<String> mSnList = new ArrayList<>();

    static public HomeCoulombTabFragment newInstance() {
        return new HomeCoulombTabFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any RecordEvent whose isSetCarOil is true reloads the first page.
        addRxBus();
        initListView();
        showLoadingView();
    }

    @Override
    public void retryLoad() {
        mIsLoadMorePage = false;
        getData();
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, RecordEvent.class).subscribe(event -> {
            if (event.isSetCarOil()) {
                mIsLoadMorePage = false;
                getData();
            }
        }).isDisposed();
    }

    protected void initListView() {
        setRefreshHeaderStyle();
        initRecyclerView();
        initSmartRefreshLayout();
        initAdapter();

        // The header must exist before initSelectDate writes the date text into it and before the
        // scroll listener toggles its background.
        mHeaderView = getPresenter().addHeaderView(mAdapter);
        if (mIsFirstLoad) {
            showLoadingView();
        }

        // The stored range is loaded before the first getData so that the first request already
        // carries it.
        initSelectDate();
        getData();
    }

    private void setRefreshHeaderStyle() {
        (getBinding()).coulombRefreshHeader.setHeaderTvColor(getContext().getResources().getColor(R.color.white));
        (getBinding()).coulombRefreshHeader.setLoadingProgressColor(getContext().getResources().getColor(R.color.white));
    }

    private void initRecyclerView() {
        (getBinding()).coulombRvList.setLayoutManager(getLayoutManager());
        (getBinding()).coulombRvList.setHasFixedSize(true);
        (getBinding()).coulombRvList.setItemAnimator(new DefaultItemAnimator());
        (getBinding()).coulombRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the header. While it is fully visible, the host's mask and the
                // header background are hidden; once it is partly scrolled off, both are shown.
                int firstCompletelyVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The cast requires the host activity to be HomeChargeHistoryActivity, otherwise a
                // ClassCastException is thrown on the first scroll.
                if (firstCompletelyVisibleItem == 0) {
                    ((HomeChargeHistoryActivity) getActivity()).setViewMaskVisibility(View.GONE, 0);
                    mHeaderView.findViewById(R.id.iv_coulomb_header_bg).setVisibility(View.GONE);
                } else {
                    ((HomeChargeHistoryActivity) getActivity()).setViewMaskVisibility(View.VISIBLE, 0);
                    if (firstVisibleItem == 0) {
                        mHeaderView.findViewById(R.id.iv_coulomb_header_bg).setVisibility(View.VISIBLE);
                    } else {
                        mHeaderView.findViewById(R.id.iv_coulomb_header_bg).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initSmartRefreshLayout() {
        (getBinding()).coulombRefreshLayout.setEnabled(true);
        (getBinding()).coulombRefreshLayout.setEnableRefresh(true);
        (getBinding()).coulombRefreshLayout.setEnableLoadMore(true);
        (getBinding()).coulombRefreshLayout.setEnableAutoLoadMore(true);
        (getBinding()).coulombRefreshLayout.setEnableOverScrollDrag(true);
        (getBinding()).coulombRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The refresh listener always restarts at page 1, and the load-more listener moves to
            // the next page.
            if (mIsFirstLoad) {
                showLoadingView();
            }
            mIsLoadMorePage = false;
            getData();
        });
        (getBinding()).coulombRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            mIsLoadMorePage = true;
            getData();
        });
    }

    private void initAdapter() {
        mAdapter = new HomeCoulombAdapter((getBinding()).coulombRvList);
        // The adapter's own load-more is off because paging is driven only by the
        // SmartRefreshLayout listeners.
        mAdapter.setEnableLoadMore(false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public void initSelectDate() {
        // Among the stored ranges, only entries for the logged-in account with type 1 count; if
        // several match, the last one in the list wins.
        List<HomeRecordTimeEntity> list = SPManager.getInstance(getContext()).getRecordTime();
        if (!ArrayUtils.isEmpty(list)) {
            for (HomeRecordTimeEntity entity : list) {
                if (TextUtils.equals(entity.email, SPManager.getInstance(getContext()).getLoginAccount())) {
                    if (entity.type == 1) {
                        mStartDate = entity.startDate;
                        mEndDate = entity.endDate;
                    }
                }
            }
        }

        // The header text is set unless both dates are empty, so a range with one side missing is
        // still shown.
        if (!(TextUtils.isEmpty(mStartDate) && TextUtils.isEmpty(mEndDate))) {
            ((TextView) mHeaderView.findViewById(R.id.tv_coulomb_date)).setText(getString(R.string.user_selected_date_range, mStartDate, mEndDate));
        }
    }

    protected void getData() {
        // A refresh resets to page 1 and a load-more moves to the next page; notifyRechargeLogList
        // undoes the increment if that load fails.
        if (!mIsLoadMorePage) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }

        getPresenter().listCarOli(mPageIndex, mStartDate, mEndDate, mUserIds, mSnList);
    }

    @Override
    public void notifyRechargeLogList(ListResultExt<RecordCoulombEntity> recordCoulombEntityEntityListResultExt, boolean b) {
        // The server total counts only detail rows, so the header and placeholder items are added
        // to it before updateData compares it with the adapter size. For example, a total of 10
        // with 2 month headers on page 1 gives a target of 12, and the list is marked ended once
        // the adapter holds 12 items.
        if(recordCoulombEntityEntityListResultExt !=null){
            List<RecordCoulombListEntity> coulombListEntities = convertData(recordCoulombEntityEntityListResultExt);
            int extraItemCount = getExtraItemCount(recordCoulombEntityEntityListResultExt.getPageIndex(), coulombListEntities);
            updateData(recordCoulombEntityEntityListResultExt.getTotalRecords() + extraItemCount, coulombListEntities, b);

            // The header view is updated with the current page index and the raw response data
            // after the list rows have been set.
            getPresenter().setHeaderViewData(mPageIndex, mAdapter, mHeaderView, recordCoulombEntityEntityListResultExt.getData(), this);
        }else{
            // A null result goes through the overload without a total, so only the success flag
            // and list emptiness decide the end.
            updateData(null, b);
        }

        // A failed refresh replaces the content with the error view. A failed load-more keeps the
        // list, fails the footer and steps the page index back so a retry asks for the same page.
        if(!b){
            if(!mIsLoadMorePage){
                showErrorView();
            } else {
                mPageIndex--;
            }
        }
    }

    /**
     * On success, a load-more appends a non-empty list or marks the end when it is empty, and a
     * refresh replaces the data. On failure, only the refresh or load-more animation is closed as
     * failed.
     */
    private void updateData(List<RecordCoulombListEntity> list, boolean b) {
        if (b) {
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
     * The end of data is detected by an exact match between the adapter size and totalRecords. A
     * total of 0 never marks the end, so an empty result leaves load-more enabled.
     */
    private void updateData(int totalRecords, List<RecordCoulombListEntity> list, boolean b) {
        if (b) {
            showContent();
            mIsFirstLoad = false;
            if (mIsLoadMorePage) {
                if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                }

                if (totalRecords > 0 && mAdapter.getData().size() == totalRecords) {
                    markListDataEnd();
                } else {
                    finishLoadMore();
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setNewData(list);
                    // A first page that already holds every record marks the end at once, so no
                    // load-more is tried.
                    if (totalRecords > 0 && mAdapter.getData().size() == totalRecords) {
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

    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    protected void finishLoadMore(boolean success) {
        (getBinding()).coulombRefreshLayout.finishLoadMore(success);
    }

    protected void finishRefresh() {
        finishRefresh(true);
    }

    protected void finishRefresh(boolean success) {
        (getBinding()).coulombRefreshLayout.finishRefresh(success);
    }

    public void markListDataEnd() {
        // The footer text is set before finishLoadMoreWithNoMoreData so the no-more-data footer
        // shows it. Load-more stays off until resetNoMoreData, which search and
        // setFilterConditions call.
        markListDataEnd(getString(R.string.load_footer_nothing));
        mIsLoadDataEnd = true;
    }

    public void markListDataEnd(String noMoreDataText) {
        setLoadEndText(noMoreDataText);
        (getBinding()).coulombRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void setLoadEndText(String loadEndText) {
        // REFRESH_FOOTER_NOTHING is a static field, so the new text applies to every
        // ClassicsFooter in the process, not only this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = loadEndText;
    }


    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    public FragmentCoulombTabBinding initViewBinding() {
        return FragmentCoulombTabBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeCoulombFragContract.RecordCoulombPresenter createPresenter() {
        return new HomeCoulombFragContract.RecordCoulombPresenter(this);
    }

    /**
     * Flattens the response into list items: type 1 is a month header, type 2 a detail row,
     * type 3 the placeholder shown when the first page has no details.
     */
    private List<RecordCoulombListEntity> convertData(ListResultExt<RecordCoulombEntity> recordCoulombEntityEntityListResultExt) {
        // Page 1 empties the adapter's backing list in place before rows are built; updateData's
        // setNewData then installs the new list.
        List<RecordCoulombListEntity> ds = new ArrayList<>();
        if (recordCoulombEntityEntityListResultExt.getPageIndex() == 1) {
            mAdapter.getData().clear();
            // On page 1, the choice between real rows and the single type 3 placeholder depends
            // only on the first day group's detail list.
            List<RecordCoulombDetailListEntity> detailsList = recordCoulombEntityEntityListResultExt.getData().getDayDetailResponses().get(0).getDetailResponseList();

            if(detailsList!=null&&detailsList.size()>0){
                for (RecordCoulombDetailEntity coulombDetailEntity : recordCoulombEntityEntityListResultExt.getData().getDayDetailResponses()) {
                    // A month header is added only for a group with a non-empty date string; each
                    // detail of the group then becomes a type 2 row. Every item carries the server
                    // total in totalCount.
                    if (!TextUtils.isEmpty(coulombDetailEntity.getDateStr())) {
                        RecordCoulombListEntity coulombListEntity = new RecordCoulombListEntity();
                        coulombListEntity.setType(1);
                        coulombListEntity.setMonthDateStr(coulombDetailEntity.getDateStr());
                        coulombListEntity.setMonthCapacity(coulombDetailEntity.getMonthCapacity());
                        coulombListEntity.totalCount = recordCoulombEntityEntityListResultExt.getTotalRecords();
                        ds.add(coulombListEntity);
                    }

                    if (coulombDetailEntity != null && coulombDetailEntity.getDetailResponseList() != null) {
                        for (RecordCoulombDetailListEntity coulombDetailListEntity : coulombDetailEntity.getDetailResponseList()) {
                            RecordCoulombListEntity coulombListEntity = new RecordCoulombListEntity();
                            coulombListEntity.setType(2);
                            coulombListEntity.setDateStr(coulombDetailListEntity.getDateStr());
                            coulombListEntity.setTotalMinute(coulombDetailListEntity.getTotalMinute());
                            coulombListEntity.setKwCapacity(coulombDetailListEntity.getKwCapacity());
                            coulombListEntity.setKwhCapacity(coulombDetailListEntity.getKwhCapacity());
                            coulombListEntity.totalCount = recordCoulombEntityEntityListResultExt.getTotalRecords();
                            ds.add(coulombListEntity);
                        }
                    }
                }
            }else{
                RecordCoulombListEntity recordCoulombListEntity = new RecordCoulombListEntity();
                recordCoulombListEntity.setType(3);
                recordCoulombListEntity.totalCount = recordCoulombEntityEntityListResultExt.getTotalRecords();
                ds.add(recordCoulombListEntity);
            }
        } else {
            // Later pages are appended to the existing rows, so isHasTotalHeader checks the
            // adapter first. A month that spans two pages therefore keeps a single header.
            for (RecordCoulombDetailEntity coulombDetailEntity : recordCoulombEntityEntityListResultExt.getData().getDayDetailResponses()) {
                if (!TextUtils.isEmpty(coulombDetailEntity.getDateStr())) {
                    // skip the month header if an earlier page already added it
                    if (!isHasTotalHeader(coulombDetailEntity.getDateStr())) {
                        RecordCoulombListEntity coulombListEntity = new RecordCoulombListEntity();
                        coulombListEntity.setType(1);
                        coulombListEntity.setMonthDateStr(coulombDetailEntity.getDateStr());
                        coulombListEntity.setMonthCapacity(coulombDetailEntity.getMonthCapacity());
                        coulombListEntity.totalCount = recordCoulombEntityEntityListResultExt.getTotalRecords();
                        ds.add(coulombListEntity);
                    }
                }

                if (coulombDetailEntity != null && coulombDetailEntity.getDetailResponseList() != null) {
                    for (RecordCoulombDetailListEntity coulombDetailListEntity : coulombDetailEntity.getDetailResponseList()) {
                        RecordCoulombListEntity coulombListEntity = new RecordCoulombListEntity();
                        coulombListEntity.setType(2);
                        coulombListEntity.setDateStr(coulombDetailListEntity.getDateStr());
                        coulombListEntity.setTotalMinute(coulombDetailListEntity.getTotalMinute());
                        coulombListEntity.setKwCapacity(coulombDetailListEntity.getKwCapacity());
                        coulombListEntity.setKwhCapacity(coulombDetailListEntity.getKwhCapacity());
                        coulombListEntity.totalCount = recordCoulombEntityEntityListResultExt.getTotalRecords();
                        ds.add(coulombListEntity);
                    }
                }
            }
        }
        return ds;
    }

    /**
     * Whether the adapter already holds a month header for the given date.
     */
    private boolean isHasTotalHeader(String date) {
        // Linear scan over the adapter's current data; it compares only type 1 items by their
        // month string.
        for (RecordCoulombListEntity coulombListEntity : mAdapter.getData()) {
            if (coulombListEntity.getType() == 1 && date.equals(coulombListEntity.getMonthDateStr())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the items of type 1 and 3, which are not part of the server's record total.
     */
    private int getExtraItemCount(int pageIndex, List<RecordCoulombListEntity> list) {
        int extraItemCount = 0;
        // On page 1 the new list is the whole content, so headers and the placeholder are counted
        // in it alone. Later pages count types 1 and 3 already in the adapter plus the new
        // headers. For example, 2 existing headers plus 1 new one give 3, so a server total of 20
        // ends the list at 23 items.
        if (pageIndex == 1) {
            for (RecordCoulombListEntity listEntity : list) {
                if (listEntity.getType() == 1 || listEntity.getType() == 3) {
                    extraItemCount = extraItemCount + 1;
                }
            }
        } else {
            for (RecordCoulombListEntity listEntity : mAdapter.getData()) {
                if (listEntity.getType() == 1 || listEntity.getType() == 3) {
                    extraItemCount = extraItemCount + 1;
                }
            }
            for (RecordCoulombListEntity listEntity : list) {
                if (listEntity.getType() == 1) {
                    extraItemCount = extraItemCount + 1;
                }
            }
        }
        return extraItemCount;
    }

    @Override
    public void search(String startDate, String endDate, int dateIndex, int tabIndex) {
        // The given dates are stored first, and a missing side is then filled from the other: a
        // missing start becomes the first day of the end's month, a missing end becomes the last
        // day of the start's month, and with both missing the current month is used.
        mStartDate = startDate;
        mEndDate = endDate;

        mIsLoadMorePage = false;

        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            // With no dates at all, the range runs from day 1 of the current calendar month. The
            // end comes from TimeUtils for the year and month parsed out of the formatted last
            // day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            mStartDate = format.format(calendar.getTime());

            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            mEndDate = format.format(calendar.getTime());

            String[] endStr = mEndDate.split("-");
            String lastDay = TimeUtils.getLastDayOfMonth(Integer.parseInt(endStr[0]), Integer.parseInt(endStr[1]));
            mEndDate = lastDay;
        } else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Parsing expects dash-separated text with the year first and the month second; any
            // other shape throws NumberFormatException from parseInt.
            String[] endStr = endDate.split("-");
            String firstDay = TimeUtils.getFirstDayOfMonth(Integer.parseInt(endStr[0]), Integer.parseInt(endStr[1]));
            mStartDate = firstDay;
        } else if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            String[] startStr = startDate.split("-");
            String lastDay = TimeUtils.getLastDayOfMonth(Integer.parseInt(startStr[0]), Integer.parseInt(startStr[1]));
            mEndDate = lastDay;
        }

        showLoadingDialog();
        (getBinding()).coulombRefreshLayout.resetNoMoreData();
        // The page is set here rather than through getData; since mIsLoadMorePage is already
        // false, the reply replaces the list.
        mPageIndex = 1;
        // This request sends the stored user and serial filters, as later refreshes through
        // getData do.
        getPresenter().listCarOli(mPageIndex, mStartDate, mEndDate, mUserIds, mSnList);
        // The resolved range is saved through SPManager together with the date and tab indexes,
        // after the request has been sent.
        SPManager.getInstance(getContext()).updateRecordTime(mStartDate, mEndDate, 1, dateIndex, tabIndex);
    }

    /**
     * Sets the user and serial number filters and reloads the first page.
     */
    public void setFilterConditions(List<String> userIds, List<String> snList) {
        // Both lists are cleared first, so a null or empty argument removes that filter. The lists
        // are refilled in place because the same instances are passed with each request.
        mSnList.clear();
        mUserIds.clear();
        if (!ArrayUtils.isEmpty(snList)) {
            mSnList.addAll(snList);
        }
        if (!ArrayUtils.isEmpty(userIds)) {
            mUserIds.addAll(userIds);
        }
        (getBinding()).coulombRefreshLayout.resetNoMoreData();
        // Resets the end state and reloads from page 1 so that results under the old filters are
        // replaced.
        mIsLoadMorePage = false;
        getData();
    }
}
