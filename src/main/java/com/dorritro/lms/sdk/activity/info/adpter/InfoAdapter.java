/*
 * Adapts a list of strings to the two built-in Android list rows. Mode 0 puts each string on one
 * text line; any other mode splits it into a key line and a value line. mMode is final, so a
 * recycled convertView always comes from the same layout.
 */
package com.dorritro.lms.sdk.activity.info.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 信息列表：mode 0 每行一个标题，mode 1 每行一个只含一个键的JSON，显示键和值
 */
public class InfoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mDatas;
    private final int mMode;

    public InfoAdapter(Context context, List<String> datas, int mode) {
        mContext = context;
        mDatas = datas;
        mMode = mode;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layout = mMode == 0 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layout, parent, false);
        TextView text1 = view.findViewById(android.R.id.text1);
        String item = mDatas.get(position);
        if (mMode == 0) {
            text1.setText(item);
            return view;
        }
        TextView text2 = view.findViewById(android.R.id.text2);
        try {
            // For {"Model":"X1"} the rows read Model and X1. With several keys only the first one
            // the iterator gives is shown, and {} leaves both lines empty.
            JSONObject json = new JSONObject(item);
            Iterator<String> keys = json.keys();
            String key = keys.hasNext() ? keys.next() : "";
            text1.setText(key);
            text2.setText(json.optString(key));
        } catch (JSONException e) {
            // Text that is not a JSON object is shown whole on the first line and the second line
            // is cleared, so a recycled view never keeps old text.
            text1.setText(item);
            text2.setText("");
        }
        return view;
    }
}
