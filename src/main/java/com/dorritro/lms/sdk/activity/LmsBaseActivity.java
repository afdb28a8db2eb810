/*
 * Base screen that locks orientation to the shared LMS setting, optionally applies a subclass
 * theme, inflates the subclass layout, then runs initView, setListener and initData in that order,
 * so views exist before listeners and data use them.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.weiget.LmsTitleHolder;

public abstract class LmsBaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(LMS.getInstance().getScreenOrientation());
        mContext = this;
        // The theme is applied before setContentView so the inflated views pick it up; zero means
        // keep the default theme.
        if (getThemeId() != 0) {
            setThemeId(getThemeId());
        }
        setContentView(setLayoutResID());
        initView();
        setListener();
        initData();
    }

    @Override
    public void setTitle(int text) {
        // The layout from setLayoutResID must contain R.id.rl_title; its back control closes this
        // screen.
        LmsTitleHolder lmsTitleHolder = new LmsTitleHolder(findViewById(R.id.rl_title));
        lmsTitleHolder.setTitle(text);
        lmsTitleHolder.back(view -> finish());
    }

    public void setTitle(String text, int res, View.OnClickListener listener) {
        LmsTitleHolder lmsTitleHolder = new LmsTitleHolder(findViewById(R.id.rl_title));
        lmsTitleHolder.setTitle(text);
        // Adds a save control with the given resource and click handler.
        lmsTitleHolder.setTvSave(res, listener);
        lmsTitleHolder.back(view -> finish());
    }

    public abstract int setLayoutResID();

    public void setListener() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void setThemeId(int theme) {
        setTheme(theme);
    }

    /**
     * Override with a nonzero style resource to theme the screen.
     */
    public int getThemeId() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
