/*
 * Screen for adding a follow-up message to an existing feedback entry. The user types text,
 * attaches up to three files from the system picker, and submits. mFeedbackPhotos is shared by the
 * adapter, the picker result and the upload code, and it ends in one "add" placeholder while fewer
 * than three real items exist. Submitting uploads the pending attachments one at a time through
 * the presenter and then sends the text with mDetailInfo.id. Album access uses the media
 * permissions with code 100 on Android 13 and above, and the dispatcher's storage flow on older
 * versions.
 */
package com.dorritro.ec002.user.ui.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorritro.ec002.common.bean.user.FeedbackPhotoEntity;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;
import com.dorritro.ec002.common.event.user.UserFeedbackEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.lib_base.util.PathUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserFeedbackAgainActBinding;
import com.dorritro.ec002.user.ui.adapter.UserFeedbackPhotoAdapter;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/FeedbackAgain")
public class UserFeedbackAgainActivity extends BaseBindingActivity<UserFeedbackContract.FeedbackPresenter, UserFeedbackAgainActBinding>
    implements UserFeedbackContract.FeedbackView, BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Filled from the intent by the injector. Its id names the feedback entry being continued and
     * is read on every submit.
     */
    UserFeedbackLogEntity.DataBean mDetailInfo;
    private UserFeedbackPhotoAdapter mPhotoAdapter;
    /**
     * Holds real attachments plus at most one placeholder with isAdd true; changes show after
     * notifyDataSetChanged.
     */
    private List<FeedbackPhotoEntity> mFeedbackPhotos;
    /**
     * Trimmed text cached by check(); submit reads it right after calling check(), so it matches
     * the input box.
     */
    private String mFeedbackContent;
    public static final int CHOOSE_PHOTO = 20;
    /**
     * Set true only when the user retries from the denied dialog, so the next rationale callback
     * goes straight to the system prompt. Reset to false on each fresh tap on the placeholder
     * below Android 13.
     */
    private boolean mIsReapply;//是否需要再次申请权限
    private static final String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    private static final String READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO;
    /**
     * Checked on every tap on the placeholder, on all versions, but requested directly only on
     * Android 13 and above.
     */
    private String[] mReadPermissions13 = new String[]{READ_MEDIA_IMAGES,READ_MEDIA_VIDEO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFeedbackPhotoAdapter();
    }

    @Override
    public UserFeedbackAgainActBinding initViewBinding() {
        return UserFeedbackAgainActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    /**
     * Uses a horizontal list. The null check creates the adapter, the list and the first
     * placeholder only once.
     */
    private void initFeedbackPhotoAdapter(){
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (null==mPhotoAdapter) {
            mPhotoAdapter = new UserFeedbackPhotoAdapter(getBinding().rvList);
            mFeedbackPhotos = new ArrayList<>();
            addPhotoItem();
        }
        getBinding().rvList.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setNewData(mFeedbackPhotos);
        mPhotoAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Rebuilds the trailing placeholder by dropping every isAdd item, then appending one only if
     * fewer than three real items remain. Example: two photos plus a placeholder gives size 2
     * after removal, which is under 3, so the placeholder is re-added last. With three photos
     * nothing is added, so no more can be picked.
     */
    private void addPhotoItem(){
        if (null != mFeedbackPhotos) {
            // Removing through the iterator avoids the ConcurrentModificationException a for-each
            // removal would throw.
            for (Iterator<FeedbackPhotoEntity> iterator = mFeedbackPhotos.iterator(); iterator.hasNext(); ) {
                FeedbackPhotoEntity photo = iterator.next();
                if (photo.isAdd) {
                    iterator.remove();
                }
            }
            if (mFeedbackPhotos.size() < 3){
                // Type -1 with a null Uri marks the placeholder; real items use 0 for an image and
                // 1 for a video.
                mFeedbackPhotos.add(new FeedbackPhotoEntity(-1,null,true));
            }
        }
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyBack.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().btnSubmit.setOnClickListener(this);
        getBinding().etFeedbackContent.setOnTouchListener((v, event) -> {
            // 解决scrollView中嵌套EditText导致不能上下滑动的问题
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // 处理内容很多时滑动的问题
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // 抬起时恢复父布局的事件拦截
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText still handle the touch itself for cursor and
            // selection.
            return false;
        });
        getBinding().etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts raw characters, spaces included, while the button uses the
                // trimmed text. For example, "  " shows "2/1000" but leaves the button disabled.
                int length = getBinding().etFeedbackContent.getText().toString().length();
                getBinding().tvWords.setText(length + "/1000");
                setTvSubmitClickable(check());
            }
        });
        getBinding().rlyFeedbackLog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (i == R.id.lly_back || i == R.id.tv_page_title){
            finish();
        } else if (i == R.id.rly_feedback_log) {
            ARouterHelper.getInstance().startActivity("/User/FeedbackLog");
        } else if (i == R.id.btn_submit) {
            if (!check()) {
                return;
            }
            showLoadingDialog();
            // With no pending attachment the text is sent at once. Otherwise one file is uploaded
            // and the chain continues in onUploadFeedbackImg. The loading dialog stays up until
            // onInteractFeedback runs or an upload fails.
            FeedbackPhotoEntity imgEntity = getUploadImgEntity();
            if (null == imgEntity) {
                getPresenter().interactFeedback(mDetailInfo.id, mFeedbackContent, 1, mFeedbackPhotos);
            }else {
                getPresenter().updateFeedbackImg(imgEntity);
            }
        } 
    }

    @Override
    public void onUploadFeedbackImg(boolean flag) {
        if (flag) {
            FeedbackPhotoEntity imgEntity = getUploadImgEntity();
            if (null == imgEntity) {
                getPresenter().interactFeedback(mDetailInfo.id, mFeedbackContent, 1, mFeedbackPhotos);
            } else {
                getPresenter().updateFeedbackImg(imgEntity);
            }
        } else {
            closeLoadingDialog();
        }
    }

    @Override
    public void onInteractFeedback(boolean flag) {
        // The dialog closes on both outcomes. Only on success does the screen toast, post event 3
        // on RxBus and finish; on failure it stays open so the user can retry.
        closeLoadingDialog();
        if (flag) {
            showToast(getString(R.string.user_submit_success_tips));
            RxBus.getInstance().post(new UserFeedbackEvent(3));
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            mPhotoAdapter.remove(position);
            // After going from three items to two, this brings the add tile back.
            addPhotoItem();
            mPhotoAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.feedback_img) {
            if (!AppUtils.checkDoubleClick(view.getId())) {
                return;
            }
            FeedbackPhotoEntity feedbackPhotoEntity = mPhotoAdapter.getData().get(position);
            // Only the placeholder reacts; tapping a real attachment does nothing here.
            if (feedbackPhotoEntity.isAdd) {
                if (PermissionsUtils.lacksPermissions(getContext(), mReadPermissions13)) {
                    // The Android 13 request comes back with code 100 in
                    // onRequestPermissionsResult. Older versions use the dispatcher, which may
                    // show the rationale or denied dialogs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
                        ActivityCompat.requestPermissions(UserFeedbackAgainActivity.this, mReadPermissions13, 100);
                    } else {
                        mIsReapply = false;
                        UserFeedbackAgainActivityPermissionsDispatcher.getReadSdCardWithPermissionCheck(this);
                    }
                }else {
                    getReadSdCard();
                }
            }
        }
    }

    /**
     * Text made only of whitespace counts as empty, which keeps the button disabled and blocks
     * submit.
     */
    private boolean check() {
        mFeedbackContent = getBinding().etFeedbackContent.getText().toString().trim();
        return !TextUtils.isEmpty(mFeedbackContent);
    }

    public void setTvSubmitClickable(boolean clickable) {
        //按钮样式
        getBinding().btnSubmit.setBackgroundResource(clickable ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
        getBinding().btnSubmit.setPadding(0, UiUtils.dip2px(this,12f),0,0);
        getBinding().btnSubmit.setClickable(clickable);
    }

    /**
     * Returns the first real attachment whose fileSecret is empty; the placeholder is skipped by
     * its isAdd flag. Returns null for a null or empty list, or when every item already has a
     * fileSecret.
     */
    public FeedbackPhotoEntity getUploadImgEntity() {
        if (ArrayUtils.isEmpty(mFeedbackPhotos)) {
            return null;
        }
        for (FeedbackPhotoEntity entity : mFeedbackPhotos) {
            if (!entity.isAdd && TextUtils.isEmpty(entity.fileSecret)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type is decided by whether the Uri string contains "image" or "video". Images over
        // 10 MB (10 * 1024 * 1024 = 10,485,760 bytes) and videos over 300 MB are rejected with a
        // toast and nothing is added. A Uri with neither word adds nothing but still rebuilds the
        // placeholder.
        if (CHOOSE_PHOTO == requestCode) {
            if (resultCode == RESULT_OK) {
                // Any exception, such as null data or a path that cannot be resolved, is printed
                // and the pick is dropped.
                try {
                    Uri fileUri = data.getData();
                    String contentPath = PathUtils.getFileAbsolutePath(this, fileUri);
                    long fileLength = FileUtils.getFileLength(contentPath);
                    if (fileUri.toString().contains("image")) {
                        if (fileLength > 10 * 1024 * 1024) {
                            showToast("图片大小不可超过10MB");
                            return;
                        }
                        // The new item lands after the placeholder; addPhotoItem then moves the
                        // placeholder back to the end, or drops it if this was the third item.
                        mFeedbackPhotos.add(new FeedbackPhotoEntity(0, fileUri, false));
                    }
                    else if (fileUri.toString().contains("video")) {
                        if (fileLength > 300 * 1024 * 1024) {
                            showToast("视频大小不可超过300MB");
                            return;
                        }
                        mFeedbackPhotos.add(new FeedbackPhotoEntity(1, fileUri, false));
                    }
                    addPhotoItem();
                    mPhotoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry out of the two goes straight to the settings dialog, with no
        // rationale step for this code. Every other code is handed to the dispatcher.
        if (100 == requestCode){
            boolean flag = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    flag = true;
                }
            }
            if (flag) {
                showNeverAskToReadSdCard();
            }else {
                getReadSdCard();
            }
        }else {
            UserFeedbackAgainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }

    //打开系统图片选择
    public void getReadSdCard() {
        // The result returns to onActivityResult under CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Rationale callback from the dispatcher. On a retry it proceeds without asking again.
     * Otherwise confirming proceeds, and cancelling calls cancel(), which opens the denied dialog.
     */
    public void showRationaleToReadSdCard(PermissionRequest request) {
        if (mIsReapply) {
            request.proceed();
            return;
        }
        new DorritroDialog.Builder(getContext())
            .showTipsConfirmDialog("", getString(R.string.dialog_no_write_permission_need_album_please_open),
                    getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), confirm -> {
                        if (confirm) {
                            request.proceed();
                        } else {
                            request.cancel();
                        }
                    });
    }

    /**
     * Shown after a denial that can still be asked again. Confirming sets mIsReapply so the next
     * rationale step is skipped.
     */
    public void showDeniedToReadSdCard() {
        new DorritroDialog.Builder(getContext())
            .showTipsConfirmDialog(null, getString(R.string.dialog_not_album_permission_retry_go_open_tips),
                    getString(R.string.dialog_cancel), getString(R.string.dialog_re_authorize), confirm -> {
                        if (confirm) {
                            mIsReapply = true;
                            UserFeedbackAgainActivityPermissionsDispatcher.getReadSdCardWithPermissionCheck(this);
                        }
                    });
    }

    /**
     * Shown for a denial that can no longer be prompted. When RomUtils.isMiui() is true it
     * launches the security center package and toasts if that fails. Otherwise it opens this app's
     * details page in system settings through a "package:" Uri.
     */
    public void showNeverAskToReadSdCard() {
        new DorritroDialog.Builder(getContext())
            .showTipsConfirmDialog(null, getString(R.string.dialog_not_album_permission_go_open_tips),
                    getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), confirm -> {
                        if (confirm) {
                            if (RomUtils.isMiui()){
                                if (!AppUtils.doStartApplicationWithPackageName(getApplicationContext(),"com.miui.securitycenter")) {//小米跳转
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
                    });
    }

}
