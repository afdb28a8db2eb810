/*
 * Immutable: type is set once by the constructor and only read afterwards.
 */
package com.dorritro.lms.sdk.feedback.bean;

/**
 * 反馈刷新事件：1 状态已更新，2 选中项变化，3 已追加回复
 */
public class FeedbackEvent {
    private final int type;

    public FeedbackEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
