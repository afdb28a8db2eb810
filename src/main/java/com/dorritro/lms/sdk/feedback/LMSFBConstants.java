/*
 * Message holder pairing an int what with an optional payload. The one-argument constructor leaves
 * obj null.
 */
package com.dorritro.lms.sdk.feedback;

/**
 * 反馈模块与宿主App之间的EventBus消息：
 * 10000 选中的日志压缩包路径，10001 请宿主准备日志，10002 宿主返回 FeedBackBean
 */
public class LMSFBConstants {
    public int what;
    public Object obj;

    public LMSFBConstants(int what) {
        this.what = what;
    }

    public LMSFBConstants(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
