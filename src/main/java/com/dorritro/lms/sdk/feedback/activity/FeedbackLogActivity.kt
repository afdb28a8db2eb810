/*
 * Shows the user's feedback records in two pager tabs, in progress and completed, and lets the
 * user select records and delete them in a batch. Selecting a tab sets mCurrentFrag, which the
 * toolbar actions then act on. Clicks change the shared mIsEdit and mIsSelectAll flags, and
 * refreshView pushes those flags into the current fragment and the toolbar. A confirmed delete
 * goes through FeedbackViewModel, and its observer removes the selected items and leaves edit
 * mode. A FeedbackEvent of type 2 from EventBus recomputes the select-all state.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.dialog.FeedbackCommonDialog
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.weiget.TToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackLogActivity : BaseActivity(), View.OnClickListener {
    /**
     * Edit and select-all state is kept once for the whole activity, not per tab, so switching
     * tabs resets it.
     */
    private var mIsEdit = false
    private var mIsSelectAll = false

    private val viewPage by lazy { findViewById<ViewPager2>(R.id.viewPage) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tab_feedback) }
    private val ivRight by lazy { findViewById<ImageView>(R.id.iv_right) }
    private val tvMenu by lazy { findViewById<TextView>(R.id.tv_save) }

    private val rlySelect by lazy { findViewById<RelativeLayout>(R.id.rly_select) }
    private val ivSelectAll by lazy { findViewById<ImageView>(R.id.iv_select_all) }
    private val tvDelete by lazy { findViewById<TextView>(R.id.tv_delete) }
    private val llySelectAll by lazy { findViewById<LinearLayout>(R.id.lly_select_all) }

    private var mFragmentTitleList: MutableList<CharSequence>  = mutableListOf()
    private var mFragmentList: MutableList<Fragment>  = mutableListOf()
     /**
      * Fragment of the selected tab, which every toolbar action targets; it is null until initView
      * runs.
      */
     var mCurrentFrag: FeedbackLogFragment?=null
    private val viewModel: FeedbackViewModel by viewModels()
    override fun init() {
        setContentView(R.layout.activity_feedback_log)
    }

    override fun initView() {
        setLeftTitle(R.string.lms_user_my_feedback)
        setStatusBar(findViewById<View>(R.id.tb_top_view))
        ivRight.setImageResource(R.mipmap.ic_feedback_edit)
        tvMenu.setText(R.string.lms_app_cancel)
        ivRight.visibility = View.GONE
        tvMenu.visibility = View.GONE

        mFragmentTitleList = arrayListOf(
            getString(R.string.lms_tab_feedback_progress),
            getString(R.string.lms_tab_feedback_completed)
        )
        // After recreation the pager reattaches the restored pages, so those are reused here.
        mFragmentList = arrayListOf(
            supportFragmentManager.findFragmentByTag("f0") ?: FeedbackLogFragment.newInstance(FeedbackLogFragment.TYPE_PROGRESS),
            supportFragmentManager.findFragmentByTag("f1") ?: FeedbackLogFragment.newInstance(FeedbackLogFragment.TYPE_COMPLETED)
        )
        viewPage.adapter = VpFragmentAdapter(supportFragmentManager, lifecycle)
        // With only two pages, this limit keeps both fragments created, so switching tabs does not
        // rebuild them.
        viewPage.offscreenPageLimit = 4

        TabLayoutMediator(tabLayout, viewPage) { tab, position ->
            tab.text = mFragmentTitleList.get(position)
        }.attach()
        // Page 0 is the tab selected by default; the tab listener updates this value after that.
        mCurrentFrag = mFragmentList.get(0) as FeedbackLogFragment
        initListener()
    }

    override fun initData() {
        viewModel.deleteFeedbackResult.observe(this) {
            lmsDialogDismiss()
            if (it) {
                mCurrentFrag?.deleteSelectItem()
                // Clicking tvMenu runs the tv_save branch of onClick, which leaves edit mode and
                // refreshes the toolbar; this works even while tvMenu is hidden.
                tvMenu.performClick()
                TToast.shortToast(mContext, getString(R.string.lms_test_results_delete_success))
            }
        }
    }

    private fun initListener() {
        ivRight.setOnClickListener(this)
        tvMenu.setOnClickListener(this)
        llySelectAll.setOnClickListener(this)
        tvDelete.setOnClickListener(this)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mCurrentFrag = mFragmentList.get(tab.position) as FeedbackLogFragment
                // Select-all is recomputed for the newly shown fragment before edit mode is left,
                // so the icon matches that fragment's selection.
                getSelectStatus()
                tvMenu.performClick()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_right -> {
                mIsEdit = true
                refreshView()
            }
            R.id.tv_save -> {
                mIsEdit = false
                refreshView()
            }
            R.id.lly_select_all -> {
                mIsSelectAll = !mIsSelectAll
                mCurrentFrag?.setSelectAll(mIsSelectAll)
                refreshView()
            }
            R.id.tv_delete -> {
                // With nothing selected, delete does nothing and no dialog opens.
                if (mCurrentFrag!!.getSelectItemCount() <= 0) {
                    return
                }
                // The ids are copied now, so the dialog callback deletes exactly the rows that
                // were selected when it opened.
                val itemIds = arrayListOf<Int>()
                val selectIds = mCurrentFrag!!.getSelectItems()
                selectIds.forEach {
                    itemIds.add(it.id)
                }
                // The callback shows the loading dialog and asks the view model to delete; the
                // outcome comes back through the deleteFeedbackResult observer in initData.
                val deleteCommonDialog = FeedbackCommonDialog(mContext, {
                    lmsLoadDialog.show()
                    viewModel.deleteBatchFeedback(itemIds)
                },
                    getString(R.string.lms_appointment_log_delete),
                    getString(R.string.lms_app_cancel),
                    getString(R.string.lms_app_confirm)
                )
                XPopup.Builder(mContext).asCustom(deleteCommonDialog).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshView() {
        if (mIsEdit) {
            ivRight.visibility = View.GONE
            tvMenu.visibility = View.VISIBLE
            rlySelect.visibility = View.VISIBLE
        } else {
            ivRight.visibility = View.VISIBLE
            tvMenu.visibility = View.GONE
            rlySelect.visibility = View.GONE
        }
        mCurrentFrag?.setEdit(mIsEdit)
        // This re-applies the check icon so it follows the flag.
        setIsSelectAll(mIsSelectAll)
        val selectCount = mCurrentFrag?.getSelectItemCount()
        if (selectCount != null) {
            tvDelete.isEnabled = selectCount > 0
            // For example, 3 selected rows give the delete label followed by "(3)", and 0 selected
            // rows disable the button.
            tvDelete.text = getString(R.string.lms_report_delete) + "($selectCount)"
        }
        // This runs last, so it can hide the edit icon that the else branch above just made
        // visible.
        setRlyEditVisible()
    }


    /**
     * Outside edit mode, the edit icon shows only when the current list has rows: a size of 0
     * gives GONE.
     */
    fun setRlyEditVisible() {
        if (mCurrentFrag != null) {
            if (mCurrentFrag?.getAdapter() != null) {
                if (mIsEdit) {
                    ivRight.visibility = View.GONE
                } else {
                    val size= mCurrentFrag?.getAdapter()!!.getData().size
                    ivRight.visibility=if(size>0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * If the page is in edit mode, this clears both flags and leaves edit mode; the tv_save branch
     * then refreshes with select-all off.
     */
    fun activeRefresh() {
        if (mCurrentFrag != null) {
            if (mCurrentFrag?.getAdapter() != null) {
                if (mIsEdit) {
                    mIsEdit = false
                    mIsSelectAll = false
                    tvMenu.performClick()
                }
            }
        }
    }

    private fun setIsSelectAll(isSelectAll: Boolean) {
        mIsSelectAll = isSelectAll
        ivSelectAll.setImageResource(if (mIsSelectAll) R.mipmap.img_device_selected else R.mipmap.img_device_uncheck)
    }

    /**
     * EventBus delivers this on the main thread. Only type 2 is handled: select-all becomes true
     * when the selected count equals the row count, for example 3 of 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLayout(bean: FeedbackEvent) {
        if (bean.type == 2) {
            if (bean.type == 2) {
                mIsSelectAll =
                    mCurrentFrag!!.getSelectItemCount() == mCurrentFrag!!.getAdapter().getData().size
                refreshView()
            }
        }
    }

    /**
     * This only updates the flag and leaves the view unchanged; an empty list (0 of 0) counts as
     * all selected.
     */
    fun getSelectStatus() {
        val selectItemCount = mCurrentFrag?.getSelectItemCount()
        mIsSelectAll = selectItemCount == mCurrentFrag?.getAdapter()?.getData()?.size
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, which by default is the
     * position; that is why initView looks up "f0" and "f1".
     */
    private inner class VpFragmentAdapter(fa: FragmentManager, lifecycle: Lifecycle) :
            FragmentStateAdapter(fa, lifecycle) {
        override fun getItemCount() = mFragmentTitleList.size

        /**
         * This returns the prebuilt instance rather than a new one, so the activity and the pager
         * share the same fragment objects.
         */
        override fun createFragment(position: Int) = mFragmentList[position]
    }
}
