/*
 * Splits fragment setup into hooks. The subclass inflates its view in init, then initView and
 * listener run in that order once the view exists, and lazyLoad runs on the first onResume after
 * each new view.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类：创建视图后依次调用 initView、listener，首次可见时调用 lazyLoad
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    private boolean isLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = init(inflater, container, savedInstanceState);
        // Reset with each new view, so lazyLoad runs again when the view is recreated, for example
        // after returning from the back stack.
        isLoaded = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        listener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; the flag limits lazyLoad to once per
        // view.
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    public abstract View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void listener() {
    }

    /**
     * 首次可见时加载数据
     */
    protected void lazyLoad() {
    }
}
