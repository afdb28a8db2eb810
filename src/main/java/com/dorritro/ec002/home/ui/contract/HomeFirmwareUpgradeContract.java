/*
 * Presenter logic for upgrading a charger's firmware, first through the server and then over
 * Bluetooth. Server calls read the charger's status, start an online update and then poll that
 * status every 2 s, and fetch firmware version details. The firmware package is downloaded into
 * memory once and cached in mSoftPackageByte. downloadSoftPackage must complete before
 * startBleUpgradeDisposable runs, because only its completion sets the total packet count. The
 * Bluetooth timer sends one 128-byte packet per tick and reports progress, after which
 * startCheckUpgradeDisposable queries the device's info for up to 20 s; resetUpgrade restores the
 * index, the interval and the timers before a new run.
 */
package com.dorritro.ec002.home.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.api.apis.UserApis;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeFirmwareSoftEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Groups the view callbacks and the presenter that drives them, so a screen implements only the
 * view interface.
 */
public class HomeFirmwareUpgradeContract {

    /**
     * Every callback has an empty default body, so a screen overrides only the events it handles.
     */
    public interface HomeFirmwareUpgradeView extends BaseView {

        /**
         * On a failed request, result is null and isRequestSuccess is false; isFirstLoad echoes
         * the flag passed by the caller.
         */
        default void pileStatus(HomeChargerEntity result, boolean isFirstLoad, boolean isRequestSuccess) {}

        default void onDownLoadSoftVersion(HomeFirmwareSoftEntity softEntity) {}

        /**
         * packageSize is the downloaded byte count on success and 0 on failure.
         */
        default void onDownloadSoftPackage(boolean isSuccess, int packageSize) {}

        /**
         * progress runs from 5 for the first packet up to 100 for the last.
         */
        default void onBleFirmwareUpgrading(int progress) {}

        default void onSendFirmwareDataFinish() {}

        default void onCheckUpgradeFinish() {}

        default void onExecuteUpdate(int code) {}
    }

    /**
     * The packet index and the total packet count are static, so they are shared by every
     * presenter instance and outlive any one screen.
     */
    public static class HomeFirmwareUpgradePresenter extends BasePresenter<HomeFirmwareUpgradeView> {

        /**
         * 每个数据包的大小
         */
        private int PER_PACKAGE_DATA = 128;

        /**
         * 检测是否升级的时间
         */
        private int CHECK_UPGRADE_TIME = 1000 * 20;

        /**
         * 检测升级的总时间
         */
        private int mTotalCheckTime;

        /**
         * 发送数据时，另外的两条数据的时间间隔
         */
        private int mSendDataTimeInterval;

        /**
         * Default gap in milliseconds between Bluetooth packet sends; resetUpgrade copies it into
         * mSendDataTimeInterval.
         */
        private int DATA_TIME_INTERVAL = 30;

        /**
         * 当前发送数据的下标
         */
        private static int mCurrentPackageIndex = -1;

        /**
         * 总包数
         */
        private static int mTotalPackagesCount = -1;

        /**
         * 总共发送的数据
         */
        private static int mSendDataTotal = 0;

        /**
         * Kept so cancelDownloadSoft can stop an in-flight package download.
         */
        private Disposable mDownloadSoftDisp;

        private Disposable bleUpgradeDisposable;

        private Disposable checkUpgradeDisposable;

        private Disposable updateDisposable;

        /**
         * 需要下载的软件的字节
         */
        private byte[] mSoftPackageByte;

        public HomeFirmwareUpgradePresenter(HomeFirmwareUpgradeView view) {
            super(view);
        }

        /**
         * Reports its result through pileStatus with isFirstLoad always true, and passes a null
         * entity when the request fails.
         */
        public void pileUpdateRecord(String serialNo) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(paramsMap);
            // The sign is computed from the map after the common params are added and before the
            // sign key itself is inserted, so it covers every other field. The other requests in
            // this class follow the same order.
            paramsMap.put("sign", ParamsUtils.getSign(paramsMap));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));
            parse(UserApiManager.getInstance().getApis().pileUpdateRecord(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        mView.pileStatus(result.RESULT, true, true);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<HomeChargerEntity> result) {
                    mView.pileStatus(null, true, false);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.pileStatus(null, true, false);
                }
            });
        }

        /**
         * Does not use the response body. Success switches to polling the charger's status, while
         * a server error code is passed on to onExecuteUpdate.
         */
        public void executeUpdate(String serialNo) {
            mView.showLoadingDialog();
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(paramsMap);
            paramsMap.put("sign", ParamsUtils.getSign(paramsMap));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));
            parse(UserApiManager.getInstance().getApis().executeUpdate(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        // Polling, not this response, tells the screen how the update is
                        // progressing.
                        startOnlineUpdateDisposable(serialNo);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                    mView.onExecuteUpdate(code);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /**
         * Stops any earlier poll first, so only one 2 s status poll runs at a time. The first call
         * to upgrade comes 2 s after this method is called, not at once.
         */
        public void startOnlineUpdateDisposable(String serialNo) {
            stopOnlineUpdateDisposable();
            updateDisposable = Observable.
                    interval(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            l -> upgrade(serialNo, false),
                            e -> e.printStackTrace()
                    );
        }

        /**
         * The interval is read only here, so a later change to mSendDataTimeInterval takes effect
         * only when this timer is restarted. Each tick advances mCurrentPackageIndex and sends one
         * slice of mSoftPackageByte.
         */
        public void startBleUpgradeDisposable() {
            stopBleUpgradeDisposable();
            bleUpgradeDisposable = Observable
                    .interval(mSendDataTimeInterval, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            l -> {
                                // A disconnected tick returns before the index moves, so sending
                                // resumes with the same packet once the link is back.
                                if (!BluetoothManager.getInstance().isConnected()) {
                                    return;
                                }
                                if (mSoftPackageByte == null || mSoftPackageByte.length <= 0)
                                    return;
                                // The index starts at -1, so with 3 packets, ticks send indexes 0,
                                // 1 and 2, and the fourth tick reports that sending is done.
                                if (mCurrentPackageIndex >= mTotalPackagesCount - 1) {
                                    mView.onSendFirmwareDataFinish();
                                    stopBleUpgradeDisposable();
                                    return;
                                }
                                // The index is incremented before it is used, so
                                // setCurrentPackageIndex(n) makes the next send packet n+1.
                                mCurrentPackageIndex++;
                                int startIndex = PER_PACKAGE_DATA * mCurrentPackageIndex;
                                int packageLen;
                                // Example: 300 bytes gives 3 packets. The last packet starts at
                                // 256 and holds 300 - 256 = 44 bytes; with 256 bytes, the last
                                // packet is a full 128.
                                if (mCurrentPackageIndex == mTotalPackagesCount - 1) {
                                    //最后一包的长度判断
                                    if (isDivisible()) {
                                        packageLen = PER_PACKAGE_DATA;
                                    } else {
                                        packageLen = mSoftPackageByte.length - startIndex;
                                    }
                                } else {
                                    packageLen = PER_PACKAGE_DATA;
                                }
                                byte[] packageData = new byte[packageLen];
                                System.arraycopy(mSoftPackageByte, startIndex, packageData, 0, packageData.length);
                                mSendDataTotal += packageLen;
                                // The packet's index goes into the command along with its bytes.
                                BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getFirmwareUpgradeTransmitCmd(mCurrentPackageIndex, packageData));
                                // Maps the index to 5 to 100. With 10 packets, index 4 gives 4 *
                                // 100 / 9 * 0.95 = 42.2, which truncates to 42, plus 5 = 47; index
                                // 9 gives 100.
                                mView.onBleFirmwareUpgrading((int) (mCurrentPackageIndex * 100.0f / (mTotalPackagesCount - 1) * 0.95) + 5);
                            },
                            e -> e.printStackTrace()
                    );
        }

        /**
         * Ticks every 500 ms until mTotalCheckTime reaches the 20 s limit, which takes 40 ticks.
         * mTotalCheckTime is not cleared here, so resetUpgrade must run before a fresh check.
         */
        public void startCheckUpgradeDisposable() {
            stopCheckUpgradeDisposable();
            checkUpgradeDisposable = Observable
                    .interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            l -> {
                                // The count is updated before the limit test, so the device-info
                                // command is sent on the first 39 ticks only.
                                mTotalCheckTime += 500;
                                if (mTotalCheckTime >= CHECK_UPGRADE_TIME) {
                                    stopCheckUpgradeDisposable();
                                    mView.onCheckUpgradeFinish();
                                    return;
                                }
                                BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getDeviceInfoCmd());
                            },
                            e -> e.printStackTrace()
                    );
        }

        /**
         * Slows sending by 1 ms on each call, but only after startBleUpgradeDisposable is called
         * again.
         */
        public void setSendDataTimeInterval() {
            this.mSendDataTimeInterval += 1;
        }

        public void stopOnlineUpdateDisposable() {
            if (updateDisposable != null) {
                updateDisposable.dispose();
                updateDisposable = null;
            }
        }

        public void stopCheckUpgradeDisposable() {
            if (checkUpgradeDisposable != null) {
                checkUpgradeDisposable.dispose();
                checkUpgradeDisposable = null;
            }
        }

        public void stopBleUpgradeDisposable() {
            if (bleUpgradeDisposable != null) {
                bleUpgradeDisposable.dispose();
                bleUpgradeDisposable = null;
            }
        }

        /**
         * Rewinds or skips the shared packet index; the next tick sends index + 1.
         */
        public void setCurrentPackageIndex(int index) {
            mCurrentPackageIndex = index;
        }

        /**
         * Same request as pileUpdateRecord against the pile status endpoint. isFirstLoad is passed
         * through so the view can tell the first load from the 2 s poll.
         */
        public void upgrade(String serialNo, boolean isFirstLoad) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(paramsMap);
            paramsMap.put("sign", ParamsUtils.getSign(paramsMap));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));
            parse(UserApiManager.getInstance().getApis().pileStatus(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        mView.pileStatus(result.RESULT, isFirstLoad, true);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<HomeChargerEntity> result) {
                    mView.pileStatus(null, isFirstLoad, false);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.pileStatus(null, isFirstLoad, false);
                }
            });
        }

        /**
         * Returns true only when Bluetooth is initialized and on, a device is connected, its
         * address equals the stored MAC, and its name matches deviceName.
         */
        public boolean isConnectedDevice(String deviceName) {
            if (StringUtils.isEmpty(deviceName)) {
                return false;
            }
            if (!EasyBLE.getInstance().isInitialized() || !EasyBLE.getInstance().isBluetoothOn()) {
                return false;
            }
            if (BluetoothManager.getInstance().isConnected()) {
                String mac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                Device mDevice = BluetoothManager.getInstance().getDevice();
                if (TextUtils.equals(mDevice.getAddress(), mac)) {
                    // The case-insensitive name comparison is made after the prefix is removed, so
                    // deviceName must be the name without the prefix.
                    return deviceName.equalsIgnoreCase(mDevice.getName().replace("Dorritro_", ""));
                }
                return false;
            }
            return false;
        }

        /**
         * 下载需要升级的软件
         *
         * @param serialNo
         */
        public void downLoadSoftVersion(String serialNo) {
            //如果已经下载好软件，就直接跳过走接下来的流程
            if (mSoftPackageByte != null && mSoftPackageByte.length > 0) {
                // A cached package is reported as a download success. The version request is
                // skipped, so onDownLoadSoftVersion is not called in this case.
                mView.onDownloadSoftPackage(true, mSoftPackageByte.length);
                return;
            }
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(paramsMap);
            paramsMap.put("sign", ParamsUtils.getSign(paramsMap));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));
            // Every failure path, including a non-success response, reports null to
            // onDownLoadSoftVersion.
            parse(UserApiManager.getInstance().getApis().downLoadSoftVersion(body), new NetWorkCallBack<HttpResult<HomeFirmwareSoftEntity>>() {
                @Override
                public void onNext(HttpResult<HomeFirmwareSoftEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        mView.onDownLoadSoftVersion(result.getResult());
                    } else {
                        mView.onDownLoadSoftVersion(null);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<HomeFirmwareSoftEntity> result) {
                    mView.onDownLoadSoftVersion(null);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.onDownLoadSoftVersion(null);
                }
            });
        }

        /**
         * 下载软件包
         *
         * @param download
         */
        public void downloadSoftPackage(String download) {
            // An empty address returns without calling back, so the view hears nothing.
            if (TextUtils.isEmpty(download)) {
                return;
            }

            // Builds a separate client with 15 s read and connect timeouts for this download only.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build();

            //获取retrofit的实例
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //rxjava
                    .baseUrl(BaseUrlInterceptor.API_EC001)
                    .build();
            //获取接口实例
            UserApis mServiceApi = retrofit.create(UserApis.class);
            //对发送请求进行封装
            mServiceApi.download(download)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            // Reading happens on the io scheduler, before the switch to the main
                            // thread. A read error leaves mSoftPackageByte null, and onComplete
                            // then reports failure.
                            try {
                                InputStream inputStream = responseBody.byteStream();
                                mSoftPackageByte = readInputStream(inputStream);
                            } finally {
                                // The body is closed even when reading throws.
                                responseBody.close();
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Stored as soon as the download is subscribed, so it can be cancelled
                            // before any data arrives.
                            mDownloadSoftDisp = disposable;
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onDownloadSoftPackage(false, 0);
                        }

                        @Override
                        public void onComplete() {
                            // The total packet count is set only on this path, which is why
                            // sending needs a completed download. Example: 1000 bytes gives 1000 /
                            // 128 = 7 full packets plus 1, so 8.
                            if (mSoftPackageByte != null && mSoftPackageByte.length > 0) {
                                mView.onDownloadSoftPackage(true, mSoftPackageByte.length);
                                if (isDivisible()) {
                                    mTotalPackagesCount = mSoftPackageByte.length / PER_PACKAGE_DATA;
                                } else {
                                    mTotalPackagesCount = mSoftPackageByte.length / PER_PACKAGE_DATA + 1;
                                }
                            } else {
                                mView.onDownloadSoftPackage(false, 0);
                            }
                        }
                    });
        }

        public void saveSoftCode(String serialNo, String softCode) {
            mView.showLoadingDialog();
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("serialNo", serialNo);
            paramsMap.put("softCode", softCode);
            ParamsUtils.addCommonParams(paramsMap);
            paramsMap.put("sign", ParamsUtils.getSign(paramsMap));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));
            parse(HomeApiManager.getInstance().getApis().saveSoftCode(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        LogUtils.logD("固件软件编码保存成功：" + softCode);
                    } else {
                        LogUtils.logD("固件软件编码保存失败：" + softCode);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                    LogUtils.logD("固件软件编码保存失败：" + softCode);
                }

                @Override
                public void onError(Throwable throwable) {
                    LogUtils.logD("固件软件编码保存失败：" + softCode);
                }
            });
        }

        /**
         * Copies the stream in 1 KB chunks and returns the whole content. It returns null on an
         * IOException, which callers treat as a failed download.
         */
        public byte[] readInputStream(InputStream inputStream) {
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                bos.close();
                return bos.toByteArray();
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * False when there are no bytes. This makes both the packet count and the last packet's
         * length fall back to the partial-packet case.
         */
        public boolean isDivisible() {
            if (mSoftPackageByte != null && mSoftPackageByte.length > 0) {
                return mSoftPackageByte.length % PER_PACKAGE_DATA == 0; //判断下载的包是否能直接拆分成每次128个字节
            }
            return false;
        }

        /**
         * Leaves mSoftPackageByte and mTotalPackagesCount as they are, so a retry reuses the
         * downloaded package.
         */
        public void resetUpgrade() {
            // -1 makes the first tick send packet 0.
            mCurrentPackageIndex = -1;
            mTotalCheckTime = 0;
            mSendDataTimeInterval = DATA_TIME_INTERVAL;
            CmdByteUtils.getInstance().reset();
            stopOnlineUpdateDisposable();
            stopBleUpgradeDisposable();
            stopCheckUpgradeDisposable();
        }

        /**
         * Only disposes the download; a package read before the cancel stays cached.
         */
        public void cancelDownloadSoft() {
            if (mDownloadSoftDisp != null && !mDownloadSoftDisp.isDisposed()) {
                mDownloadSoftDisp.dispose();
            }
        }
    }
}
