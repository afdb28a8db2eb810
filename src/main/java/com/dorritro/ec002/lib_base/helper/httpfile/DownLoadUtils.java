/*
 * Wraps the system DownloadManager to fetch one file at a time into a public external directory,
 * reporting progress and status to a listener. downFileFromServiceToPublicDir sets the busy flag
 * and stores the listener, registers a content observer on first use, and enqueues the request,
 * keeping its id. The observer then queries that id on each change and passes the sizes and status
 * to the listener. The busy flag is cleared once a successful or failed status is seen, or when no
 * DownloadManager could be obtained.
 */
package com.dorritro.ec002.lib_base.helper.httpfile;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public class DownLoadUtils {
    private static final String TAG = "DownLoadUtils";
    private static DownLoadUtils mDownLoadUtils = null;
    /**
     * Obtained on the first download request; the query methods below depend on it having been set
     * there.
     */
    private DownloadManager mDownLoadManager;
    // 是否正在下载
    private boolean mDowningFlag = false;
    // 下载文件的id
    private long mDownLoadId = -1;
    /**
     * Created and registered on the first download only, then reused for every later download.
     */
    private DownloadStatusObserver mStatusObserver;
    /**
     * Replaced on each accepted call, so only the most recent caller receives status callbacks.
     */
    private DownResultListener mResultListener;

    public static DownLoadUtils getInstance() {
        if (mDownLoadUtils == null) {
            synchronized (DownLoadUtils.class) {
                if (mDownLoadUtils == null) {
                    mDownLoadUtils = new DownLoadUtils();
                }
            }
        }
        return mDownLoadUtils;
    }

    /**
     * 方法描述：
     * 从服务器下载文件到公共目录
     */
    public boolean downFileFromServiceToPublicDir(Context mContext, String url, String fileName,
                                           String subPath, boolean isShowNotify, String title, String description,
                                           DownResultListener listener) {
        // 正在下载的
        if (mDowningFlag) {
            // A second request while the flag is set is refused and does not replace the stored
            // listener.
            return false;
        }

        // Set before enqueueing so overlapping calls are refused; it is cleared again below if
        // enqueueing cannot happen.
        mDowningFlag = true;
        // 初始化Id
        mDownLoadId = -1;
        if (mStatusObserver == null) {
            // No Handler is given, so onChange is not posted to a looper and the listener may run
            // on a background thread.
            mStatusObserver = new DownloadStatusObserver(null);
            // 注册下载状态监听
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mStatusObserver);
        }
        // 初始化下载回调
        mResultListener = listener;
        // Downloads go over Wi-Fi only and not while roaming, so a request can stay pending until
        // those conditions hold.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 禁止在漫游时下载
        request.setAllowedOverRoaming(false);

       // 通知栏状态
        int DownLoadNotifyBarState = isShowNotify ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN;
        // 是否显示通知栏
        request.setNotificationVisibility(DownLoadNotifyBarState);
        // 通知栏标题
        request.setTitle(title);
       // 通知栏描述
        request.setDescription(description);
        // 在系统下载界面中可见
        request.setVisibleInDownloadsUi(true);

        /**
         *  设置可用下载的网络类型
         */
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        /**
         * 设置下载文件保存的路径和文件名
         */
        request.setDestinationInExternalPublicDir(subPath, fileName);
        // 获取下载管理器
        if(mDownLoadManager == null){
            mDownLoadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        if(mDownLoadManager != null){
            // The id returned here is what the observer queries; true means the request was
            // queued, not that the file has arrived.
            mDownLoadId = mDownLoadManager.enqueue(request);
            return true;
        }
        // 下载任务启动失败就将下载状态启动失败
        mDowningFlag = false;
        return false;
    }

    /**
     * 下载状态监听
     */
    class DownloadStatusObserver extends ContentObserver {
        DownloadStatusObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Change events that arrive before an id has been stored for the current download
                // are ignored.
                if (mDownLoadId != -1) {
                    int[] bytesAndStatus = getBytesAndStatus(mDownLoadId);
                    // 当前大小
                    int currentSize = bytesAndStatus[0];
                    // 总大小
                    int totalSize = bytesAndStatus[1];
                    // 下载状态
                    int downLoadStatus = bytesAndStatus[2];
                    Log.d(TAG, "当前大小=" + currentSize + ",总大小=" + totalSize + ",status=" + downLoadStatus);
                    // Only these two final states clear the flag; pending, running or paused keep
                    // later requests refused.
                    if (downLoadStatus == DownloadManager.STATUS_SUCCESSFUL || downLoadStatus == DownloadManager.STATUS_FAILED) {
                        mDowningFlag = false;
                    }
                    if (mResultListener != null) {
                        // The listener is called for every change event, including the final one,
                        // with the same values that were just logged.
                        mResultListener.onDownLoadStatus(downLoadStatus, currentSize, totalSize, mDownLoadId);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing column, is only printed so the observer keeps
                // receiving later changes.
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     */
    public int[] getBytesAndStatus(long downLoadId) {
        // These defaults are returned when no row exists for the id; status 0 matches neither
        // successful nor failed, so onChange keeps the busy flag set.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downLoadId);
        Cursor cursor = null;
        try {
            cursor = mDownLoadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // 已经下载的字节数
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 总需下载的字节数
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // 下载状态
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed even when a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * 方法描述：
     * 文件下载后文件地址和文件信息查询
     */
    private Uri queryDownFileInfoById(long id) {
        //获取下载的文件的Uri
        Uri uri = mDownLoadManager.getUriForDownloadedFile(id);
        Log.e(TAG, "queryUri: uri--------" + uri);
        // This query only logs the local file address and status; the returned value is the Uri
        // obtained above.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = mDownLoadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String fileUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                Log.e(TAG, "queryUri: fileUri ---------" + fileUri);
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                Log.e(TAG, "queryUri: " + status);
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * 下载状态回调
     */
    public interface DownResultListener {
        /**
         * Receives the status and the sizes in bytes, read as ints, for the download with the
         * given id.
         */
        void onDownLoadStatus(int downLoadStatus, int currentSize, int totalSize, long downLoadId);
    }

}
