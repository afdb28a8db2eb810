/*
 * Compares two zip entries by lastModified alone; equal times give 0.
 */
package com.dorritro.lms.sdk.feedback;

import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;

import java.util.Comparator;

/**
 * 日志压缩包按修改时间排序，最新的在前
 */
public class ZipFileComparator implements Comparator<ZipFileInfoBean> {
    @Override
    public int compare(ZipFileInfoBean o1, ZipFileInfoBean o2) {
        // The arguments are swapped to reverse the order: o1 at 100 and o2 at 200 give a positive
        // result, so o2 sorts first.
        return Long.compare(o2.getLastModified(), o1.getLastModified());
    }
}
