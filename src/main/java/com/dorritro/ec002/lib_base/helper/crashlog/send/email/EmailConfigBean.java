/*
 * Plain holder of the sender account, sender credential and recipient for crash-log mail, filled
 * in one constructor call; its fields are public and can be changed afterwards.
 */
package com.dorritro.ec002.lib_base.helper.crashlog.send.email;

/**
 * 发送崩溃日志邮件的邮箱配置
 */
public class EmailConfigBean {
    /**
     * 发件邮箱账号
     */
    public String sendEmailAccount;
    /**
     * 发件邮箱密码(授权码)
     */
    public String sendEmailPassword;
    /**
     * 收件邮箱
     */
    public String receiveEmailAccount;

    public EmailConfigBean(String sendEmailAccount, String sendEmailPassword, String receiveEmailAccount) {
        this.sendEmailAccount = sendEmailAccount;
        this.sendEmailPassword = sendEmailPassword;
        this.receiveEmailAccount = receiveEmailAccount;
    }
}
