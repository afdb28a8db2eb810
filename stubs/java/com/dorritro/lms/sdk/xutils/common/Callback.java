// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.common;

/**
 * 请求回调，回调在主线程执行
 */
public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /**
     * 可取消的请求
     */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
