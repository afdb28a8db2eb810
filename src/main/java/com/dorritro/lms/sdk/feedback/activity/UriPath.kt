/*
 * Resolves a Uri to a file path. A file Uri returns its path part; any other Uri asks the
 * ContentResolver for the DATA column of the first row.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * 查询媒体库得到uri对应的文件路径（阻塞调用，需在IO线程执行）；file:// 直接返回路径
 */
fun uriToPathIO(context: Context, uri: Uri): String? {
    if ("file" == uri.scheme) {
        return uri.path
    }
    // A thrown exception, a null cursor or an empty result all end as null.
    return runCatching {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }.getOrNull()
}
