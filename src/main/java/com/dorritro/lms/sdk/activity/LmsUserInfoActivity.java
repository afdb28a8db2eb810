/*
 * Shows the signed-in user's profile and acts on it: nickname, email and ID display, avatar
 * change, password and name edits, account deletion and logout. onResume refreshes the data each
 * time through initData, which tries the locally stored profile and then the server, and setView
 * keeps the result in mPersonInfoBean. Changing the avatar runs as a chain: the choose dialog, a
 * permission check, the camera or gallery, onActivityResult, a square uCrop, and updateUserInfo.
 * updateUserInfo scales and saves the image, uploads it, and then writes the profile back.
 * mTakePhotoUri links takePhoto to the camera result, and mPersonInfoBean must already be loaded
 * for the upload result to be saved to the profile.
 */
package com.dorritro.lms.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.PermissionsUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.LmsChooseDialog;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LmsUserInfoActivity extends LmsBaseActivity {

    private PersonInfoBean        mPersonInfoBean;
    private TextView              mTvNick;
    private LinearLayout          mLlNick;
    private LinearLayout          mLlHead;
    private ImageView             mIvHead;
    private TextView             mLlPass, mLlDelUser;
    private TextView              btnLogout;
    private LmsClassicDialog       mDialog;
    private LmsLoadDialog          mLoadDialog;
    /**
     * mLastClickTime and mClickCount track rapid taps on the ID row for the debug-only version
     * dialog.
     */
    private long                  mLastClickTime = 0;
    private int                   mClickCount    = 1;
    private String                mSdkVer        = "SDK Version: V3.50.064";
    private TextView              mTvEmail;
    private TextView              mTvDorritroId, mTvDorritroIdKey;
    private LinearLayout          mLlDorritroId;

    /**
     * Request codes for startActivityForResult. onActivityResult routes by these before it checks
     * for the uCrop request code.
     */
    public static final int   TAKE_PHOTO = 1;//启动相机标识
    public static final int   CHOOSE_PHOTO = 2;//启动相册标识
    /**
     * Set by takePhoto before the camera starts and read back on the TAKE_PHOTO result, because
     * the camera writes to this Uri and returns no data Uri.
     */
    private              Uri  mTakePhotoUri;// 调用照相机返回图片文件

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsUserInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Below Android 13 (TIRAMISU), gallery access needs the legacy read and write storage
     * permissions. From 13 on, it needs READ_MEDIA_IMAGES.
     */
    private String[] getNeedPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return permissions;
    }

    private String[] readWritePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Passed to PermissionsUtils. A grant opens the picker, and a denial does nothing.
     */
    PermissionsUtils.IPermissionsResult galleryResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissions() {
            openAlbum();
        }

        @Override
        public void forbidPermission() {

        }
    };
    /**
     * Camera counterpart of galleryResult: a grant starts the camera, and a denial does nothing.
     */
    PermissionsUtils.IPermissionsResult cameraResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissions() {
            takePhoto();
        }

        @Override
        public void forbidPermission() {

        }
    };

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_userinfo;
    }

    @Override
    public void initView() {
        // setStatusBar does nothing if the top view is missing from the layout.
        setStatusBar(findViewById(R.id.tb_top_view));
        setTitle(R.string.lms_setting_person);

        mDialog = new LmsClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(mContext);
        mTvNick = (TextView) findViewById(R.id.tv_lms_nick);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mLlNick = (LinearLayout) findViewById(R.id.ll_lms_nick);
        mLlHead = (LinearLayout) findViewById(R.id.ll_lms_head);
        mIvHead = (ImageView) findViewById(R.id.iv_lms_head);
        mLlPass = (TextView) findViewById(R.id.ll_lms_pass);
        mLlDelUser = (TextView) findViewById(R.id.ll_del_user);
        mTvDorritroIdKey = (TextView) findViewById(R.id.tv_topdonid_key);
        mTvDorritroId = (TextView) findViewById(R.id.tv_topdonid);
        mLlDorritroId = (LinearLayout) findViewById(R.id.ll_topdonid);

        btnLogout = (TextView) findViewById(R.id.btn_lms_logout);
    }
    private void updateDorriTroID(){
        // Login type 1 shows a bare "ID" label, and every other type prefixes "DORRITRO".
        if(LMS.mLoginType == 1){
            mTvDorritroIdKey.setText("ID");
        }else{
            mTvDorritroIdKey.setText("DORRITRO "+"ID");
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        mLlNick.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        mLlPass.setOnClickListener(this);
        mLlDelUser.setOnClickListener(this);
        mLlDorritroId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_lms_nick) {
            LMS.getInstance().activityModifyName();

        } else if (id == R.id.ll_lms_head) {
            // Each choice goes through a permission check before its action runs. The dialog is
            // dismissed as soon as the check is requested, not after the result.
            LmsChooseDialog dialog = new LmsChooseDialog(mContext);
            dialog.setCameraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionsUtils.getInstance().chekPermissions(LmsUserInfoActivity.this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
                    dialog.dismiss();
                }
            });
            dialog.setGalleryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionsUtils.getInstance().chekPermissions(LmsUserInfoActivity.this, getNeedPermissions(), galleryResult, getString(R.string.lms_storage_permission_tips));
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else if (id == R.id.btn_lms_logout) {
            mDialog.setMessage(R.string.lms_login_logout_tip);
            mDialog.setRightListener(R.string.lms_app_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login type 0 logs out locally and closes. Every other type first asks the
                    // server to drop this device's JPush registration ID.
                    if(LMS.mLoginType == 0){
                        LMS.getInstance().realLogoutAccount();
                        finish();
                    }else{
                        mLoadDialog.show();
                        RequestParams params = new RequestParams();
                        List<String> registrationIdList = new ArrayList<>();
                        registrationIdList.add(JPushInterface.getRegistrationID(mContext));
                        params.addBodyParameter("registrationIdList", registrationIdList);
                        // Both the success and the failure callback call accountLogout, so logout
                        // proceeds whatever the push deregistration result is.
                        HttpProxy.Companion.getInstant().post(UrlConstant.GET_DELETE_MSG_PUSH, params, new IResponseCallback() {
                            @Override
                            public void onResponse(String s) {
                                TLog.i("bcf", "删除接收终端成功: " + s);
                                LMS.getInstance().accountLogout();
                                mLoadDialog.dismiss();

                            }

                            @Override
                            public void onFail(Exception e) {
                                TLog.e("bcf", "删除接收终端失败："+e.getMessage());
                                LMS.getInstance().accountLogout();
                                mLoadDialog.dismiss();

                            }
                        });
                        // The screen closes right after the request is sent, without waiting for
                        // the callbacks.
                        finish();
                    }
                }
            });
            mDialog.setLeftBtnTextColor(R.color.lms_color_999);
            mDialog.setLeftListener(R.string.lms_app_cancel, null);
            mDialog.show();

        } else if (id == R.id.ll_lms_pass) {
            LMS.getInstance().activityModifyPass();

        } else if (id == R.id.ll_del_user) {
            //账号注销
            startActivity(new Intent(mContext, LmsDelUserActivity.class));
        } else if (id == R.id.ll_topdonid) {
            //测试版显示SDK版本弹窗
            if (!TLog.isDebug) {
                return;
            }
            long curTime = System.currentTimeMillis();
            // The window is measured from the first tap, because mLastClickTime changes only on
            // this reset. A tap more than 3000 ms later starts over at a count of 1. Ten taps
            // within 3 s of the first reach 10 and show the dialog; for example, taps at 0, 300,
            // …, 2700 ms do this.
            if (curTime - mLastClickTime > 3000) {
                mLastClickTime = curTime;
                mClickCount = 1;
                return;
            }
            mClickCount++;
            if (mClickCount >= 10) {
                mClickCount = 0;
                mDialog.setMessage(mSdkVer, Gravity.CENTER);
                mDialog.setRightListener(R.string.lms_app_ok, null);
                mDialog.setCancelable(false);
                mDialog.show();
                // The count goes back to 1 so another ten-tap sequence can show the dialog again.
                mClickCount = 1;
            }
        }
    }

    @Override
    public void initData() {
        // The locally stored profile is used when present. The server is asked only when the local
        // lookup yields null.
        LMS.getInstance().getLocalUserInfo(new IPersonCallback() {
            @Override
            public void callback(PersonInfoBean personInfoBean) {
                if (personInfoBean != null) {
                    setView(personInfoBean);
                } else {
                    // 从服务器获取
                    LMS.getInstance().getUserInfo(new ICommonCallback() {
                        @Override
                        public void callback(CommonBean bean) {
                            if (bean.code == LMS.SUCCESS) {
                                // On success, bean.data holds the profile as JSON and is parsed
                                // straight into a PersonInfoBean. On failure, the code is mapped
                                // to a localized message.
                                PersonInfoBean infoBean = JSONObject.parseObject(bean.data, PersonInfoBean.class);
                                setView(infoBean);
                            } else {
                                String error = StringUtils.getResString(mContext, bean.code);
                                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

    }

    private void setView(PersonInfoBean infoBean) {
        // A null profile leaves the current views and mPersonInfoBean untouched.
        if (infoBean == null) {
            return;
        }
        // Kept so that updateUserInfo can name the cached avatar file and send the edited profile
        // back.
        mPersonInfoBean = infoBean;
        mTvNick.setText(mPersonInfoBean.getUserName());
        mTvEmail.setText(mPersonInfoBean.getEmail());
        mTvDorritroId.setText(String.valueOf(mPersonInfoBean.getDorritroId()));
        loadHead(infoBean.getUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the name or password screens shows fresh data. A
        // logged-out user is sent to login and this screen closes.
        if (LMS.getInstance().isLogin()) {
            initData();
        } else {
            LMS.getInstance().activityLogin();
            finish();
        }
    }

    private void loadHead(String url) {
        TLog.i("bcf", "loadHead path: " + url);
        if (TextUtils.isEmpty(url)) {
            mIvHead.setImageResource(R.mipmap.ic_lms_default_head);
            return;
        }
        // Only http(s) URLs and absolute paths go to Glide, clipped with 28 dp rounded corners.
        // Any other string, like an empty one, shows the default head image.
        if (url.startsWith("http") || url.startsWith("/")) {
            //圆角
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(SystemUtil.dip2px(this, 28)));
            Glide.with(this)
                    .load(url)
                    .placeholder(R.mipmap.ic_lms_default_head) //默认图像
                    .error(R.mipmap.ic_lms_default_head) //异常时的图像
                    .apply(options)
                    .into(mIvHead);
        } else {
            mIvHead.setImageResource(R.mipmap.ic_lms_default_head);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TAKE_PHOTO == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera returns no data Uri, so the Uri prepared in takePhoto is cropped
                // instead.
                startCrop(mTakePhotoUri);
            }
        } else if (CHOOSE_PHOTO == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The gallery returns the chosen image as data.getData().
                startCrop(data.getData());
            }
        } else if(resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP){
            // The crop result is decoded from the uCrop output file. An IOException is only
            // logged, and then no upload happens.
            final Uri resultUri = UCrop.getOutput(data);
            try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                updateUserInfo(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(resultCode == UCrop.RESULT_ERROR){
            TToast.shortToast(mContext, R.string.http_code999);
        }

    }
    /**
     * Each crop writes to the same uCrop.jpg in the external cache and replaces the previous one.
     * withAspectRatio(1, 1) forces a square avatar.
     */
    public void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        //设置目标uri
        Uri destinationUri = Uri.fromFile(new File(FileUtil.getExternalCachePath(mContext), "uCrop.jpg"));

        //设置各标签页允许的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE);
        //设置裁剪的标题
        options.setToolbarTitle("crop");
        //网格线的宽度
        options.setCropGridStrokeWidth(1);
        //构形线的宽度
        options.setCropFrameStrokeWidth(2);
        //最大缩放倍数
        options.setMaxScaleMultiplier(6);
        //true-隐藏底部控制控件
        options.setHideBottomControls(true);
        // 设置中间切割的网格线显示
        options.setShowCropGrid(true);
        // 设置切割的框框显示
        options.setShowCropFrame(true);
        // 设置切割框外半透明背景色
        options.setDimmedLayerColor(ContextCompat.getColor(mContext, R.color.lms_trans_black_66));
        // 设置切割工具栏、状态栏背景色
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        // 设置切割中间的线的背景色及切件框的颜色
        options.setCropGridColor(ContextCompat.getColor(mContext, R.color.lms_trans_white_99));
        options.setCropFrameColor(Color.WHITE);
        // 工具栏标题及按钮的颜色
        options.setToolbarWidgetColor(Color.WHITE);

        UCrop.of(uri, destinationUri).withAspectRatio(1, 1).withOptions(options).start(this);
    }

    private void updateUserInfo(Bitmap bitmap) {
        TLog.w("bcf", "调用剪裁后的文件上传");
        // Connectivity is checked first, so an offline tap shows a message without decoding or
        // saving anything.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        if (bitmap == null) {
            TToast.shortToast(mContext, R.string.http_code999);
            return;
        }
        mLoadDialog.show();

        Bitmap headBitmap;
        // 高度超过512时缩放
        if (bitmap.getHeight() > 512) {
            headBitmap = ImageUtil.zoomBitmap(bitmap, 512, 512, true);

        } else {
            headBitmap = bitmap;
        }

        // The file lives in the app cache directory and is the file that gets uploaded.
        String headName;
        if (mPersonInfoBean != null) {
            // Naming by dorritroId makes repeat uploads by one user overwrite the same cache file.
            // Without loaded info, a timestamp name is used.
            headName = mPersonInfoBean.getDorritroId() + "_avatar.jpeg";
        } else {
            headName = System.currentTimeMillis() + "_avatar.jpeg";
        }

        //保存至缓存目录
        ImageUtil.save(headBitmap, mContext.getCacheDir() + File.separator + headName, Bitmap.CompressFormat.JPEG);
        //获取保存的头像文件
        File headFile = new File(mContext.getCacheDir() + File.separator + headName);
        //释放bitmap对象
        ImageUtil.releaseBitmap(bitmap);
        // When no scaling happened, headBitmap and bitmap are the same object, so both calls
        // release the same bitmap.
        ImageUtil.releaseBitmap(headBitmap);
        //上传头像文件
        LMS.getInstance().uploadFile(headFile, 0, 6, 20, new ICommonCallback() {
            @Override
            public void callback(CommonBean bean) {
                if (LMS.SUCCESS == bean.code && mPersonInfoBean != null) {
                    JSONObject jsonObject = JSONObject.parseObject(bean.data);
                    mPersonInfoBean.setProfilePicture(jsonObject.getString("fileSecret"));
                    String url = jsonObject.getString("url");
                    //更新头像到服务器
                    LMS.getInstance().setLocalHeadPath(headFile.getAbsolutePath());
                    LMS.getInstance().setUserInfo(mPersonInfoBean, new ICommonCallback() {
                        @Override
                        public void callback(CommonBean resultBean) {
                            if (resultBean.code == LMS.SUCCESS) {
                                loadHead(url);
                                TToast.shortToast(mContext, R.string.lms_person_update_success);
                            } else {
                                String error = StringUtils.getResString(mContext, resultBean.code);
                                TToast.shortToast(mContext, error);
                            }
                        }
                    });
                } else {
                    String error = StringUtils.getResString(mContext, bean.code);
                    // When the error code has no mapped message, a generic request-failed string
                    // is shown.
                    TToast.shortToast(mContext, TextUtils.isEmpty(error)?getString(R.string.lms_request_fail):error);
                }
                mLoadDialog.dismiss();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionsUtils invoke cameraResult or galleryResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    private void openAlbum() {
        Intent intent;
        // Login type 3 uses ACTION_PICK, and every other type uses GET_CONTENT. Both are limited
        // to images.
        if(LMS.mLoginType == 3){
            intent = new Intent(Intent.ACTION_PICK);
        }else{
            intent = new Intent("android.intent.action.GET_CONTENT");
        }
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
    }

    private void takePhoto() {
        // 调用照相机
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //如果在Android7.0以上,使用FileProvider获取Uri
        if (Build.VERSION.SDK_INT >= 24) {
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mTakePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(FileUtil.getExternalCachePath(this), "photo.jpg"));
        } else {
            mTakePhotoUri = Uri.fromFile(new File(FileUtil.getExternalCachePath(this), "photo.jpg"));
        }
        //putExtra(MediaStore.EXTRA_OUTPUT,Uri)可以指定存储路径 Uri就是指定路径。返回uri就是null值，data.getData()是没有值的。
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
        startActivityForResult(takePhotoIntent, TAKE_PHOTO); //启动拍照
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed here because the logout path can finish the screen while
        // mLoadDialog is still showing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void setStatusBar(View view) {
        // Applies a white status bar with dark icons to the given view. A null view leaves the
        // status bar unchanged.
        if (view != null) {
            ImmersionBar.with(this)
                    .statusBarView(view)
                    .statusBarColor(R.color.lms_white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .init();
        }
    }
}
