/*
 * Presenter for the personal-info screen: it uploads the nickname and an optional avatar as
 * multipart form fields, changes the password through a signed JSON request, runs square avatar
 * cropping with uCrop, and confirms logout. Avatar files live in the app caches: the upload copy
 * in the cache directory, the crop output and temporary photo in the external cache. The upload
 * and the password change each close the activity when they succeed.
 */
package com.dorritro.ec002.user.ui.contract;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.event.user.UserInfoEvent;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.FileIOUtils;
import com.dorritro.ec002.lib_base.util.ImageUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPersonalInfoContract {
    public interface UserPersonalInfoView extends BaseView {
    }

    public static class UserPersonalInfoPresenter extends BasePresenter<UserPersonalInfoView> {
        public UserPersonalInfoPresenter(UserPersonalInfoView view) {
            super(view);
        }

        /**
         * Only calls the base implementation and adds no behaviour.
         */
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            super.onResume(owner);
        }

        /**
         * 上传用户昵称和头像到云端。
         *
         * @param nickName    昵称
         * @param photoBitmap 头像图片，null表示为用户没有选择头像
         */
        public void updateUserInfo(final String nickName, final Bitmap photoBitmap) {
            // The part stays null when no avatar was chosen, so only the text fields are sent.
            MultipartBody.Part part = null;
            if (null != photoBitmap) {
                Bitmap zoomBitmap;
                // Bitmaps taller than 512 pixels are scaled with a 512 by 512 target before
                // saving; shorter ones are saved as they are.
                if (photoBitmap.getHeight() > 512) {
                    zoomBitmap = ImageUtils.zoomBitmap(photoBitmap, 512, 512, true);
                } else {
                    zoomBitmap = photoBitmap;
                }
                // The image is written to cache/avatar.jpeg and then read back as a File, so each
                // upload overwrites the previous copy.
                ImageUtils.save(zoomBitmap, mContext.getCacheDir() + File.separator + "avatar.jpeg", Bitmap.CompressFormat.JPEG);
                File file = new File(mContext.getCacheDir() + File.separator + "avatar.jpeg");
                ImageUtils.releaseBitmap(photoBitmap);
                ImageUtils.releaseBitmap(zoomBitmap);

                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            }

            // This request signs a random nonce, a millisecond timestamp and the name instead of
            // calling addCommonParams.
            String nonce = UUID.randomUUID().toString();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            //添加公共参数
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("name", nickName);
            paramsMap.put("nonce", nonce);
            paramsMap.put("timeStamp", timeStamp);

            // Each field goes as its own RequestBody part, with "sign" computed over paramsMap,
            // which holds the same three values.
            HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
            ParamsUtils.putRequestBodyMap(requestBodyMap, "name", nickName);
            ParamsUtils.putRequestBodyMap(requestBodyMap, "nonce", nonce);
            ParamsUtils.putRequestBodyMap(requestBodyMap, "timeStamp", timeStamp);
            ParamsUtils.putRequestBodyMap(requestBodyMap, "sign", ParamsUtils.getSign(paramsMap));

            parse(UserApiManager.getInstance().getApis().updateUserInfo(requestBodyMap, part), new NetWorkCallBack<HttpResult<UserInfoEntity>>() {
                @Override
                public void onNext(HttpResult<UserInfoEntity> objectHttpResult, boolean isSuccess) {
                    if (isSuccess && objectHttpResult != null) {
                        // The updated user info from the server is broadcast as a UserInfoEvent
                        // before the toast and before the activity is closed.
                        RxBus.getInstance().post(new UserInfoEvent(0, objectHttpResult.RESULT));
                        CustomToast.showShort(getActivity().getString(R.string.user_modify_success));
                        finishThisAct();
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<UserInfoEntity> objectHttpResult) {
                    // For error code 60116 the server's message is replaced by a local string
                    // formatted with the submitted nickname.
                    if (errorCode == 60116) {
                        errorMsg = mContext.getString(R.string.server_error_code_60116, nickName);
                    }
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        public void resetPassword(final String pwd, String oldPwd){
            // Both passwords are encrypted with AesHelper before signing, so the signature covers
            // the encrypted values.
            mView.showLoadingDialog();
            //添加公共参数
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pwd", AesHelper.encryptPass(pwd));
            paramsMap.put("oldPwd", AesHelper.encryptPass(oldPwd));
            ParamsUtils.addCommonParams(paramsMap);
            String sign = ParamsUtils.getSign(paramsMap);

            paramsMap.put("sign", sign);

            //设置参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));

            parse(UserApiManager.getInstance().getApis().resetPassword(requestBody), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> objectHttpResult, boolean isSuccess) {
                    if (isSuccess && objectHttpResult != null) {
                        CustomToast.showShort(mContext.getString(R.string.user_save_success));
                        // SPManager receives the pwd argument as passed in, not the encrypted form
                        // sent to the server.
                        SPManager.getInstance(mContext).updateLoginPwd(pwd);
                        finishThisAct();
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> objectHttpResult) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /*
        * 图片裁剪错误处理
        * */
        public void handleCropError(@Nullable Throwable e){
            // The temporary photo is deleted whether or not an error object was given; without one
            // a fixed message is shown.
            deleteTempPhotoFile();
            if (e != null) {
                mView.showToast(e.getMessage());
            } else {
                mView.showToast("\u65e0\u6cd5\u526a\u5207\u9009\u62e9\u56fe\u7247");
            }
        }

        public void deleteTempPhotoFile(){
            // The file is deleted only if it exists and is a regular file; the result of delete is
            // ignored.
            File tempFile = new File(FileIOUtils.getExternalCachePath(mContext), "photo.jpg");
            if (tempFile.exists() && tempFile.isFile()) {
                tempFile.delete();
            }
        }

        /**
         * 开始图片裁剪
         */
        public void startCrop(Uri sourceUri) {
            UCrop.Options options = new UCrop.Options();

            //创建裁剪后的output文件
            File outputFile = new File(FileIOUtils.getExternalCachePath(mContext), "uCrop.jpg");
            Uri outputUri = Uri.fromFile(outputFile);

            // Common functions
            options.setAllowedGestures(1, 2, 0);
            options.setToolbarTitle(mContext.getString(R.string.user_corp));
            options.setCropGridStrokeWidth(1);
            options.setCropFrameStrokeWidth(2);
            options.setMaxScaleMultiplier(6);
            options.setHideBottomControls(true);
            options.setShowCropGrid(true);
            options.setShowCropFrame(true);
            options.setToolbarWidgetColor(Color.WHITE);
            options.setDimmedLayerColor(ContextCompat.getColor(mContext, R.color.trans_black_66));
            options.setToolbarColor(Color.BLACK);
            options.setStatusBarColor(Color.BLACK);
            options.setCropGridColor(ContextCompat.getColor(mContext, R.color.white_99ffffff));
            options.setCropFrameColor(Color.WHITE);

            // A 1:1 aspect ratio gives a square avatar; the result returns to the activity that
            // starts uCrop.
            UCrop uCrop = UCrop.of(sourceUri, outputUri)
                    .withAspectRatio(1, 1)
                    .withOptions(options);
            AppCompatActivity activity = getActivity();
            // Throws NullPointerException before uCrop starts if the presenter has no activity.
            Objects.requireNonNull(activity);
            uCrop.start(activity);
        }

        public void showLogoutDialog() {
            new DorritroDialog.Builder(getActivity())
                    .showTipsConfirmDialog("", mContext.getString(R.string.dialog_logout_tips_content),
                            mContext.getString(R.string.dialog_cancel), mContext.getString(R.string.dialog_confirm), new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    // Only a confirmed dialog logs out through StartAppUtils;
                                    // cancelling does nothing.
                                    if (confirm) {
                                        StartAppUtils.reSetLoginOut(mContext);
                                    }
                                }
                            });
        }

    }
}
