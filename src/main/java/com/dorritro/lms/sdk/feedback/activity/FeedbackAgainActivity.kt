/*
 * Lets the user add a follow-up message to an existing feedback entry, with up to three image or
 * video attachments. Picking a file goes through a permission check, a system picker and a size
 * check; the file is then appended to mFeedbackPhotos, and addPhotoItem moves the add placeholder
 * back to the end. Submitting is a loop. submit uploads the first attachment that has no
 * fileSecret, and each successful upload result calls submit again. Once no attachment is pending,
 * it sends the text through interactFeedback. Every change to mFeedbackPhotos is followed by
 * notifyDataSetChanged on the adapter.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.adapter.FeedbackPhotoAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.helper.PermissionsRequester
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.weiget.TToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Also listens for taps on the child views of the attachment list, which are the thumbnail and the
 * delete icon.
 */
class FeedbackAgainActivity : BaseActivity(),
    BaseQuickAdapter.OnItemChildClickListener {

    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    private val tvWords by lazy { findViewById<TextView>(R.id.tv_words) }
    private val btnSubmit by lazy { findViewById<TextView>(R.id.btn_submit) }
    private val tvFileNum by lazy { findViewById<TextView>(R.id.tv_file_num) }
    private val clSubmitSuccess by lazy { findViewById<ConstraintLayout>(R.id.cl_submit_success) }
    private val constraintContent by lazy { findViewById<ConstraintLayout>(R.id.constraint_content) }
    private val view by lazy { findViewById<View>(R.id.view) }

    private val viewModel: FeedbackViewModel by viewModels()
    var mPhotoAdapter: FeedbackPhotoAdapter? = null
    /**
     * Holds the attachment entries, followed by at most one entry with isAdd set that acts as the
     * add button; addPhotoItem keeps that entry last.
     */
    var mFeedbackPhotos: ArrayList<FeedBackPhotoBean> = ArrayList()
    /**
     * Comes from the "DATA" intent extra; submit sends the text only when it is non-null.
     */
    private var dataBean: FeedbackLogBean.DataBean? = null
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"
    private val READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO"
    /**
     * The media permissions introduced in Android 13, written as string literals.
     */
    private val mReadPermissions13 = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)


    override fun init() {
        setContentView(R.layout.activity_feedback_again)
        setStatusBar(findViewById<View>(R.id.tb_top_view))
        // The launcher is registered in init because registerForActivityResult must be called
        // before the activity reaches the started state.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            //数据的处理
            if (null != result.data && result.resultCode == Activity.RESULT_OK) {
                lmsLoadDialog.show()
                GlobalScope.launch(Dispatchers.Main) {
                    val uri = result.data!!.data
                    // Resolves a filesystem path, if any, so FileUtil can measure the file; the
                    // loading dialog covers this query.
                    val filePath: String? = if (null == uri) null else getFilePath(this@FeedbackAgainActivity, uri)
                    lmsLoadDialog.dismiss()
                    // Uses the larger of the two sizes because either may come back as 0 when
                    // unknown. Limits are 10 MB (10,485,760 bytes) for images and 300 MB
                    // (314,572,800 bytes) for other files.
                    val length = maxOf(FileUtil.getFileLength(filePath).toLong(), if (uri == null) 0L else getUriSize(this@FeedbackAgainActivity, uri))
                    // The MIME type decides the kind (the URI text when no type is known): an image
                    // is stored as type 0, anything else as type 1 (video).
                    val mimeType = if (uri == null) null else contentResolver.getType(uri)
                    if (mimeType?.startsWith("image/") ?: uri.toString().contains("image")) {
                        // For example, a 12 MB image is rejected with a toast and not added, but
                        // the placeholder and the counter are still refreshed below.
                        if (length > 1024 * 1024 * 10) {
                            TToast.shortToast(mContext, R.string.lms_feedback_picture_limit)
                        } else {
                            mFeedbackPhotos.add(FeedBackPhotoBean(uri, null,  0, false))
                        }
                    } else {
                        if (length > 300 * 1024 * 1024) {
                            TToast.shortToast(mContext, R.string.lms_feedback_video_limit)
                        } else {
                            mFeedbackPhotos.add(FeedBackPhotoBean(uri, null, 1, false))
                        }
                    }
                    // Adding a third attachment leaves three real entries, so no add placeholder
                    // is appended back.
                    addPhotoItem()
                    updateFileNum()
                    mPhotoAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reads the provider's SIZE column on the IO dispatcher; any exception, missing row or null
     * value gives 0.
     */
    private suspend fun getUriSize(context: Context, uri: Uri): Long {
        return withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
                } ?: 0L
            }.getOrDefault(0L)
        }
    }

    /**
     * Runs uriToPath on the main dispatcher and waits for it; uriToPath itself switches to IO for
     * the query.
     */
    suspend fun getFilePath(context: Context, uri: Uri): String {
        return GlobalScope.async(Dispatchers.Main) {
            return@async uriToPath(context, uri)
        }.await()
    }

    /**
     * Returns the DATA column of the first row, or "" when there is no row, the value is null or
     * the query throws.
     */
    private suspend fun uriToPath(context: Context, uri: Uri): String {

        var path = ""
        withContext(Dispatchers.IO) {
            // 从媒体库查询文件的实际路径
            runCatching {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0) ?: ""
                    }
                }
            }
        }
        return path
    }

    override fun initTitle() {
        setLeftTitle(R.string.lms_user_continue_feedback)
    }

    override fun initView() {
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter and list are created only once; the list starts with just the add
        // placeholder.
        if (mPhotoAdapter == null) {
            mPhotoAdapter = FeedbackPhotoAdapter()
            mFeedbackPhotos = ArrayList()
            addPhotoItem()
        }
        rvList.adapter = mPhotoAdapter
        mPhotoAdapter!!.setNewData(mFeedbackPhotos)
        mPhotoAdapter!!.setOnItemChildClickListener(this)
        initListener()
        // When the text has more lines than maxLines, the parent is stopped from intercepting
        // touches so the EditText can scroll itself, and is released on ACTION_UP. Returning false
        // lets the EditText still handle the event.
        etContent.setOnTouchListener(View.OnTouchListener  { v, event ->
            if (v.id == etContent.id) {
                if (canVerticalScroll()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            return@OnTouchListener false
        })
        // 过滤以代理字符或其他符号（如表情）开头的输入
        val getEmojiFilter = InputFilter { source, _, _, _, _, _ ->
            if (source.isNotEmpty()) {
                val type: Byte = Character.getType(source[0]).toByte()
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return@InputFilter ""
                }
            }
            null
        }
        // Matches the "/500" shown by the word counter.
        val lengthFilter = InputFilter.LengthFilter(500)
        etContent.filters = arrayOf<InputFilter>(getEmojiFilter, lengthFilter)
        tvFileNum.text = getString(R.string.lms_feedback_attachment, 0) + "  (" + 0 + "/3)"
    }

    private fun canVerticalScroll(): Boolean {
        val lineNum = etContent.lineCount
        // True when the text needs more lines than the field shows.
        return lineNum > etContent.maxLines
    }

    override fun initData() {
        dataBean = intent.getSerializableExtra("DATA") as FeedbackLogBean.DataBean?
        viewModel.uploadImageResult.observe(this, Observer {
            if (it) {
                submit()
            } else {
                lmsDialogDismiss()
            }
        })
        // Only a successful send swaps the form for the success panel; a failure just closes the
        // dialog.
        viewModel.interactFeedbackResult.observe(this, Observer {
            lmsDialogDismiss()
            if (it)  {
                constraintContent.visibility = View.GONE
                view.visibility = View.GONE
                btnSubmit.visibility = View.GONE
                clSubmitSuccess.visibility = View.VISIBLE
            }
        })
    }

    fun initListener() {
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                tvWords.text = s.length.toString() + "/500"
                // Submit is enabled only when the trimmed text is non-empty.
                btnSubmit.isEnabled = check()
            }
        })
        btnSubmit.setOnClickListener {
            lmsLoadDialog.show()
            submit()
        }
    }
    /**
     * 添加item
     */
    fun addPhotoItem() {
        //将添加按钮添加到添加的图片末项
        if (mFeedbackPhotos != null) {
            val iterator: MutableIterator<FeedBackPhotoBean?> = mFeedbackPhotos.iterator()
            while (iterator.hasNext()) {
                if (iterator.next()!!.isAdd) {
                    iterator.remove()
                }
            }
            //小于3个，才可以添加
            if (mFeedbackPhotos.size < 3) {
                mFeedbackPhotos.add(FeedBackPhotoBean(null,null,0, true))
            }
        }
    }

    /**
     * Tapping the thumbnail of the placeholder starts the pick flow, while tapping a real
     * attachment does nothing. Deleting an entry re-adds the placeholder, so three attachments
     * minus one shows two plus the add button.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (view != null) {
            if (view.id == R.id.iv_img) {
                //添加
                if (mPhotoAdapter?.getData()?.get(position)?.isAdd == true) {
                    initPermission()
                }
            } else if (view.id == R.id.iv_del) {
                //删除
                mPhotoAdapter!!.remove(position)
                addPhotoItem()
                updateFileNum()
                mPhotoAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun initPermission() {
        // On Android 13 and later the request uses code 100, and the picker opens from
        // onRequestPermissionsResult. Earlier versions use PermissionsRequester, which opens the
        // picker only when no permission was refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, mReadPermissions13, 100)
        } else {
            val requester = PermissionsRequester(this)
            requester.setCallback { refusedPermissions ->
                if (refusedPermissions.isEmpty()) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    // The picker accepts any type, limited by EXTRA_MIME_TYPES to images and
                    // videos.
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*","video/*"))
                    intentActivityResultLauncher?.launch(intent)
                }
            }
            // On this branch the SDK is below 33, so the list holds only READ_EXTERNAL_STORAGE.
            val permissionList = needPermissions
            if (permissionList != null) {
                requester.checkAndRequest(permissionList)
            }
        }
    }

    /**
     * Never returns null; it gives the media permissions on Android 13 and later, and storage read
     * otherwise.
     */
    private val needPermissions: List<String?>?
        get() {
            val permissions: MutableList<String?> = ArrayList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.addAll(mReadPermissions13)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return permissions
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied permission blocks the picker. An empty grantResults array counts as no
        // denial, so the picker opens.
        if (100 == requestCode) {
            var reject = false
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    reject = true
                }
            }
            if (!reject) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*","video/*"))
                intentActivityResultLauncher?.launch(intent)
            }
        }
    }

    /**
     * Tells whether the trimmed text is non-empty.
     */
    private fun check(): Boolean {
        return !TextUtils.isEmpty(etContent.text.toString().trim())
    }

    /**
     * Each call does one step. It uploads one pending attachment if any is left; otherwise it
     * sends the text with the entry id, the value 1 and the full list, placeholder included. The
     * upload observer calls back into this method.
     */
    fun submit() {
        val uploadImgEntity =  getUploadImgEntity()
        if (uploadImgEntity == null) {
            val content = etContent.text.toString().trim()
            val dataBean = this.dataBean
            if (dataBean != null) {
                viewModel.interactFeedback(dataBean.id, content, 1, mFeedbackPhotos)
            }
        } else {
            viewModel.updateFeedbackImg(uploadImgEntity)
        }
    }

    /**
     * 获取尚未上传的附件
     */
    private fun getUploadImgEntity(): FeedBackPhotoBean? {
        // The first entry in list order that is not the placeholder and has an empty fileSecret
        // counts as still pending.
        if (mFeedbackPhotos.isEmpty()) return null
        for (item in mFeedbackPhotos) {
            if (!item.isAdd && TextUtils.isEmpty(item.fileSecret)) {
                return item
            }
        }
        return null
    }

    /**
     * 更新附件个数
     */
    fun updateFileNum() {
        var size = 0
        // With two attachments and the placeholder, the label shows 2/3.
        for (item in mFeedbackPhotos) {
            // Counts every attachment, uploaded or not; the add entry is never counted.
            if (!item.isAdd) {
                size = size + 1;
            }
        }
        tvFileNum.text = getString(R.string.lms_feedback_attachment, 0) + "  (" + size + "/3)"
    }

    /**
     * Posts FeedbackEvent(3) before closing, so the event is sent every time finish is called.
     */
    override fun finish() {
        EventBus.getDefault().post(FeedbackEvent(3))
        super.finish()
    }
}
