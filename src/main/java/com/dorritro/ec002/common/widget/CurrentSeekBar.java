/*
 * A current picker in whole amps, built on a seek bar whose progress counts amps above
 * MIN_CURRENT. The setters convert amps to progress and getCurrent converts back. Every change
 * refreshes a label and an image that are shifted sideways to sit over the thumb. That shift is
 * posted to the seek bar so it runs when widths and positions are available.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.dorritro.ec002.common.databinding.LayoutSeekbarCurrentBinding;

/**
 * 充电电流设置：6A 到最大电流，拖动时在滑块上方显示当前电流
 */
public class CurrentSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int MIN_CURRENT = 6;

    private final LayoutSeekbarCurrentBinding mBinding;

    public CurrentSeekBar(Context context) {
        this(context, null);
    }

    public CurrentSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutSeekbarCurrentBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.seekBar.setOnSeekBarChangeListener(this);
        showCurrent();
    }

    /**
     * 最大电流（取整数部分）
     */
    public void setMaximumCurrents(float maximumCurrents) {
        // Progress 0 stands for MIN_CURRENT. A maximum of 32.7 truncates to 32 and gives a max of
        // 26, so the bar spans 6 to 32 A. Any maximum below 7 gives a max of 0, and then only 6 A
        // can be shown.
        mBinding.seekBar.setMax(Math.max(0, (int) maximumCurrents - MIN_CURRENT));
        showCurrent();
    }

    /**
     * 设置当前电流（A）
     */
    public void setProgress(int current) {
        // For example, 10 A sets progress 4, and the seek bar keeps progress within 0 to its max.
        mBinding.seekBar.setProgress(current - MIN_CURRENT);
        showCurrent();
    }

    /**
     * 当前电流（A）
     */
    public int getCurrent() {
        return mBinding.seekBar.getProgress() + MIN_CURRENT;
    }

    private void showCurrent() {
        mBinding.tvCurrent.setText(getCurrent() + "A");
        mBinding.seekBar.post(() -> {
            SeekBar seekBar = mBinding.seekBar;
            int available = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            // A max of 0 would divide by zero, so the fraction is forced to 0 and the label sits
            // at the left padding edge.
            float fraction = seekBar.getMax() == 0 ? 0 : seekBar.getProgress() / (float) seekBar.getMax();
            float thumbX = seekBar.getLeft() + seekBar.getPaddingLeft() + available * fraction;
            // The translation lines up each view's centre with the thumb position. For example,
            // thumbX 150, left 0 and width 40 give a translation of 130.
            mBinding.tvCurrent.setTranslationX(thumbX - mBinding.tvCurrent.getLeft() - mBinding.tvCurrent.getWidth() / 2f);
            mBinding.ivCurrentImg.setTranslationX(thumbX - mBinding.ivCurrentImg.getLeft() - mBinding.ivCurrentImg.getWidth() / 2f);
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showCurrent();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
