/*
 * Loads the user's charger-history record and hands it to a view. queryUserOrPile sends the record
 * API request through the inherited parse helper. Its callback passes the response's RESULT field
 * to the view on success and turns server or transport errors into a toast.
 */
package com.dorritro.ec002.home.ui.contract;

import com.dorritro.ec002.common.api.manager.RecordApiManager;
import com.dorritro.ec002.common.bean.home.HomeUserPileEntity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;

/**
 * 历史充电桩合约
 */
public class HomeChargeHistoryContract {

    public static class HomeChargeHistoryPresenter extends BasePresenter<HomeChargeHistoryView> {

        public HomeChargeHistoryPresenter(HomeChargeHistoryView mView) {
            super(mView);
        }

        /**
         * 查询历史充电桩
         */
        public void queryUserOrPile() {
            parse(RecordApiManager.getInstance().getApis().queryUserOrPile(),
                    new NetWorkCallBack<HttpResult<HomeUserPileEntity>>() {
                @Override
                public void onNext(HttpResult<HomeUserPileEntity> result, boolean success) {
                    // A failed or null response is dropped silently, so onQueryUserOrPile runs
                    // only on success, with RESULT passed through unchecked.
                    if (success && result != null) {
                        mView.onQueryUserOrPile(result.RESULT);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<HomeUserPileEntity> result) {
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    // NetworkError.error turns the throwable into a message using the presenter's
                    // mContext.
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }
    }

    public interface HomeChargeHistoryView extends BaseView {

        /**
         * 查询历史充电桩
         */
        void onQueryUserOrPile(HomeUserPileEntity myPileList);
    }
}
