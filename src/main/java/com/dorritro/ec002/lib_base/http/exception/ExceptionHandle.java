/*
 * Turns any request failure into a ResponseThrowable carrying a numeric code and a user-facing
 * Chinese message. handleException tests the throwable's type in a fixed order. Retrofit HTTP
 * errors keep their HTTP status as the code, and ServerException passes its own code and message
 * through. Network and parse failures get codes from the nested ERROR constants, and ApiException
 * takes API_ERROR with a message chosen from its business code. Anything else becomes UNKNOWN and
 * is logged at error level.
 */
package com.dorritro.ec002.lib_base.http.exception;

import com.google.gson.JsonParseException;
import com.dorritro.ec002.lib_base.util.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {
    /** 未授权访问请求 */
    private static final int UNAUTHORIZED = 401;
    /** 禁止访问请求 */
    private static final int FORBIDDEN = 403;
    /** 找不到访问请求地址 */
    private static final int NOT_FOUND = 404;
    /** 请求超时 */
    private static final int REQUEST_TIMEOUT = 408;
    /** 服务器内部错误 */
    private static final int INTERNAL_SERVER_ERROR = 500;
    /** 网关连接异常 */
    private static final int BAD_GATEWAY = 502;
    /** 服务不可用 */
    private static final int SERVICE_UNAVAILABLE = 503;
    /** 网关连接超时 */
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * 约定异常
     */
    class ERROR {
        /**
         * 解析数据失败
         */
        static final int PARSE_ERROR = 1001;
        /**
         * 网络问题
         */
        static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        static final int SSL_ERROR = 1005;
        /**
         * 连接失败
         */
        static final int CONNECT_ERROR = 1006;
        /**
         * 未知错误
         */
        static final int UNKNOWN = 1000;
        /**
         * 接口请求错误
         */
        static final int API_ERROR = 1007;
    }

    /**
     * e must be non-null, since toString is called before any type check. Branch order matters:
     * UnknownHostException, ConnectException and SocketTimeoutException are all IOException
     * subclasses, so they must be tested before the IOException branch or they would get its
     * generic message. Each branch returns at once, so exactly one mapping applies.
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        LogUtils.logD("e.toString = " + e.toString());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP_ERROR code set here is only a starting value: every case below, default
            // included, overwrites code with the real status, so a 404 returns code 404, never
            // 1003.
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex.code = httpException.code();
                    ex.message = "未经授权访问请求";
                    break;
                case FORBIDDEN:
                    ex.code = httpException.code();
                    ex.message = "禁止访问请求";
                    break;
                case NOT_FOUND:
                    ex.code = httpException.code();
                    ex.message = "找不到访问请求地址";
                    break;
                case REQUEST_TIMEOUT:
                    ex.code = httpException.code();
                    ex.message = "请求连接超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.code = httpException.code();
                    ex.message = "服务器内部错误";
                    break;
                case BAD_GATEWAY:
                    ex.code = httpException.code();
                    ex.message = "网关连接出错";
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.code = httpException.code();
                    ex.message = "服务不可用";
                    break;
                case GATEWAY_TIMEOUT:
                    ex.code = httpException.code();
                    ex.message = "网关连接超时";
                    break;
                // A status without its own case, e.g. 418, still returns code 418, with the
                // generic message "请求连接异常".
                default:
                    ex.code = httpException.code();
                    ex.message = "请求连接异常";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Both code and message come from the ServerException itself, so the server's own text
            // reaches the caller unchanged.
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof UnknownHostException) {
            // An unknown host is an IOException, so this test must come before the generic
            // IOException branch; a failed name lookup yields CONNECT_ERROR with "无法连接服务器".
            UnknownHostException resultException = (UnknownHostException) e;
            ex = new ResponseThrowable(resultException, ERROR.CONNECT_ERROR);
            ex.message = "无法连接服务器";
            return ex;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            // Gson's and org.json's parse exceptions share one PARSE_ERROR mapping.
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable(e, ERROR.CONNECT_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            // A socket timeout is the only case mapped to NETWORD_ERROR.
            ex = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof IOException) {
            ex = new ResponseThrowable(e, ERROR.CONNECT_ERROR);
            // A cancelled call, whose localized message is exactly "Canceled", gets an empty
            // message, which makes NetworkError's isEmpty checks skip logging it; any other I/O
            // failure gets the generic unreachable-server text.
            ex.message = "Canceled".equals(e.getLocalizedMessage()) ? "" : "无法连接到服务器";
            return ex;
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // The returned code is always API_ERROR; the business code from getCode only picks the
            // message and is not kept in ex.code.
            ex = new ResponseThrowable(e, ERROR.API_ERROR);
            // Codes mix HTTP-like values (403, 404, 408, 500, 502) with four- and five-digit
            // business codes, and the same number can give different text than in the
            // HttpException branch, e.g. 502 gives "服务器无响应" here but "网关连接出错" there.
            switch (apiException.getCode()) {
                case 50100:
                    ex.message = "已超过当天验证码发送次数，请明天再试";
                    break;
                case 64:
                    ex.message = "无法连接到服务器";
                    break;
                case 404:
                    ex.message = "找不到服务器";
                    break;
                case 50101:
                    ex.message = "请输入用户名";
                    break;
                case 50102:
                    ex.message = "请输入密码";
                    break;
                case 50103:
                    ex.message = "验证码错误";
                    break;
                case 50104:
                    ex.message = "该用户名尚未注册";
                    break;
                case 50105:
                    ex.message = "密码错误，请重新输入";
                    break;
                case 50106:
                    ex.message = "您已被系统封禁，如有疑问，请联系管理员\n support@mail.example";
                    break;
                case 50107:
                    ex.message = "课程不存在";
                    break;
                case 408:
                    ex.message = "请求超时";
                    break;
                case 500:
                    ex.message = "服务器内部错误";
                    break;
                case 502:
                    ex.message = "服务器无响应";
                    break;
                case 50201:
                    ex.message = "该用户名已经存在";
                    break;
                case 50202:
                    ex.message = "该邮箱已被使用";
                    break;
                case 50203:
                    ex.message = "请输入邮箱";
                    break;
                case 50204:
                    ex.message = "请输入个人简介";
                    break;
                case 50205:
                    ex.message = "用户名长度限定为4-20个字符";
                    break;
                case 50206:
                    ex.message = "邮箱长度限定为6-40个字符";
                    break;
                case 50207:
                    ex.message = "密码长度为6-30位字符";
                    break;
                case 50208:
                    ex.message = "昵称长度限定为1-10个字符";
                    break;
                case 50209:
                    ex.message = "个人简介长度限定为2-20个字符";
                    break;
                case 50210:
                    ex.message = "请输入有效的邮箱";
                    break;
                case 50211:
                    ex.message = "该邮箱未被注册";
                    break;
                case 50212:
                    ex.message = "请输入有效的手机号码";
                    break;
                case 50213:
                    ex.message = "手机号码已被占用";
                    break;
                case 5101:
                    ex.message = "用户不存在";
                    break;
                case 5102:
                    ex.message = "无效用户";
                    break;
                case 5103:
                    ex.message = "密码错误";
                    break;
                case 5201:
                    ex.message = "用户已经存在";
                    break;
                case 5202:
                    ex.message = "用户名未通过验证";
                    break;
                case 5203:
                    ex.message = "密码未通过验证";
                    break;
                case 5204:
                    ex.message = "昵称未通过验证";
                    break;
                case 5205:
                    ex.message = "邮箱未通过验证";
                    break;
                case 5206:
                    ex.message = "图片未经过验证";
                    break;
                case 5208:
                    ex.message = "该账号已经绑定过其他账号";
                    break;
                case 5212:
                    ex.message = "邮箱已经存在";
                    break;
                case 50306:
                    ex.message = "邀请码错误";
                    break;
                case 50307:
                    ex.message = "无法邀请自己";
                    break;
                case 50308:
                    ex.message = "会员用户无法使用邀请码";
                    break;
                case 50309:
                    ex.message = "优惠码错误";
                    break;
                case 50310:
                    ex.message = "优惠码已过期";
                    break;
                case 50311:
                    ex.message = "该优惠码已达到使用上限";
                    break;
                case 50312:
                    ex.message = "优惠码类型不是课程优惠码";
                    break;
                case 50313:
                    ex.message = "优惠码类型不是会员优惠码";
                    break;
                case 50316:
                    ex.message = "优惠码无法对本课程使用";
                    break;
                case 50317:
                    ex.message = "优惠码会员类型与购买的会员类型不一致";
                    break;
                case 5509:
                    ex.message = "账户余额不足100";
                    break;
                case 300:
                    ex.message = "服务器异常";
                    break;
                case 600:
                    ex.message = "当前登录态已失效，请重新登录";
                    break;
                case 5515:
                    ex.message = "密码输入错误";
                    break;
                case 403:
                    ex.message = "没有权限";
                    break;
                case 5514:
                    ex.message = "没有账户信息";
                    break;
                case 5302:
                    ex.message = "评论内容未通过验证";
                    break;
                case 5301:
                    ex.message = "新闻ID无效";
                    break;
                // -100 is the only case that passes the ApiException's own display message through
                // instead of a fixed string.
                case -100:
                    ex.message = apiException.getDisplayMessage();
                    break;
                case 50701:
                    ex.message = "提现金额不足";
                    break;
                case 50702:
                    ex.message = "网络异常，请联系客服";
                    break;
                case 50704:
                    ex.message = "支付宝账号不能为空";
                    break;
                case 50302:
                    ex.message = "openId未通过验证";
                    break;
                case 50303:
                    ex.message = "unionId未通过验证";
                    break;
                case 50304:
                    ex.message = "Assesstoken未通过验证";
                    break;
                // Unlisted codes append the number, e.g. code 12345 gives "获取数据失败,请稍后再试:12345", so
                // the raw value stays visible to the user.
                default:
                    ex.message = "获取数据失败,请稍后再试:"+apiException.getCode();
                    break;
            }
            return ex;
        } else {
            // Fallback for every type not matched above; string concatenation renders a null
            // localized message as "null", giving "未知错误:null".
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误:"+e.getLocalizedMessage();
            // Only this branch logs at error level; all others rely on the debug log written at
            // the top for every input.
            LogUtils.logE(ex.message);
            return ex;
        }
    }

    /**
     * 自定义异常
     */
    public static class ServerException extends RuntimeException {
        public int code;
        /**
         * Kept as a public field alongside the Throwable message set by super, so handleException
         * can read it directly.
         */
        public String message;
        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Wraps the original throwable as its cause; the public message field is separate from
     * getMessage and stays null until handleException assigns it.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;
        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            // The code passed in is the initial mapping; handleException may overwrite it
            // afterwards, as it does for HTTP errors.
            this.code = code;
        }
    }
}
