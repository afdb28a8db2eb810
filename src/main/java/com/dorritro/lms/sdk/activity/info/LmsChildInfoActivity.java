/*
 * Shows a flat list of strings passed in by intent, using the info adapter in mode 1, and closes
 * when the back icon is tapped. startActivity stores the list under the "datas" extra, and
 * initData copies it into arrays before binding the adapter, which relies on initView having
 * already found the list view.
 */
package com.dorritro.lms.sdk.activity.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.info.adpter.InfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class LmsChildInfoActivity extends LmsBaseActivity {

    private ListView mListView;
    private List<String> arrays = new ArrayList<>();

    /**
     * The list is cast to ArrayList for the extra, so callers must pass one; NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void startActivity(Context context, List<String> arrays) {
        Intent intent = new Intent(context, LmsChildInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("datas", (ArrayList<String>) arrays);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_base_info;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        mListView = findViewById(R.id.list_view);
    }

    @Override
    public void initData() {
        super.initData();
        arrays.addAll(getIntent().getStringArrayListExtra("datas"));
        InfoAdapter infoAdapter = new InfoAdapter(this, arrays, 1);
        mListView.setAdapter(infoAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }
}
