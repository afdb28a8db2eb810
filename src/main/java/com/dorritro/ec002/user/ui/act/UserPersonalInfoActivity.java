/*
 * Shows the user's profile (avatar, nickname, account) and lets the user change the avatar, open
 * the name or password screens, or log out. The avatar flow runs from showChoiceDialog through
 * UserPersonalInfoActivityPermissionsDispatcher to either the camera or an image picker.
 * onActivityResult then hands the picked URI to the presenter for cropping, decodes the cropped
 * UCrop output into a Bitmap and passes it to updateUserInfo. The field mTakePhotoUri carries the
 * camera's output location across the round trip and survives recreation through the saved state.
 * mIsReapply lets a retry from a "denied" dialog skip the rationale dialog.
 */
package com.dorritro.ec002.user.ui.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.event.user.UserInfoEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.FileIOUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserPersonalInfoActBinding;
import com.dorritro.ec002.user.ui.contract.UserPersonalInfoContract;
import com.yalantis.ucrop.UCrop;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/PersonalInfo")
public class UserPersonalInfoActivity extends BaseBindingUiActivity<UserPersonalInfoContract.UserPersonalInfoPresenter, UserPersonalInfoActBinding>
        implements UserPersonalInfoContract.UserPersonalInfoView {

    /**
     * Assigned by the ARouter injector from the "userInfo" extra. setView copies the image URL and
     * name into it, so it holds the last shown profile, and the nickname item passes it on to the
     * name-editing screen.
     */
    UserInfoEntity mUserInfo;

    /**
     * The output location handed to the camera via EXTRA_OUTPUT. The TAKE_PHOTO result only
     * reports success, so this stored URI is what gets cropped afterwards.
     */
    private Uri mTakePhotoUri;
    /**
     * Set to true only after the user taps re-authorize in a denied dialog. Both rationale
     * handlers then proceed straight to the system prompt instead of asking again. Each new choice
     * from the bottom dialog resets it to false.
     */
    private boolean mIsReapply;
    /**
     * Request codes for startActivityForResult, tested before UCrop.REQUEST_CROP in
     * onActivityResult. A value equal to that code would send crop results down the photo
     * branches.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output URI, so a camera result that arrives after the activity was
        // recreated can still be cropped.
        if (savedInstanceState != null) {
            mTakePhotoUri = savedInstanceState.getParcelable("take_photo_uri");
        }
        mTvPageLabel.setText(getString(R.string.label_user_personal_info));
        // Each UserInfoEvent, for example one posted after the name screen saves, re-runs setView
        // with the event's profile, so this page stays current while it is open.
        RxBus.getInstance().toObservable(this, UserInfoEvent.class).subscribe((userInfoEvent) -> setView(userInfoEvent.getUserInfo())).isDisposed();
        // First render, from the injected entity.
        setView(mUserInfo);
    }

    /**
     * Does nothing while mUserInfo is null. Otherwise it updates mUserInfo's image URL and name,
     * loads the avatar with the default drawable as placeholder, error and null-URL fallback, and
     * fills the nickname and account rows.
     */
    private void setView(UserInfoEntity userInfo) {
        if (mUserInfo != null) {
            mUserInfo.setImageUrl(userInfo.getImageUrl());
            mUserInfo.setName(userInfo.getName());
            GlideApp.with(getContext()).load(userInfo.getImageUrl())
                    .error(R.drawable.ic_user_default_avatar)
                    .fallback(R.drawable.ic_user_default_avatar)
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .into(getBinding().ivUserHead);
            // This row's text is read back in onActivityResult and sent with a new avatar, so it
            // must show the current name.
            getBinding().silNickname.setItemRightText(userInfo.getName());
            getBinding().silEmail.setItemRightText(userInfo.getAccount());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same "take_photo_uri" key.
        outState.putParcelable("take_photo_uri", mTakePhotoUri);
    }

    @NotNull
    @Override
    public UserPersonalInfoActBinding initViewBinding() {
        return UserPersonalInfoActBinding.inflate(getLayoutInflater());
    }

    @NotNull
    @Override
    protected UserPersonalInfoContract.UserPersonalInfoPresenter createPresenter() {
        return new UserPersonalInfoContract.UserPersonalInfoPresenter(this);
    }

    /**
     * Registers this activity for four views; onClick tells them apart by view id.
     */
    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyUserHead.setOnClickListener(this);
        getBinding().silNickname.setOnClickListener(this);
        getBinding().silModifyPwd.setOnClickListener(this);
        getBinding().btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap is ignored when AppUtils.checkDoubleClick returns false for this view id, so a
        // rejected repeat tap opens no dialog or screen.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rly_user_head) {
            showChoiceDialog();
        } else if (id == R.id.sil_nickname) {
            // Sends the current entity under the same "userInfo" key that the injector reads.
            ARouterHelper.getInstance().startActivity("/User/ModifyName", "userInfo", mUserInfo);
        } else if (id == R.id.sil_modify_pwd) {
            ARouterHelper.getInstance().startActivity("/User/ModifyPassword");
        } else if (id == R.id.btn_logout) {
            getPresenter().showLogoutDialog();
        }
    }

    /**
     * 展示选择拍照还是从相册上传头像
     */
    private void showChoiceDialog() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.user_camera));
        items.add(getString(R.string.user_photo));
        // The positions follow the order the items were added: 0 is the camera and 1 is the album.
        // mIsReapply is cleared so that a fresh attempt shows the rationale dialog when one is
        // due.
        new DorritroDialog.Builder(getContext()).showBottomOperationDialog(items, (text, position) -> {
            switch (position) {
                case 0:
                    mIsReapply = false;
                    // The dispatcher calls getCamera at once if CAMERA is already granted;
                    // otherwise it shows the rationale or the system prompt first.
                    UserPersonalInfoActivityPermissionsDispatcher.getCameraWithPermissionCheck(UserPersonalInfoActivity.this);
                    break;
                case 1:
                    mIsReapply = false;
                    UserPersonalInfoActivityPermissionsDispatcher.getReadSdCardWithPermissionCheck(UserPersonalInfoActivity.this);
                    break;
            }
        });
    }

    /**
     * 启动系统照相机并返回
     */
    private void takePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each capture overwrites the previous photo.jpg in the
        // external cache.
        File photoTempFile = new File(FileIOUtils.getExternalCachePath(this), "photo.jpg");
        // 判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app that receives the intent read the content URI.
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mTakePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoTempFile);
        } else {
            // 获取文件所在路径
            mTakePhotoUri = Uri.fromFile(photoTempFile);
        }
        // 拍照的照片存储位置
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
        // The outcome arrives in onActivityResult under TAKE_PHOTO.
        startActivityForResult(takePhotoIntent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch order: camera result, picker result, successful crop, crop error. A cancelled
        // camera or picker falls through every branch and does nothing.
        if (TAKE_PHOTO == requestCode) {
            // 如果拍照成功，裁剪该图片
            if (resultCode == RESULT_OK) {
                // The stored URI is used because data may carry no image when EXTRA_OUTPUT was
                // set.
                getPresenter().startCrop(mTakePhotoUri);
            }
        } else if (CHOOSE_PHOTO == requestCode) {
            // 如果返回数据
            if (resultCode == RESULT_OK) {
                // ACTION_GET_CONTENT returns the picked image as the intent's data URI.
                getPresenter().startCrop(data.getData());
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped image's URI, produced by the crop that startCrop launched.
            final Uri resultUri = UCrop.getOutput(data);
            try {
                // The loading dialog is closed here only when the crop output cannot be opened. On
                // the decode path it stays open while updateUserInfo runs.
                showLoadingDialog();
                InputStream inputStream = getContentResolver().openInputStream(resultUri);
                Bitmap bitmap;
                try {
                    // BitmapFactory.decodeStream returns null when the data is not a decodable
                    // image, and a null bitmap would be passed on as is.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    // The stream is closed whether or not decoding throws. A failure to close is
                    // ignored because the bitmap is already read.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Sends the nickname currently shown, along with the new avatar bitmap.
                getPresenter().updateUserInfo(getBinding().silNickname.getItemRightText(), bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            getPresenter().handleCropError(cropError);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps its request codes back to the camera or storage handlers and ignores
        // any other code.
        UserPersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through the dispatcher, once CAMERA is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void getCamera() {
        takePhoto();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationaleToCamera(PermissionRequest request) {
        // The user already chose to retry in the denied dialog, so the system prompt is requested
        // at once.
        if (mIsReapply) {
            request.proceed();
            return;
        }
        // Declining here does nothing, unlike the album rationale, which calls request.cancel; so
        // no denied dialog follows a declined camera rationale.
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog("", getString(R.string.dialog_no_write_permission_need_camera_please_open), getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), new OnConfirmListener() {
            @Override
            public void onClickConfirm(boolean confirm) {
                if (confirm) {
                    request.proceed();
                }
            }
        });
    }

    /**
     * Runs when the system prompt was denied but can still be shown again. Confirming sets
     * mIsReapply and re-runs the check, so the rationale step proceeds straight to the prompt.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void showDeniedToCamera() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string.dialog_not_camera_permission_retry_go_open_tips),
                getString(R.string.dialog_cancel), getString(R.string.dialog_re_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm) {
                            mIsReapply = true;
                            UserPersonalInfoActivityPermissionsDispatcher.getCameraWithPermissionCheck(UserPersonalInfoActivity.this);
                        }
                    }
                });
    }

    /**
     * Runs when the system will no longer show the prompt, so the only route left is the settings
     * screens.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showNeverAskToCamera() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string.dialog_not_camera_permission_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
            @Override
            public void onClickConfirm(boolean confirm) {
                if (confirm) {
                    // When RomUtils.isMiui is true it tries to launch the
                    // "com.miui.securitycenter" package and shows a toast if that launch fails.
                    // Otherwise it opens this app's details page in system settings through a
                    // "package:" URI.
                    if (RomUtils.isMiui()) {
                        if (!AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter")) {
                            showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                } else {
                    // A declined dialog only leaves a warning toast that points to settings.
                    showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                }
            }
        });
    }

    /**
     * Reached only through the dispatcher, once READ_EXTERNAL_STORAGE is granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    public void getReadSdCard() {
        openAlbum();
    }

    /**
     * 打开系统相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showRationaleToReadSdCard(final PermissionRequest request) {
        if (mIsReapply) {
            request.proceed();
            return;
        }

        // Declining calls request.cancel, which makes the request object show
        // showDeniedToReadSdCard.
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog("", getString(R.string.dialog_no_write_permission_need_album_please_open), getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), new OnConfirmListener() {
            @Override
            public void onClickConfirm(boolean confirm) {
                if (confirm) {
                    request.proceed();
                } else {
                    request.cancel();
                }
            }
        });
    }

    /**
     * Mirrors showDeniedToCamera for storage: confirming sets mIsReapply and runs the storage
     * check again.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showDeniedToReadSdCard() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string.dialog_not_album_permission_retry_go_open_tips),
                getString(R.string.dialog_cancel), getString(R.string.dialog_re_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm) {
                            mIsReapply = true;
                            UserPersonalInfoActivityPermissionsDispatcher.getReadSdCardWithPermissionCheck(UserPersonalInfoActivity.this);
                        }
                    }
                });
    }

    /**
     * Mirrors showNeverAskToCamera for storage, with the album-specific message.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showNeverAskToReadSdCard() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string.dialog_not_album_permission_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
            @Override
            public void onClickConfirm(boolean confirm) {
                if (confirm) {
                    if (RomUtils.isMiui()) {
                        if (!AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter")) {
                            showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                } else {
                    showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                }
            }
        });
    }

}
