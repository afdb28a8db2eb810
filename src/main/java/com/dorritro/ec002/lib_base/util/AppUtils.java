/*
 * Static helpers for app-level tasks. It throttles repeated clicks per view id, opens links and
 * other apps, and reads package, version and signing-certificate data. It also builds fault-code
 * texts and checks location services. Click throttling keeps shared state in one static map
 * guarded by the class lock. The package lookups all go through getPackageInfo, which turns a
 * missing package into null. The signature methods share a single digest routine that differs only
 * by algorithm name.
 */
package com.dorritro.ec002.lib_base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import com.dorritro.ec002.lib_base.R;

import java.security.MessageDigest;

/**
 * 应用相关工具类
 */
public class AppUtils {
    /**
     * 同一控件两次点击的最小间隔(ms)
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Maps a view id to the elapsedRealtime of the last click that was accepted for it. Rejected
     * clicks do not update the entry.
     */
    private static final SparseArray<Long> sLastClickTimes = new SparseArray<>();

    /**
     * 防止重复点击
     *
     * @param viewId 控件id
     * @return true：可以响应本次点击；false：距该控件上次点击不足500ms
     */
    public static synchronized boolean checkDoubleClick(int viewId) {
        // Delegates with a 500 ms interval. Both overloads lock on the class, and the lock is
        // re-entrant.
        return checkDoubleClick(viewId, MIN_CLICK_INTERVAL);
    }

    /**
     * 防止重复点击
     *
     * @param viewId   控件id
     * @param interval 最小间隔(ms)
     * @return true：可以响应本次；false：距该控件上次不足 interval
     */
    public static synchronized boolean checkDoubleClick(int viewId, long interval) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot unblock or block clicks.
        // Example: accepted at 1000, a click at 1300 is refused because 300 < 500 and the stored
        // 1000 stays, while a click at 1500 passes because 500 is not < 500.
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClickTimes.get(viewId);
        if (last != null && now - last < interval) {
            return false;
        }
        sLastClickTimes.put(viewId, now);
        return true;
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void OpenSystemBrowser(Context context, String url) {
        // Delegates to jumpBrowser.
        jumpBrowser(context, url);
    }

    /**
     * 跳转浏览器打开链接，没有可用的浏览器时不做处理
     */
    public static void jumpBrowser(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logE("no browser for " + url);
        }
    }

    /**
     * 启动指定包名的应用
     *
     * @return 应用未安装或无启动页时返回false
     */
    public static boolean doStartApplicationWithPackageName(Context context, String packageName) {
        // Returns null when the package is not installed or has no launcher entry, which is
        // reported as false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is a CharSequence, which may be styled, so it is converted to a plain String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 指定包名的版本号，未安装时返回-1
     */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName, 0);
        // -1 distinguishes a missing package from any real version code.
        return pi == null ? -1 : pi.versionCode;
    }

    /**
     * 本应用的版本名
     */
    public static String getAppVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context, context.getPackageName(), 0);
        // Returns an empty string, not null, when the own package cannot be found.
        return pi == null ? "" : pi.versionName;
    }

    /**
     * 签名的 MD5 指纹，如 "AB:CD:..."
     */
    public static String getAppSignature(Context context, String packageName) {
        // The three signature methods differ only in the digest algorithm passed on.
        return getSignatureDigest(context, packageName, "MD5");
    }

    public static String getAppSignatureSHA1(Context context, String packageName) {
        return getSignatureDigest(context, packageName, "SHA-1");
    }

    public static String getAppSignatureSHA256(Context context, String packageName) {
        return getSignatureDigest(context, packageName, "SHA-256");
    }

    /**
     * CPU架构，多个以逗号分隔
     */
    public static String getCpuInfo() {
        // Joins the ABIs in the order the platform lists them, for example
        // "arm64-v8a,armeabi-v7a".
        return String.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * 充电桩上报的故障标志转为显示的故障码，目前原样返回
     */
    public static int convertEC002FaultFlag(int productItem, int faultFlag) {
        // productItem has no effect on the result.
        return faultFlag;
    }

    /**
     * 充电桩型号对应的设备类型(1-9)，目前型号即类型
     */
    public static int getECDeviceType(int pileModel) {
        // Returns pileModel unchanged.
        return pileModel;
    }

    /**
     * 故障码描述
     *
     * @param isEC002 是否EC002产品
     */
    public static String getFaultCodeDesString(Context context, boolean isEC002, int faultCode) {
        // faultCode is passed as the format argument of the chosen string resource.
        return context.getString(isEC002 ? R.string.fault_code_des_ec002 : R.string.fault_code_des_ec001, faultCode);
    }

    /**
     * 故障处理方法
     *
     * @param isEC002 是否EC002产品
     */
    public static String getFaultCodeHandlingString(Context context, boolean isEC002, int faultCode) {
        return context.getString(isEC002 ? R.string.fault_code_handling_ec002 : R.string.fault_code_handling_ec001, faultCode);
    }

    /**
     * 定位服务是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Reports true when either the GPS or the network provider is enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Converts NameNotFoundException into null, so callers only need a null check.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hashes only the first signing certificate. It returns an empty string when the package, its
     * signatures or the algorithm is unavailable.
     */
    private static String getSignatureDigest(Context context, String packageName, String algorithm) {
        PackageInfo pi = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
        if (pi == null || pi.signatures == null || pi.signatures.length == 0) {
            return "";
        }
        Signature signature = pi.signatures[0];
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // & 0xff turns a signed byte into 0-255 so %02X gives two hex digits. For example,
                // bytes 0xAB and 0x0C produce "AB:0C".
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
