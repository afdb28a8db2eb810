/*
 * The outer class has no members. DataBean exposes name and check through getters only, with no
 * setters.
 */
package com.dorritro.lms.sdk.feedback.bean;

/**
 * 反馈类型选项
 */
public class FeebBackPopBean {

    public static class DataBean {
        private String name;
        private boolean check;

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
