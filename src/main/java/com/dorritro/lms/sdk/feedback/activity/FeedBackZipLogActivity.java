/*
 * Lists the zip log files in the folder named by the FeedBackBean from the intent, grouped by day,
 * and returns the file the user taps to the calling screen. init reads the intent extras, initView
 * binds an adapter to the shared feedBackLogBeanList, and initData scans the folder on a worker
 * thread. That thread trims the folder to twenty files, groups the rest by date text, sorts the
 * groups and posts them into the list through mHandler. A second post then refreshes the adapter
 * and the empty view, and a tap on a child item ends the screen with RESULT_OK.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.feedback.ZipFileComparator;
import com.dorritro.lms.sdk.feedback.adapter.FeedbackZipLogAdapter;
import com.dorritro.lms.sdk.feedback.adapter.FeedbackZipLogChildAdapter;
import com.dorritro.lms.sdk.feedback.bean.FeedBackZipLogBean;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackZipLogActivity extends BaseActivity implements FeedbackZipLogChildAdapter.OnItemClickListener{

    /**
     * Backing list shared with the adapter; in this class it is only filled inside an mHandler
     * post, so the worker thread never changes it directly.
     */
    List<FeedBackZipLogBean> feedBackLogBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    FeedbackZipLogAdapter adapter;
    private LinearLayout linear_no_data;
    public static final String SELECT_NAME = "select_name";
    private FeedBackBean feedBackBean;

    private String selectName = "";

    private static final String TAG = "--";

    @Override
    protected void init() {
        setContentView(R.layout.activity_feedback_zip_log);
        // The bean supplies the zip folder path read by loadUserFeedBackDialogLog, so it has to be
        // in the intent before initData runs.
        feedBackBean = (FeedBackBean) getIntent().getSerializableExtra(FeedbackActivity.FEEDBACKBEAN);
        selectName = getIntent().getStringExtra(SELECT_NAME);
        TLog.w("bcf", "-----feedBackBean=" + GsonUtils.toJson(feedBackBean));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        setLeftTitle(R.string.lms_select_the_log_file);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FeedbackZipLogAdapter(feedBackLogBeanList,selectName,this);
        recyclerView.setAdapter(adapter);

        linear_no_data = findViewById(R.id.linear_no_data);
    }

    @Override
    protected void initData() {
        super.initData();

        // getLogFileListData queues its addAll on mHandler before this post is queued, so the
        // adapter refresh and the empty-view check run after the new groups are in the list.
        new Thread(() -> {
            getLogFileListData();
            mHandler.post(() -> {
                adapter.notifyDataSetChanged();
                showNoDateView();
            });
        }).start();

    }


    private void getLogFileListData(){
        List<ZipFileInfoBean> fileInfoBeans = loadUserFeedBackDialogLog();
        TLog.w("bcf", "----fileInfoBeans=" + fileInfoBeans.size());
        // Each key is the text DateUtils.format gives for a file's lastModified with the
        // yyyy-MM-dd pattern, so files from the same day end up in one list.
        Map<String, List<ZipFileInfoBean>> hashMap = new HashMap<>();
        for(ZipFileInfoBean fileInfoBean : fileInfoBeans){
            String time = DateUtils.format(fileInfoBean.getLastModified(), "yyyy-MM-dd");
            List<ZipFileInfoBean> list1 = new ArrayList<>();
            if(hashMap.containsKey(time)){
                list1 = hashMap.get(time);
                list1 = list1 == null ? new ArrayList<>() : list1;
                list1.add(fileInfoBean);

            }else{
                list1 = new ArrayList<>();
                list1.add(fileInfoBean);
            }
            hashMap.put(time, list1);
        }
        TLog.w("bcf", "----hashMap=" + GsonUtils.toJson(hashMap));
        List<FeedBackZipLogBean> groups = new ArrayList<>();
        // HashMap iteration has no fixed order, which is why the groups go through sortData before
        // they are shown.
        for (Map.Entry<String, List<ZipFileInfoBean>> entry : hashMap.entrySet()) {
            TLog.w("bcf", "----Key = " + entry.getKey() + ", Value = " + entry.getValue());
            FeedBackZipLogBean zipLogBean = new FeedBackZipLogBean();
            zipLogBean.setTime(entry.getKey());
            zipLogBean.setList(entry.getValue());
            groups.add(zipLogBean);
        }
        sortData(groups);
        // The groups are handed to mHandler instead of being added here because this method runs
        // on the worker thread started in initData.
        mHandler.post(() -> feedBackLogBeanList.addAll(groups));
    }

    private void sortData(List<FeedBackZipLogBean> list1) { // 排序
        // Groups are compared by the lastModified of their first file, so the order
        // ZipFileComparator gave the files decides each group's key time. The larger timestamp
        // comes first: first files stamped 200 and 100 put the 200 group on top.
        Collections.sort(list1, (o1, o2) -> {
            if(o1.getList().get(0).getLastModified() > o2.getList().get(0).getLastModified()){
                return -1;
            }else{
                return 1;
            }
        });
    }

    /**
     * Any exception while reading the folder yields an empty list, and so does a folder with no
     * entries.
     */
    public List<ZipFileInfoBean> loadUserFeedBackDialogLog() {
        try {
            List<ZipFileInfoBean> fileInfoBeans = new ArrayList<>();
            File fileList = new File(feedBackBean.getZipLogFolderPath());
            File[] files = fileList.listFiles();
            if (files == null || files.length == 0) {
                return new ArrayList<>();
            }
            for (File file1 : files) {
                ZipFileInfoBean zipFileInfoBean = new ZipFileInfoBean();
                // Names are split on "-", and only two- or three-part names are kept.
                // "log-ABC-01.zip" becomes name "log-01" with vin "ABC", "log-01.zip" becomes
                // "log-01", and any other shape is skipped.
                String[] str = file1.getName().split("-");
                TLog.e("bcf", "----str" + GsonUtils.toJson(str));
                if (str.length == 2) {
                    zipFileInfoBean.setName(file1.getName().replace(".zip",""));
                    zipFileInfoBean.setPath(file1.getPath());
                    zipFileInfoBean.setLastModified(file1.lastModified());
                    fileInfoBeans.add(zipFileInfoBean);
                }else if(str.length == 3){
                    zipFileInfoBean.setName((str[0] + "-" +str[2]).replace(".zip",""));
                    zipFileInfoBean.setPath(file1.getPath());
                    zipFileInfoBean.setVin(str[1]);
                    zipFileInfoBean.setLastModified(file1.lastModified());
                    fileInfoBeans.add(zipFileInfoBean);
                }
            }
            // After this sort, entries from index 20 on are deleted from disk and dropped from the
            // list, so ZipFileComparator's order decides which files survive.
            Collections.sort(fileInfoBeans, new ZipFileComparator()); // 排序
            TLog.w("bcf", "----loadUserFeedBackDialogLog111--fileInfoBeans=" + fileInfoBeans.size());
            List<ZipFileInfoBean> fileInfoBeanList = new ArrayList<>();
            // Keep at most 20 log files; delete the rest from disk
            if (fileInfoBeans.size() > 20) {
                for (int i = 20; i < fileInfoBeans.size(); i++) {
                    File file = new File(fileInfoBeans.get(i).getPath());
                    file.delete();
                    fileInfoBeanList.add(fileInfoBeans.get(i));
                }
            }
            // The trimmed entries are removed in one call after the loop, because removing them
            // inside the index loop would shift the indexes it walks.
            fileInfoBeans.removeAll(fileInfoBeanList);
            TLog.w("bcf", "----loadUserFeedBackDialogLog222--fileInfoBeans=" + fileInfoBeans.size());
            return fileInfoBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private void showNoDateView(){
        // 无数据时显示
        linear_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(ZipFileInfoBean zipFileInfoBean, int position) {
        Intent intent = new Intent();
        intent.putExtra(FeedbackActivity.ZIPFILEINFOBEAN,zipFileInfoBean);
        setResult(RESULT_OK,intent);
        finish();
    }
}
