/*
 * Shows a PDF in the binding's pdfView, either from an asset or after downloading it. For mType 1,
 * mPath is used as the asset name. For mType 0 with a non-empty mPath, that URL is fetched with
 * OkHttp into temp.pdf in the user's download folder and then opened. The download reports through
 * OnDownloadListener on OkHttp's thread, and success and failure are handed to the UI thread.
 * onDestroy cancels any running call and deletes the downloaded file and any temporary copy.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserPdfPreviewActBinding;
import com.dorritro.ec002.user.ui.contract.UserPdfPreviewContract;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/User/PdfPreview")
public class UserPdfPreviewActivity extends BaseBindingUiActivity<UserPdfPreviewContract.PdfPreviewPresenter, UserPdfPreviewActBinding>
        implements UserPdfPreviewContract.PdfPreviewView {


    /**
     * Package-private so the ARouter injector in this package can assign it, along with mFileName
     * and mType.
     */
    String mPath = "";
    public static final String PDF_TYPE = "pdf_type";
    public static final String PDF_TITLE = "paf_title";
    public static final String PDF_PATH = "pdf_path";
    String mFileName = "";
    int mType;

    /**
     * Download target, replaced by the path reported on success and deleted in onDestroy.
     */
    private String localPDFPath;
    /**
     * Set only when pdfView makes a copy; while null, deletePDFFile skips it through the isEmpty
     * check.
     */
    private String pdfTempPath;
    /**
     * Kept so onDestroy can cancel a download still running.
     */
    private Call call;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    public UserPdfPreviewActBinding initViewBinding() {
        return UserPdfPreviewActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserPdfPreviewContract.PdfPreviewPresenter createPresenter() {
       return new UserPdfPreviewContract.PdfPreviewPresenter(this);
    }

    private void initView() {
        try {
            // Any other mType, or type 0 with an empty mPath, loads nothing; exceptions here are
            // only printed.
            if(mType == 0){
                if(!TextUtils.isEmpty(mPath)){
                    download(mPath);
                }

            }else if(mType == 1){
                setTvLeftTitle(getString(R.string.user_manual));
                displayFromAssets();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void download(String path) {
        try {
            showLoadingView();
            String downloadPath = FileUtils.getDownloadPath(SPManager.getInstance(this).getUserId());
            File file = new File(downloadPath);
            if (!file.exists()) {
                LogUtils.logD("目录不存在");
                file.mkdirs();//创建文件夹
            }
            // The folder path is concatenated with "temp.pdf" without adding a separator.
            localPDFPath = downloadPath+ "temp.pdf";
            startTime = System.currentTimeMillis();
            call = download(path, localPDFPath , new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    LogUtils.logD("onDownload结束时间："+ (System.currentTimeMillis()-startTime));
                    localPDFPath = filePath;
                    LogUtils.logD("onDownloadSuccess: " + filePath);
                    // Listener callbacks run on OkHttp's callback thread, so view changes are
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        showContent();
                        pdfView(filePath);
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    LogUtils.logD("onDownloading: "+progress);

                }

                @Override
                public void onDownloadFailed(String path) {
                    runOnUiThread(() -> showErrorView());
                    LogUtils.logD("onDownloadFailed: "+path);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayFromAssets() {
        // mPath is read as an asset name here; the viewer opens at page 0 with vertical swiping
        // and double-tap enabled.
        getBinding().pdfView.fromAsset(mPath)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableSwipe(true)
                .load();


    }

    private void pdfView(String filePath) {

        File file = null;
        // A path containing any of + space / ? % # & = is first copied to pdf_temp.pdf in the
        // user's pdf folder and the copy is opened; if the copy fails, file stays null and nothing
        // is loaded.
        if (filePath.contains("+") || filePath.contains(" ") || filePath.contains("/") || filePath.contains("?")||
                filePath.contains("%") || filePath.contains("#") ||filePath.contains("&") || filePath.contains("=")){

            File tempDir = new File(FileUtils.getPdfPath(SPManager.getInstance(this).getUserId()));
            if (!tempDir.exists()) {
                LogUtils.logD("目录不存在");
                tempDir.mkdirs();//创建文件夹
            }
            pdfTempPath = FileUtils.getPdfPath(SPManager.getInstance(this).getUserId())+"pdf_temp.pdf";
            LogUtils.logD("pdfTempPath----"+pdfTempPath);
            boolean isCopy = FileUtils.copyFile(filePath,pdfTempPath);
            if (isCopy){
                file = new File(pdfTempPath);
            }

        }else {
            LogUtils.logD("webviewload");
            file = new File(filePath);
        }

        if (file != null){
            getBinding().pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableSwipe(true)
                    .load();
        }

    }

    @Override
    protected void onDestroy() {
        try {
            if (call!=null){
                call.cancel();
            }
            // Both files are removed when the screen closes; paths never set are skipped by
            // deletePDFFile.
            deletePDFFile(localPDFPath);
            deletePDFFile(pdfTempPath);
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();

    }

    /**
     * 删除pdf文件
     * @param path
     */
    private void deletePDFFile(String path){
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param savePath
     * @param listener
     */
    public Call download(final String url, final String savePath, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // Each download builds its own OkHttpClient and runs the request asynchronously with
        // enqueue.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback receives an error message, not a file path.
                listener.onDownloadFailed(e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                RandomAccessFile savedFile = null;
                BufferedInputStream bs = null;

                try {
                    // A non-successful status is closed and reported as code and message, e.g.
                    // "404 Not Found".
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onDownloadFailed(response.code() + " " + response.message());
                    } else if (response.body()!=null) {
                        is = response.body().byteStream();
                        bs = new BufferedInputStream(is);
                        long total = response.body().contentLength();
                        savedFile = new RandomAccessFile(savePath, "rw");
                        // Pre-sizes the file to the reported length, or to 0 when the length is
                        // unknown and contentLength returns -1.
                        savedFile.setLength(Math.max(total, 0));
                        long sum = 0;
                        while ((len = bs.read(buf)) != -1) {
                            savedFile.write(buf, 0, len);
                            sum += len;
                            // Percentage of bytes received, e.g. 1024 of 4096 gives 25.
                            int progress = (int) (sum * 1.0f /total * 100);
                            listener.onDownloading(progress);
                        }
                        // Success is reported only after the whole stream has been written.
                        listener.onDownloadSuccess(savePath);
                    }

                } catch (Exception e) {
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    // Streams and the file are closed whatever happened; errors while closing are
                    // only printed.
                    try {
                        if (is != null){
                            is.close();
                        }
                        if (bs!=null){
                            bs.close();
                        }
                        if (savedFile != null){
                            savedFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Returned right after enqueueing, before any response, so the caller can cancel it.
        return call;
    }

    /**
     * Callbacks are invoked on OkHttp's thread; onDownloadFailed receives an error text.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(String path);
    }
}
