/*
 * Collects a feedback report (subject, problem type, description, up to three attachments and an
 * optional log archive) and sends it through FeedbackViewModel. The attachment list
 * mFeedbackPhotos is kept ending with one "add" placeholder while fewer than three real files
 * exist. Pressing submit posts event 10001 on EventBus, and submission continues in onMessageEvent
 * when event 10002 brings the archive's path and secret. submit then uploads pending attachments
 * one per round trip, re-entering through the uploadImageResult observer. It finally calls
 * addFeedback, whose result swaps the form for a success view.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.bean.FeedBackBean
import com.dorritro.lms.sdk.feedback.LMSFBConstants
import com.dorritro.lms.sdk.feedback.adapter.FeedbackPhotoAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean
import com.dorritro.lms.sdk.feedback.dialog.PickerDialog
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.helper.PermissionsRequester
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.weiget.TToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener for the form views and as the adapter's child-click listener for
 * attachment thumbnails and their delete buttons.
 */
class FeedbackActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    companion object {
        /**
         * Intent extra key used both to read this screen's FeedBackBean and to pass it on to
         * FeedBackZipLogActivity.
         */
        const val FEEDBACKBEAN = "FeedBackBean"
        /**
         * Extra key under which the log picker returns the chosen ZipFileInfoBean.
         */
        const val ZIPFILEINFOBEAN = "ZipFileInfoBean"
        val TAG = "FeedbackActivity"
    }

    /**
     * Each lazy lookup runs findViewById on first access, so none of these views may be touched
     * before setContentView in init.
     */
    private val ivRight: ImageView by lazy { findViewById(R.id.iv_right) }
    private val tvSubject: TextView by lazy { findViewById(R.id.tv_subject) }
    private val etSubject: TextView by lazy { findViewById(R.id.et_subject) }
    private val tvFeedbackTypeTitle: TextView by lazy { findViewById(R.id.tv_feedback_type_title) }
    private val etContent: TextView by lazy { findViewById(R.id.et_feedback_content) }
    private val tvIssueDescription: TextView by lazy { findViewById(R.id.tv_issue_description) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val tvType: TextView by lazy { findViewById(R.id.tv_feedback_type) }
    private val tvWords: TextView by lazy { findViewById(R.id.tv_words) }
    private val btnSubmit: TextView by lazy { findViewById(R.id.btn_submit) }
    private val nsvFeedback: NestedScrollView by lazy { findViewById(R.id.nsv_feedback) }
    private val clSubmitSuccess: ConstraintLayout by lazy { findViewById(R.id.cl_submit_success) }
    private val tvFileNum: TextView by lazy { findViewById(R.id.tv_file_num) }
    private val ivDelete: ImageView by lazy { findViewById(R.id.iv_delete) }
    private val llFeedbackType: LinearLayout by lazy { findViewById(R.id.rly_feedback_type) }
    private val linear_log: LinearLayout by lazy { findViewById(R.id.linear_log) }
    private val tv_log_name: TextView by lazy { findViewById(R.id.tv_log_name) }
    private val viewModel: FeedbackViewModel by viewModels()
    var mPhotoAdapter: FeedbackPhotoAdapter? = null
    private var mFeedbackType: ParamsEntity? = null
    /**
     * Attachments shown by mPhotoAdapter; real entries carry type 0 for images and 1 for anything
     * else, and the placeholder has isAdd set.
     */
    var mFeedbackPhotos: ArrayList<FeedBackPhotoBean> = arrayListOf()
    /**
     * Problem types offered by the picker, which receives this list and reports an index into it.
     */
    private var params: List<ParamsEntity> = listOf()


    /**
     * Launcher for the system file picker; its callback checks the file size and appends the file
     * to the attachment list.
     */
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? =
        null


    private val READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES
    private val READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO


    // Media read permissions required on Android 13 and above
    private val mReadPermissions13 =
        arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)

    /**
     * Launcher for FeedBackZipLogActivity; its callback records the chosen log archive.
     */
    private var logIntentActivityResultLauncher: ActivityResultLauncher<Intent>? =
        null

    /**
     * Sets the layout and registers both result launchers during creation, because the Activity
     * Result API refuses registration once the activity has reached the started state.
     */
    override fun init() {
        setContentView(R.layout.activity_feedback)
        intentActivityResultLauncher =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                val intent = result.data
                if (null != intent && result.resultCode == RESULT_OK) {
                    lmsLoadDialog.show()

                    // Resolution runs in a coroutine: getFilePath does the lookup on the IO
                    // dispatcher and the rest resumes on the main thread to update views.
                    GlobalScope.launch(Dispatchers.Main) {
                        var path: String?
                        val uri = intent.data
                        // A result without a data uri yields a null path, so the dialog closes and
                        // nothing is added.
                        path = if (uri == null) {
                            null
                        } else {
                            getFilePath(this@FeedbackActivity, uri)
                        }
                        lmsLoadDialog.dismiss()
                        if (TextUtils.isEmpty(path)) {
                            return@launch
                        }
                        val size = FileUtil.getFileLength(path)
                        var type = 0
                        if (FileUtil.isImageFile(path)) {
                            type = 0
                            // Images above 10 * 1024 * 1024 = 10,485,760 bytes are refused with a
                            // toast; a 12 MB photo is rejected, a 9 MB one is added.
                            if (size > 10 * 1024 * 1024) {
                                TToast.shortToast(mContext, R.string.lms_feedback_picture_limit)
                            } else {
                                mFeedbackPhotos.add(FeedBackPhotoBean(uri, null, type, false))
                            }
                        } else {
                            // Videos are limited to 300 MB
                            type = 1
                            // 3 * 100 * 1024 * 1024 = 314,572,800 bytes; every file not recognised
                            // as an image takes this branch with type 1.
                            if(size > 3 * 100 * 1024 * 1024){
                                TToast.shortToast(mContext, R.string.lms_feedback_video_limit)
                            }else{
                                mFeedbackPhotos.add(FeedBackPhotoBean(uri, null, type, false))
                            }
                        }
                        // The new file was appended after the placeholder; addPhotoItem moves the
                        // placeholder back to the end or drops it once three files exist, then the
                        // count and list are refreshed.
                        addPhotoItem()
                        updateFileNum()
                        mPhotoAdapter!!.notifyDataSetChanged()
                    }
                }
            }

        logIntentActivityResultLauncher =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                val intent = result.data
                if (null != intent && result.resultCode == RESULT_OK) {
                    // Stores the chosen archive for later use, and its name replaces the log
                    // label.
                    zipFileInfoBean =
                        intent.getSerializableExtra(ZIPFILEINFOBEAN) as ZipFileInfoBean
                    TLog.w(
                        "bcf",
                        TAG + "--zipFileInfoBean=" + GsonUtils.toJson(zipFileInfoBean)
                    )
                    if (zipFileInfoBean != null) {
                        tv_log_name.text = zipFileInfoBean!!.name
                        if (feedBackBean != null) {
                            // The archive path is broadcast as event 10000 only when the incoming
                            // FeedBackBean names a non-empty feedback folder.
                            if (!TextUtils.isEmpty(feedBackBean!!.feedbackFolderPath)) {
                                val path = zipFileInfoBean!!.path
                                val targetPath = feedBackBean!!.feedbackFolderPath
                                TLog.w(
                                    "bcf",
                                    "$TAG--\u65e5\u5fd7\u6587\u4ef6\u8def\u5f84=$path--\u76ee\u6807\u8def\u5f84=$targetPath"
                                )
                                EventBus.getDefault()
                                    .post(LMSFBConstants(10000, zipFileInfoBean!!.path))
                            }
                        }
                    }
                }
            }
    }


    override fun initTitle() {
        setStatusBar(findViewById(R.id.tb_top_view))
        setLeftTitle(R.string.lms_label_user_feedback)
    }

    override fun initView() {
        // Each label gets its text in one colour followed by " *" in the error colour, marking the
        // three fields that check() requires.
        SpanUtils.with(tvSubject)
            .append(getString(R.string.lms_user_feedback_subject))
            .setForegroundColor(ContextCompat.getColor(this, R.color.lms_color_333))
            .append(" *")
            .setForegroundColor(ContextCompat.getColor(this, R.color.lms_color_error))
            .create()

        SpanUtils.with(tvFeedbackTypeTitle)
            .append(getString(R.string.lms_user_feedback_type))
            .setForegroundColor(ContextCompat.getColor(this, R.color.lms_color_333))
            .append(" *")
            .setForegroundColor(ContextCompat.getColor(this, R.color.lms_color_error))
            .create()

        SpanUtils.with(tvIssueDescription)
            .append(getString(R.string.lms_user_issue_decription))
            .setForegroundColor(ContextCompat.getColor(this, R.color.lms_color_333))
            .append(" *")
            .setForegroundColor(ContextCompat.getColor(this, R.color.lms_color_error))
            .create()

        // Starts the attachment counter; updateFileNum rewrites it in the same format whenever
        // attachments change.
        tvFileNum.text =
            getString(R.string.lms_feedback_attachment, 0) + "  (" + mFeedbackPhotos.size + "/3)"


        // LMS.mLoginType 0 selects ids 200–205, any other value ids 344–349; both lists have six
        // entries and share some labels.
        params = if (LMS.mLoginType == 0) {
            listOf(
                ParamsEntity(200, getString(R.string.lms_feedback_problem_type_7)),
                ParamsEntity(201, getString(R.string.lms_feedback_problem_type_8)),
                ParamsEntity(202, getString(R.string.lms_feedback_problem_type_4)),
                ParamsEntity(203, getString(R.string.lms_feedback_problem_type_9)),
                ParamsEntity(204, getString(R.string.lms_feedback_problem_type_5)),
                ParamsEntity(205, getString(R.string.lms_feedback_problem_type_6))
            )
        } else {
            listOf(
                ParamsEntity(344, getString(R.string.lms_feedback_problem_type_1)),
                ParamsEntity(345, getString(R.string.lms_feedback_problem_type_2)),
                ParamsEntity(346, getString(R.string.lms_feedback_problem_type_3)),
                ParamsEntity(347, getString(R.string.lms_feedback_problem_type_4)),
                ParamsEntity(348, getString(R.string.lms_feedback_problem_type_5)),
                ParamsEntity(349, getString(R.string.lms_feedback_problem_type_6))
            )
        }

        // Let the content field scroll itself instead of the outer scroll view
        etContent.setOnTouchListener { v, event ->
            when (v.id) {
                etContent.id -> {
                    // Only when the text has more lines than maxLines does the field keep the
                    // gesture: the parent is told not to intercept until ACTION_UP hands control
                    // back.
                    if (canVerticalScroll()) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                else -> {
                }
            }
            // Returning false leaves the event to the field's own handling, so cursor placement
            // and its inner scrolling still work.
            false
        }

        initListener()
        initFeedbackPhotoAdapter()
    }


    override fun initData() {
        // Each successful upload re-enters submit, which picks the next pending attachment or
        // sends the report; a failed upload stops the chain and closes the loading dialog.
        viewModel.uploadImageResult.observe(this) { result: Boolean ->
            if (result) {
                submit()
            } else {
                lmsDialogDismiss()
            }
        }

        // The dialog closes on either outcome; only success hides the form and deletes the archive
        // file prepared for this submission.
        viewModel.feedbackResult.observe(this) { result: Boolean ->
            lmsDialogDismiss()
            if (result) {
                nsvFeedback.visibility = View.GONE
                clSubmitSuccess.visibility = View.VISIBLE
                ivRight.visibility = View.GONE
                if (!TextUtils.isEmpty(destinationFilePath)) {
                    try {
                        File(destinationFilePath).delete()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // A missing extra leaves feedBackBean null, and submit dereferences it with !!, so this
        // screen needs the extra to submit.
        feedBackBean = intent.getSerializableExtra(FEEDBACKBEAN) as FeedBackBean?
        TLog.w("bcf", "$TAG--appDeviceInfo=" + feedBackBean?.appDeviceInfo)
    }


    private fun canVerticalScroll(): Boolean {
        // Compares the wrapped line count with the field's max lines; true means the text
        // overflows and must scroll inside the field.
        return etContent.lineCount > etContent.getMaxLines()
    }

    /**
     * Read from the launch intent in initData and passed to the log picker; its sn and
     * appDeviceInfo go into the report.
     */
    private var feedBackBean: FeedBackBean? = null
    /**
     * Path of the archive reported by event 10002, deleted after a successful submission; empty
     * until then.
     */
    private var destinationFilePath = ""
    /**
     * Secret of the log archive from event 10002, sent with the report; empty until then.
     */
    private var logEnclosure = ""
    /**
     * Last archive chosen in the log picker.
     */
    private var zipFileInfoBean: ZipFileInfoBean? = null

    /**
     * EventBus delivers each posted LMSFBConstants here on the main thread; only what == 10002 is
     * acted on, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(lmsfbConstants: LMSFBConstants) {
        when (lmsfbConstants.what) {

            10002 -> {
                // The log archive has been prepared; remember it and submit
                val feedBackBean = lmsfbConstants.obj as FeedBackBean
                // Both values are stored before submit runs, because submit reads logEnclosure
                // when it finally calls addFeedback.
                destinationFilePath = feedBackBean.destinationFilePath
                logEnclosure = feedBackBean.logFileSecret
                Log.w(
                    "bcf",
                    "$TAG--destinationFilePath=$destinationFilePath---logEnclosure=$logEnclosure"
                )
                submit()
            }
            else -> {
            }
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Offline taps stop here with a toast and never show the loading dialog.
                if (!NetworkUtil.isConnected(mContext)) {
                    TToast.shortToast(mContext, R.string.lms_setting_http_error)
                    return
                }
                lmsLoadDialog.show()
                // The dialog cannot be cancelled by the user, so it stays until an observer
                // dismisses it.
                lmsLoadDialog.setCancelable(false)
                // Ask for the log archive to be prepared before submitting
                EventBus.getDefault().post(LMSFBConstants(10001))
            }

            R.id.iv_delete -> {
                etSubject.text = ""
                ivDelete.visibility = View.GONE
                check()
            }

            R.id.rly_feedback_type -> {
                // The picker reports the chosen label and its index into params; the index selects
                // the entity whose id is sent, and the submit button is re-evaluated.
                val pickerDialog = PickerDialog(mContext, params, 0) { s, i ->
                    tvType.text = s
                    mFeedbackType = params[i]
                    btnSubmit.setEnabled(check())
                }
                XPopup.Builder(mContext)
                    .asCustom(pickerDialog)
                    .show()
            }

            R.id.linear_log -> {
                val intent = Intent(mContext, FeedBackZipLogActivity::class.java)
                intent.putExtra(FEEDBACKBEAN, feedBackBean)
                // The label currently shown is passed as "select_name", so the log picker receives
                // the current selection.
                intent.putExtra("select_name", tv_log_name.text.toString())
                logIntentActivityResultLauncher?.launch(intent)
            }

            else -> {
            }
        }
    }


    private fun initListener() {
        btnSubmit.setOnClickListener(this)
        ivDelete.setOnClickListener(this)
        llFeedbackType.setOnClickListener(this)

        etSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Every edit re-evaluates check(), so the button follows the required fields.
                btnSubmit.isEnabled = check()
                ivDelete.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val num = s.length
                // Shows a count such as "37/500"; the 500-character LengthFilter below keeps it
                // from passing the limit.
                tvWords.text = num.toString() + "/500"
                btnSubmit.isEnabled = check()
            }
        })

        etSubject.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    ivDelete.visibility = View.GONE
                } else {
                    ivDelete.visibility = if (etSubject.text.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

        linear_log.setOnClickListener(this)


        // Rejects input starting with a surrogate or other-symbol character (emoji)
        val emojiFilter =
            InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                if (source!!.isNotEmpty()) {
                    // Only the first character of each inserted chunk is examined; returning ""
                    // discards the whole chunk, while null keeps it unchanged.
                    val type = Character.getType(source[0]).toByte()
                    if (19 == type.toInt() || type.toInt() == 28) {
                        return@InputFilter ""
                    }
                }
                null
            }
        // Caps the description at 500 characters and the subject at 255; the emoji filter runs
        // first in each array.
        val contentFilter: InputFilter = InputFilter.LengthFilter(500)
        val titleFilter: InputFilter = InputFilter.LengthFilter(255)
        etContent.filters = arrayOf(emojiFilter, contentFilter)
        etSubject.filters = arrayOf(emojiFilter, titleFilter)
    }


    private fun initFeedbackPhotoAdapter() {
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter and list are created once; a later call reuses both and only rebinds them.
        if (mPhotoAdapter == null) {
            mPhotoAdapter = FeedbackPhotoAdapter()
            mFeedbackPhotos = ArrayList()
            // Seeds the empty list with the placeholder so the first thumbnail offers "add".
            addPhotoItem()
        }
        rvList.adapter = mPhotoAdapter
        mPhotoAdapter!!.setNewData(mFeedbackPhotos)
        // Routes taps on child views to onItemChildClick.
        mPhotoAdapter!!.onItemChildClickListener = this
    }


    // Keeps a single "add" placeholder at the end while fewer than 3 attachments exist
    fun addPhotoItem() {
        // Every placeholder is removed first, so repeated calls never leave more than one.
        // Example: [A, B, add, C] becomes [A, B, C] and, at three files, gets no new placeholder;
        // after deleting B it becomes [A, C, add].
        val it = mFeedbackPhotos.iterator()
        //noinspection WhileLoopReplaceableByForEach
        while (it.hasNext()) {
            val model = it.next()
            if (model.isAdd) {
                it.remove()
            }
        }
        if (mFeedbackPhotos.size < 3) {
            val model = FeedBackPhotoBean(isAdd = true)
            mFeedbackPhotos.add(model)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.iv_img -> {
                // Only the placeholder opens the picker; tapping a real attachment does nothing.
                val isPicture: Boolean = mPhotoAdapter?.data?.get(position)?.isAdd == true
                if (isPicture) {
                    initPermission()
                }
            }

            R.id.iv_del -> {
                // Removes the tapped item, then restores the placeholder and recounts, so deleting
                // from a full list of three brings "add" back.
                mPhotoAdapter!!.remove(position)
                addPhotoItem()
                updateFileNum()
                mPhotoAdapter!!.notifyDataSetChanged()
            }

            else -> {
            }
        }
    }


    private fun initPermission() {
        // On Android 13 and above the media permissions are requested directly with code 100 and
        // the picker opens from onRequestPermissionsResult; older versions go through
        // PermissionsRequester, whose callback opens the picker only when nothing was refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, mReadPermissions13, 100)
        } else {
            val requester = PermissionsRequester(this)
            requester.setCallback { refusedPermissions: List<String> ->
                if (refusedPermissions.isEmpty()) {
                    // Asks for any content type but narrows the choice to images and videos
                    // through EXTRA_MIME_TYPES.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES, arrayOf(
                            "image/*",
                            "video/*"
                        )
                    )
                    intentActivityResultLauncher?.launch(intent)
                }
            }
            val permissions = needPermissions
            if (null != permissions) {
                requester.checkAndRequest(permissions)
            }
        }
    }


    private val needPermissions: List<String>
        get() {
            // Android 13 and above need both media permissions; older versions need
            // READ_EXTERNAL_STORAGE.
            val permissions: MutableList<String> = ArrayList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.addAll(mReadPermissions13)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return permissions
        }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 100, used by initPermission, is handled; a single denied permission keeps the
        // picker closed.
        if (100 == requestCode) {
            var isRefuse = false
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    isRefuse = true
                    break
                }
            }
            if (!isRefuse) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf(
                        "image/*",
                        "video/*"
                    )
                )
                intentActivityResultLauncher?.launch(intent)
            }
        }
    }

    /**
     * Returns the first real attachment whose fileSecret is still empty, or null when every one
     * has a secret or the list holds only the placeholder; submit reads null as the signal to send
     * the report.
     */
    private fun getUploadImgEntity(): FeedBackPhotoBean? {
        if (mFeedbackPhotos.isEmpty()) {
            return null
        }
        //noinspection ForLoopReplaceableByForEach
        for (i in mFeedbackPhotos.indices) {
            val model: FeedBackPhotoBean = mFeedbackPhotos[i]
            if (model.isAdd) {
                continue
            }
            if (TextUtils.isEmpty(model.fileSecret)) {
                return model
            }
        }
        return null
    }

    private fun check(): Boolean {
        // Fields are trimmed, so a subject or description of only spaces counts as empty.
        if (TextUtils.isEmpty(etSubject.text.toString().trim())) {
            return false
        }
        // A type must be chosen in the picker before submission is allowed.
        if (mFeedbackType == null) {
            return false
        }
        if (TextUtils.isEmpty(etContent.text.toString().trim())) {
            return false
        }
        return true
    }


    // Uploads pending attachments one at a time, then submits the feedback
    private fun submit() {
        // Called first from event 10002 and again after each successful upload.
        val entity = getUploadImgEntity()
        if (entity == null) {
            TLog.w("bcf", "$TAG--\u6ca1\u6709\u56fe\u7247logEnclosure=$logEnclosure")
            val title = etSubject.text.toString().trim()
            val content = etContent.text.toString().trim()
            // Both !! calls require a picked type and a FeedBackBean from the intent; without them
            // this throws NullPointerException.
            val feedbackType = mFeedbackType!!.id!!
            val sn = feedBackBean!!.sn
            val appDeviceInfo = feedBackBean!!.appDeviceInfo
            // mFeedbackPhotos is passed as it is, so it may still contain the placeholder entry.
            viewModel.addFeedback(
                title,
                content,
                feedbackType,
                mFeedbackPhotos,
                logEnclosure,
                sn,
                appDeviceInfo
            )
        } else {
            TLog.w("bcf", "$TAG--\u6709\u56fe\u7247logEnclosure=$logEnclosure")
            // Uploads one attachment; the outcome arrives through uploadImageResult, which calls
            // submit again.
            viewModel.updateFeedbackImg(entity)
        }
    }

    fun updateFileNum() {
        // Example: [A, B, add] gives "(2/3)", and three files with no placeholder give "(3/3)".
        var num = 0
        for (i in mFeedbackPhotos.indices) {
            val model: FeedBackPhotoBean = mFeedbackPhotos[i]
            if (model.isAdd) {
                continue
            }
            // The count covers every real attachment, uploaded or not; the placeholder is never
            // counted.
            num++
        }
        tvFileNum.text =
            getString(R.string.lms_feedback_attachment, 0) + "  (" + num + "/3)"
    }

    /**
     * Moves the uri lookup to the IO dispatcher so disk or provider access does not block the main
     * thread.
     */
    private suspend fun uriToPath(context: Context, uri: Uri): String? = withContext(Dispatchers.IO) {
        uriToPathIO(context, uri)
    }

    // Resolves a content uri to a local file path off the main thread
    suspend fun getFilePath(context: Context, uri: Uri): String? {
        // Starts the lookup on the main dispatcher and suspends the caller until it finishes; the
        // IO work happens inside uriToPath.
        return GlobalScope.async(Dispatchers.Main) {
            val path = uriToPath(context, uri)
            return@async path
        }.await()
    }

}
