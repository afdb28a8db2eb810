/*
 * Every constructor parameter has a default, so FeedBackPhotoBean() yields a type 0 entry with
 * null uri and path. fileSecret also starts null.
 */
package com.dorritro.lms.sdk.feedback.bean

import android.net.Uri

/**
 * 反馈附件：type 0 图片、1 视频；isAdd 为添加按钮；上传成功后保存 fileSecret
 */
class FeedBackPhotoBean(
    var uri: Uri? = null,
    var path: String? = null,
    var type: Int = 0,
    var isAdd: Boolean = false
) {
    var fileSecret: String? = null
}
