/*
 * Downloads a PDF from the address in the intent to a temporary file and shows it in a PDFView.
 * initData reads the type and path extras, and only type 0 with a non-empty path sets the title
 * and starts download. The download callback stores the final path, closes the loading dialog on
 * the UI thread and calls pdfView. pdfView may copy the file to a second temporary path before
 * loading it. onDestroy cancels the pending call and deletes both temporary files.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.text.TextUtils;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.FolderUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;

import okhttp3.Call;

public class FeedbackPDFViewActivity extends BaseActivity {
    PDFView pdfView;

    /**
     * Address of the PDF; it stays empty when the PDF_PATH extra is absent, and then no download
     * starts.
     */
    String path = "";
    private String localPDFPath;
    public static final String PDF_PATH = "pdf_path";
    public static final String PDF_TYPE = "pdf_type";
    public static final String PDF_TITLE = "paf_title";
    private int type;
    private Call call;
    private long startTime;
    private String pdfTempPath;

    @Override
    protected void init() {
        setContentView(R.layout.lms_activity_pdf_view);
    }

    @Override
    protected void initView() {
        super.initView();
        pdfView = findViewById(R.id.pdfView);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            type = getIntent().getIntExtra(PDF_TYPE,0);
            if(getIntent().hasExtra(PDF_PATH)){
                path = getIntent().getStringExtra(PDF_PATH);
                TLog.w("bcf","pdf路径---" + path);
            }
            if(type == 0 && !TextUtils.isEmpty(path)){
                // The title is the text after the last "/", so "docs/guide.pdf" gives "guide.pdf";
                // with no "/" the whole path is used because lastIndexOf returns -1.
                String title = path.substring(path.lastIndexOf("/") + 1);//获取文件的名
                setLeftTitle(title.isEmpty() ? "" :title);
                getIntent().getStringExtra(PDF_TITLE);
                download(path);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void displayFromAssets() {
        pdfView.fromAsset("topsacn_user_manual.pdf")
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableSwipe(true)
                .load();
    }

    private void download(String url) {
        try {
            // Without a connection a toast is shown and the method returns before the loading
            // dialog opens.
            if(!NetworkUtil.isConnected(this)){
                TToast.shortToast(FeedbackPDFViewActivity.this,R.string.lms_setting_http_error);
                return;
            }
            mLoadDialog.show();
            File fileList = new File(FolderUtil.getDownloadPath(this));
            if (!fileList.exists()) {
                TLog.w("bcf","目录不存在");
                fileList.mkdirs();
            }
            // Each download writes to the same temp.pdf in the download folder, replacing any
            // earlier file.
            localPDFPath = FolderUtil.getDownloadPath(this)+"temp.pdf";

            startTime = System.currentTimeMillis();//当前系统时间

           // The returned Call is kept so that onDestroy can cancel a download still running when
           // the screen closes.
           call = DownloadUtil.download(url,localPDFPath,new DownloadUtil.OnDownloadListener(){

                    @Override
                    public void onDownloadSuccess(String path) {
                        TLog.w("bcf","onDownload结束时间："+(System.currentTimeMillis() - startTime));
                        // The reported path replaces the planned one, so onDestroy deletes the
                        // file that was actually written.
                        localPDFPath = path;
                        TLog.d("bcf", "onDownloadSuccess: " + path);

                        // The callback may arrive off the main thread, so the dialog and the view
                        // are only touched through runOnUiThread.
                        runOnUiThread(() ->  {

                            dialogDismiss();
                            pdfView(path);
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        TLog.d("bcf", "onDownloading: "+progress);
                    }

                    @Override
                    public void onDownloadFailed(String strErrorMsg) {
                        // On failure only the dialog closes; the view stays blank and no message
                        // is shown.
                        runOnUiThread(() ->  dialogDismiss());
                        TLog.d("bcf", "onDownloadFailed: "+strErrorMsg);
                    }
                });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * pdf预览
     */
    private void pdfView(String path){
        File file = null;
        /**
         * 路径含有+、空格、/、?、%、#、&、=时，
         * 先把文件拷贝到指定的磁盘路径，以文件形式存在，再进行查看
         */
        if(path.contains("+") || path.contains(" ") || path.contains("/") || path.contains("?") || path.contains("%")|| path.contains("#") || path.contains("&") || path.contains("=")) {
            File fileList = new File(FolderUtil.getPdfPath(this));
            if (!fileList.exists()) {
                TLog.w("bcf","目录不存在");
                fileList.mkdirs();
            }
            pdfTempPath = FolderUtil.getPdfPath(this)+"pdf_temp.pdf";
            TLog.w("bcf","pdfTempPath----" + pdfTempPath);
            //如果文件拷贝成功，那么才执行文件预览
            if(FileUtil.copyPDFFile(path, pdfTempPath)) {
                file = new File(pdfTempPath);
            }
        } else {
            TLog.w("bcf","webviewload");
            file = new File(path);
        }

        if(file != null){
            pdfView.fromFile(file)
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
            if(call != null){
                call.cancel();
            }
            // Both deletes skip empty paths and files that no longer exist, so they have no effect
            // when the download never ran or pdfView never copied.
            deletePDFFile(localPDFPath);
            deletePDFFile(pdfTempPath);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void deletePDFFile(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            if(file.exists()){
                file.delete();
            }
        }
    }
}
