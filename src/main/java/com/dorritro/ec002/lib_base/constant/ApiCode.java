/*
 * Integer result codes kept as public static final constants, from HTTP-style values such as 200,
 * 401, 404 and 500 to four-digit 5xxx and five-digit 5xxxx codes whose neighbouring numbers share
 * a theme. Being compile-time constants, their values are inlined into each class that reads them,
 * so changing a number means rebuilding those classes. Some numbers are declared under two names,
 * so a switch on a code can carry only one of those names as a case label, and the number alone
 * cannot tell the two meanings apart.
 */
package com.dorritro.ec002.lib_base.constant;

public class ApiCode {
    public static final int CODE_OK = 200;
    /**
     * 10000 lies outside both the HTTP range and the 5xxx/5xxxx ranges used below, so no other
     * constant here equals it.
     */
    public static final int CODE_NET_ERROR = 10000;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_SERVER_ABNORMAL = 300;
    public static final int CODE_SERVER_NOT_FOUND = 404;
    public static final int CODE_SERVER_BAD_GATEWAY = 502;
    /**
     * 5101–5103 form one user group; CODE_PWD_ERROR (5103) is declared further down.
     */
    public static final int CODE_USER_NOT_EXIST = 5101;
    public static final int CODE_USER_INVALID = 5102;
    public static final int CODE_USER_EXIST = 5201;
    public static final int CODE_CHECK_ERROR_IMG = 5206;

    public static final int CODE_INVALID_NEWSID = 5301;
    public static final int CODE_CHECK_ERROR_COMMENT = 5302;
    public static final int CODE_BALANCE_100 = 5509;
    /**
     * 5212 differs from CODE_EMAIL_EXSITS (50202) and from CODE_PHONE_INVAILD (50212); these
     * similar names do not share numbers.
     */
    public static final int CODE_EMAIL_EXIST = 5212;

    /**
     * Sits in the 55xx group with CODE_BALANCE_100 (5509) and CODE_ACCOUNT_NOTEXIST (5514).
     */
    public static final int CODE_WITHDRAW_PWDERROR = 5515;
    //邮箱已经存在
    public static final int CODE_EMAIL_EXSITS =50202;
    //设备当前未在线
    public static final int CONNECT_DEVICE_CONNECTION=-100;
    //未连网
    public static final int CODE_SERVER_NO_CONNECTION=64;
    /**
     * 408 equals the HTTP Request Timeout status code.
     */
    public static final int CODE_RQUEST_TIME_OUT=408;
    //需要更新固件版本
    public static final int CODE_NEED_VERSION_UPDATE = 333;

    //未登录
    public static final int CODE_ACCOUNT_NOT_LOGIN = 50601;
    //未授权
    public static final int ACCOUNT_NOT_AUTHORIZATION = 401;
    //该账号已被封禁,请联系客服
    public static final int CODE_ACCOUNT_BANNED = 50106;
    //Token无效
    public static final int TOKEN_INVALIDATION_600 = 600;
    //Token无效
    public static final int TOKEN_INVALIDATION_602 = 602;
    /**
     * 403 equals the HTTP Forbidden status, while 401 above is HTTP Unauthorized.
     */
    public static final int CODE_NO_AUTHORITY = 403;
    public static final int CODE_COURSE_NOT_PERMISSION = 50603;

    /**
     * 一次性权限已经使用过
     */
    public static final int CODE_PERMISSION_ONCE_USED = 50602;
    /**
     * 微信账号未绑定
     */
    public static final int CODE_ACCOUNT_NOT_BIND = 50305;
    //账号以绑定其他微信、邮箱和手机号
    public static final int CODE_ACCOUNT_BINDED = 50301;
    //非法微信openid
    public static final int CODE_INVALID_OPENID = 50302;
    //非法微信unionid
    public static final int CODE_INVALID_UNIONID = 50303;
    //非法微信Token
    public static final int CODE_INVALID_TOKEN = 50304;
    /**
     * Shares 50301 with CODE_ACCOUNT_BINDED, so which meaning applies has to come from the request
     * that produced the code.
     */
    public static final int CODE_PAY_ORDER_NOT_EXIST = 50301;
    /**
     * Shares 50303 with CODE_INVALID_UNIONID; 50304 and 50305 are likewise each declared twice,
     * once among the account codes above and once among the payment or invite codes below.
     */
    public static final int CODE_PAY_ORDER_HAS_BEEN_PAID = 50303;
    /**
     * 邀请码不存在
     */
    public static final int CODE_INVITACODE_NULL = 50305;
    /**
     * 微信拉起支付报错
     */
    public static final int CODE_PAY_WE_CHAT_PAY_ERROR = 50304;
    /**
     * 账号已绑定其他
     */
    public static final int CODE_ACCOUNT_BINDED_OTHER = 50307;
    /**
     * 邀请码无效
     */
    public static final int CODE_INVITACODE_ERROR = 50306;
    /**
     * 会员不能使用邀请码
     */
    public static final int CODE_MEMBER_CANNOT_USE_INVITACODE = 50308;
    /**
     * 账号不存在
     */
    public static final int CODE_ACCOUNT_NOTEXIST = 5514;

    /**
     * 当前课程未购买
     */
    public static final int CODE_COURSE_DONT_BUY = 50123;
    /**
     * 免费课程当前H无法购买
     */
    public static final int CODE_INCOURSE_HAVE_PREMISSION = 50318;
    /**
     * 提现金额小于100
     */
    public static final int CODE_FORWARD_AMOUNT_LESS_THAN = 50701;
    /**
     * 提现网络错误
     */
    public static final int CODE_FORWARD_NET_ERROR = 50702;
    /**
     * 提现支付宝账号错误
     */
    public static final int CODE_FORWARD_ALI_ACCOUNT_ERROR = 50704;

    /**
     * 该课程不存在
     */
    public static final int CODE_COURSE_NOT_EXSIT = 50107;

    /**
     * 权限使用中
     */
    public static final int CODE_PERMISSION_USE_OUT = 50604;
    /**
     * 优惠卷不存在或者过期
     */
    public static final int CODE_PROMOCODE_ERROR = 50309;

    /**
     * 优惠卷不存在或者过期
     */
    public static final int CODE_PROMOCODE_OVERDUE = 50310;

    /**
     * 优惠卷被使用完
     */
    public static final int CODE_PROMOCODE_USERCOUNT_LIMIT = 50311;

    /**
     * 优惠卷没有关联对应课程
     */
    public static final int CODE_PROMOCODE_TYPE_NOT_COURSE = 50312;
    /**
     * 优惠卷没有关联对应会员
     */
    public static final int CODE_PROMOCODE_TYPE_NOT_MEMBER = 50313;

    /**
     * 优惠卷无法使用在该课程上
     */
    public static final int CODE_PROMOCODE_CANNOT_USE_INCOURSE = 50316;

    public static final int CODE_PROMOCODE_TYPE_NOT_BUYED_MEMBERTYPE = 50317;

    /**
     * 微信或者支付宝没有绑定
     */
    public static final int CODE_ACCOUNT_NOT_BIND_WECHAT = 5207;

    public static final int CODE_ACCOUNT_HAS_BIND = 5208;
    /**
     * 账号不能为空
     */
    public static final int CODE_EMPTY_UNAME = 50101;
    /**
     * 密码不能为空
     */
    public static final int CODE_EMPTY_PWD = 50102;
    /**
     * 短信错误
     */
    public static final int CODE_SMS_ERROR = 50103;
    public static final int CODE_UNAME_NOT_REG = 50104;
    /**
     * 账号或者密码错误
     */
    public static final int CODE_PWD_ERROR = 5103;

    /**
     * 密码错误
     */
    public static final int CODE_ERROR_PWD = 50105;
    public static final int CODE_SMSCOUNT_OVER = 50100;

    /**
     * 50201–50215 give each account form field (name, email, description, password, nickname,
     * phone) its own empty, length, format or duplicate code, so a caller can tell which field
     * failed.
     */
    public static final int CODE_UNAME_EXSITS = 50201;

    public static final int CODE_EMPTY_EMAIL = 50203;

    public static final int CODE_EMPTY_DESC = 50204;

    public static final int CODE_LEN_ERROR_UNAME = 50205;

    public static final int CODE_LEN_ERROR_EMAIL = 50206;

    public static final int CODE_LER_ERROR_PWD = 50207;

    public static final int CODE_LEN_ERROR_NICK = 50208;

    public static final int CODE_LEN_ERROR_DESC = 50209;

    public static final int CODE_FORMAT_ERROR_EMAIL = 50210;

    public static final int CODE_EMAIL_NOT_REG = 50211;

    public static final int CODE_PHONE_INVAILD = 50212;

    public static final int CODE_PHONE_HAVEUSED = 50213;

    public static final int CODE_EMPTY_PHONE = 50214;

    /**
     * 昵称为空
     */
    public static final int CODE_NICK_NAME_NULL = 50215;

    /**
     * 5202–5206 are a separate four-digit check group with no numeric link to the 502xx codes;
     * CODE_CHECK_ERROR_IMG (5206) near the top belongs to it.
     */
    public static final int CODE_CHECK_ERROR_NICKNAME= 5204;
    public static final int CODE_CHECK_ERROR_EMAIL= 5205;
    public static final int CODE_CHECK_ERROR_PWD= 5203;
    public static final int CODE_CHECK_ERROR_USERNAME= 5202;

    /**
     * 用户已学习
     */
    public static final int CODE_STUDY_PLAN_GENERATED = 56020;
}
