/*
 * Shows the reply history of one feedback record passed in through the "DATA" extra and lets the
 * user close it or add to it. A pull-to-refresh, also started automatically in initData, asks
 * FeedbackViewModel for the record's detail, and the observer turns the result into the adapter's
 * list. The resolve button confirms in a popup, then updates the status, posts FeedbackEvent(1)
 * and finishes on success. An EventBus FeedbackEvent of type 3 starts the refresh again.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.adapter.FeedbackDetailAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.feedback.dialog.FeedbackCommonDialog
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 反馈意见 已反馈记录
 */
class FeedbackLogDetailActivity : BaseActivity(){

    private var dataBean: FeedbackLogBean.DataBean ?= null
    private val recyclerView  by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val smartRefreshLayout  by lazy { findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout) }
    private val llBottom  by lazy { findViewById<ConstraintLayout>(R.id.lly_bottom) }
    private val tvContinue  by lazy { findViewById<TextView>(R.id.tv_continue) }
    private val tvResolved  by lazy { findViewById<TextView>(R.id.tv_resolved) }

    private val viewModel: FeedbackViewModel by viewModels()
    private var logAdapter: FeedbackDetailAdapter?=null

    override fun init() {
        setContentView(R.layout.activity_feedback_detail)
    }

    override fun initView() {
        //标题
        setLeftTitle(R.string.lms_user_feedback_user_title)
        setStatusBar(findViewById(R.id.tb_top_view))
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        logAdapter = FeedbackDetailAdapter(supportFragmentManager)
        recyclerView.adapter = logAdapter
        initListener()
    }

    override fun initData() {
        // Stays null when the extra is missing; the refresh handler and both buttons then do
        // nothing.
        dataBean = intent.getSerializableExtra("DATA") as FeedbackLogBean.DataBean?
        smartRefreshLayout.autoRefresh()
        viewModel.feedbackDetailResult.observe(this, Observer {
            // Stops the refresh spinner before the null check, so a null result still ends the
            // refresh.
            smartRefreshLayout.finishRefresh()
            if(it!=null){
                val tempList = ArrayList<FeedbackLogDetailBean.InteractionsData>()
                // The original submission is turned into the first list entry with interactionType
                // 2, carrying its text, time and attached files.
                val interactionsData = FeedbackLogDetailBean.InteractionsData()
                interactionsData.createTime = it.createTime
                interactionsData.content = it.content
                interactionsData.interactionType = 2
                interactionsData.ossFiles = it.enclosureOss    //文件
                tempList.add(interactionsData)
                if(it.interactions!=null){
                    tempList.addAll(it.interactions!!)
                }
                //设置反馈答复处理 状态
                tempList[tempList.size-1].type = dataBean?.feedbackStatus ?: 1
                logAdapter?.setNewData(tempList)
                // Status 2 always hides the bottom bar. Otherwise the bar shows only when at least
                // one reply exists: submission plus one reply gives size 2, so it is VISIBLE.
                if(dataBean?.feedbackStatus==2){
                    llBottom.visibility = View.GONE
                } else {
                    llBottom.visibility = if(tempList.size<=1) View.GONE else View.VISIBLE
                }
            }
        })
        viewModel.updateFeedbackStatusResult.observe(this, Observer {
            // Always clears the loading dialog opened in the confirm callback. A false result
            // leaves the screen open.
            lmsDialogDismiss()
            if(it){
                EventBus.getDefault().post(FeedbackEvent(1))
                finish()
            }
        })
    }

    fun initListener(){
        tvResolved.setOnClickListener{
            val dialog = FeedbackCommonDialog(mContext, {
                dataBean?.let {
                    // Shown before the status request; the updateFeedbackStatusResult observer
                    // dismisses it.
                    lmsLoadDialog.show()
                    viewModel.updateFeedbackStatus(it.id, 2)
                }
            }, getString(R.string.dialog_prompt),
                getString(R.string.lms_dialog_feedback_content),
                getString(R.string.lms_app_cancel),
                getString(R.string.lms_dialog_feedback_right_finish))
            XPopup.Builder(mContext).asCustom(dialog).show()
        }
        tvContinue.setOnClickListener{
            dataBean?.let {
                // Passes the same record on so the follow-up screen knows which feedback it
                // continues.
                val intent = Intent(this, FeedbackAgainActivity::class.java)
                intent.putExtra("DATA", it)
                startActivity(intent)
            }
        }
        //上下刷新
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener(){
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                dataBean?.let {
                    viewModel.feedbackDetail(it.id)
                }
            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLayout(bean: FeedbackEvent) {
        // Other event types are ignored here.
        if(bean.type==3) smartRefreshLayout.autoRefresh()
    }
}
