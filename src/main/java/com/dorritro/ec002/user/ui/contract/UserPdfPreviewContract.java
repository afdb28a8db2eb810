/*
 * Pairs a view interface with no methods of its own and a presenter that adds nothing to
 * BasePresenter, plus a callback interface that reports one string result.
 */
package com.dorritro.ec002.user.ui.contract;

import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;

public class UserPdfPreviewContract {
    public interface PdfPreviewView extends BaseView {
    }

    public static class PdfPreviewPresenter extends BasePresenter<PdfPreviewView> {

        public PdfPreviewPresenter(PdfPreviewView view) {
            super(view);
        }

    }

    public interface DeleteCustomerCallBack {
        /**
         * 删除客户回调
         */
        void deleteResult(String content);
    }
}
