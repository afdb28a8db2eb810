/*
 * Presents a two-level browser of diagnostic data. In menu mode it lists phone info, third-party
 * library versions and other data. A tap turns the chosen JSON into single-key JSON strings that
 * LmsChildInfoActivity displays, while the other-data row reopens this activity in nested mode. In
 * nested mode otherJson is a JSON array: each object's "title" value becomes a row, and a tap
 * sends the rest of that object's keys to the child screen. Both JSON extras are read in initView
 * and kept in fields so the click listener can parse them again.
 */
package com.dorritro.lms.sdk.activity.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.info.adpter.InfoAdapter;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LmsInfoActivity extends LmsBaseActivity {
    /**
     * Flat JSON object of names to values; each key becomes one child row.
     */
    private String mLibJson;
    /**
     * JSON array in nested mode; in menu mode only its emptiness decides whether the other-data
     * row appears, and it is passed on unchanged.
     */
    private String mOtherJson;
    /**
     * Selects nested mode; it is false unless the first startActivity overload passes true.
     */
    private boolean mIsOther;
    private ListView mListView;
    /**
     * Row labels given to the adapter; the click handler reads them back through
     * getItemAtPosition.
     */
    private List<String> arrays = new ArrayList<>();

    /**
     * Sets only otherJson and isOther, so with isOther false the menu shows the phone-info row
     * plus the other-data row when json is non-empty.
     */
    public static void startActivity(Context context, String json, boolean isOther) {
        Intent intent = new Intent(context, LmsInfoActivity.class);
        intent.putExtra("otherJson", json);
        intent.putExtra("isOther", isOther);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Never sets isOther, so this always opens menu mode, with the library row present only when
     * json is non-empty.
     */
    public static void startActivity(Context context, String json, String jsonData) {
        Intent intent = new Intent(context, LmsInfoActivity.class);
        intent.putExtra("libJson", json);
        intent.putExtra("otherJson", jsonData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_base_info;
    }

    @Override
    public void initView() {
        super.initView();

        mLibJson = getIntent().getStringExtra("libJson");
        mOtherJson = getIntent().getStringExtra("otherJson");
        mIsOther = getIntent().getBooleanExtra("isOther", false);

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        mListView = findViewById(R.id.list_view);
        try {
            // Nested mode needs a non-empty string; otherwise the menu rows are built instead.
            if (mIsOther && !TextUtils.isEmpty(mOtherJson)) {
                arrays.clear();
                JSONArray jsonArray = new JSONArray(mOtherJson);
                // Only the first "title" key of each object is taken; an object with no title
                // contributes no row.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (TextUtils.equals("title", key)) {
                            String s = jsonObject.getString(key);
                            arrays.add(s);
                            break;
                        }
                    }
                }
            } else {
                // The click handler dispatches on these labels. The last two rows only appear for
                // non-empty strings.
                arrays.add("手机信息");
                if (!TextUtils.isEmpty(mLibJson)) {
                    arrays.add("第三方库版本");
                }
                if (!TextUtils.isEmpty(mOtherJson)) {
                    arrays.add("其他数据");
                }
            }
        } catch (JSONException e) {
            // A malformed array leaves the rows parsed before the failing element, and the adapter
            // is still set with them.
            e.printStackTrace();
        }
        // Mode 0 here, against mode 1 on the child screen.
        InfoAdapter infoAdapter = new InfoAdapter(this, arrays, 0);
        mListView.setAdapter(infoAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A fresh list per tap, shadowing the field, so repeated taps never carry rows
                // over from an earlier tap.
                List<String> arrays = new ArrayList<>();
                try {
                    if (!mIsOther) {
                        // Position 0 is the phone-info row in menu mode because it is added first
                        // and unconditionally.
                        if (i == 0) {
                            // Mobile info is read as a flat JSON object; an empty string shows a
                            // toast instead of opening the child screen.
                            String mobileInfo = LMS.getInstance().getMobileInfo();
                            if (!TextUtils.isEmpty(mobileInfo)) {
                                JSONObject jsonObject = new JSONObject(mobileInfo);
                                Iterator<String> iterator = jsonObject.keys();
                                // Rows follow the object's key iteration order, not the order of
                                // the branches below, and keys not listed are dropped. For example
                                // {"brand":"v","foo":"w"} yields a single row, {"手机品牌":"v"}.
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject childJson = new JSONObject();
                                    if (TextUtils.equals("sdkVersion", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("LMS版本", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("versionName", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("APP版本", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("versionCode", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("版本code", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("brand", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("手机品牌", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("model", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("机型", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("phoneVersion", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("系统版本", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("display", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("系统内核版本", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("availExternalStorage", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("可用存储空间", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("availMemory", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("可用内存空间", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("currentTime", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("当前手机时间", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("timeZone", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("当前手机时区", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("language", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("当前APP语言", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("systemLanguage", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("系统语言", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("email", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("用户邮箱", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("userId", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("用户id", value);
                                        arrays.add(childJson.toString());
                                    } else if (TextUtils.equals("dorritroId", key)) {
                                        String value = jsonObject.getString(key);
                                        childJson.put("DORRITRO ID", value);
                                        arrays.add(childJson.toString());
                                    }
                                }
                                // Starts the child screen even when no listed key matched, in
                                // which case its list is empty.
                                LmsChildInfoActivity.startActivity(LmsInfoActivity.this, arrays);
                            } else {
                                TToast.shortToast(mContext, getString(R.string.http_code_z60118));
                            }
                        } else if (TextUtils.equals("第三方库版本", (String) adapterView.getItemAtPosition(i))) {
                            if (!TextUtils.isEmpty(mLibJson)) {
                                JSONObject jsonObject = new JSONObject(mLibJson);
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject childJson = new JSONObject();
                                    // Each key is kept as is, so {"a":"1","b":"2"} becomes the
                                    // rows {"a":"1"} and {"b":"2"}.
                                    childJson.put(key, jsonObject.getString(key));
                                    arrays.add(childJson.toString());
                                }
                                LmsChildInfoActivity.startActivity(LmsInfoActivity.this, arrays);
                            } else {
                                TToast.shortToast(mContext, getString(R.string.http_code_z60118));
                            }
                        } else if (TextUtils.equals("其他数据", (String) adapterView.getItemAtPosition(i))) {
                            // Reopens this same activity in nested mode with the array, adding a
                            // screen level before the child list.
                            LmsInfoActivity.startActivity(LmsInfoActivity.this, mOtherJson, true);
                        }
                    } else {
                        // The array is parsed again from the field on every tap, and index i
                        // selects the object at the tapped position.
                        JSONArray jsonArray = new JSONArray(mOtherJson);
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Every key except "title" becomes a row, since the title already
                            // served as the row label.
                            if (!TextUtils.equals("title", key)) {
                                JSONObject childJson = new JSONObject();
                                childJson.put(key, jsonObject.getString(key));
                                arrays.add(childJson.toString());
                            }
                        }
                        LmsChildInfoActivity.startActivity(LmsInfoActivity.this, arrays);
                    }
                } catch (JSONException e) {
                    // Parse errors on tap are only printed, and no screen opens.
                    e.printStackTrace();
                }
            }
        });
    }

}
