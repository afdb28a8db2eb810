/*
 * Shows a feedback form where the user enters a subject, picks one of six problem types and writes
 * a description, with up to three attached images or videos, then submits it through the
 * presenter. check() reads the inputs into fields and gates the submit button. Pressing submit
 * uploads each attached file one at a time through updateFeedbackImg, with onUploadFeedbackImg
 * picking the next pending entity until none remain, and then calls submitFeedback. Picking a file
 * needs read permission: on Android 13 and later it is requested here with code 100, while earlier
 * versions go through UserFeedbackActivityPermissionsDispatcher, which calls back into the
 * rationale, denied and never-ask dialogs.
 */
package com.dorritro.ec002.user.ui.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorritro.ec002.common.bean.user.FeedbackPhotoEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.EmojiInputFilter;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.lib_base.util.PathUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserFeedbackActBinding;
import com.dorritro.ec002.user.ui.adapter.UserFeedbackPhotoAdapter;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/Feedback")
public class UserFeedbackActivity extends BaseBindingActivity<UserFeedbackContract.FeedbackPresenter, UserFeedbackActBinding> implements UserFeedbackContract.FeedbackView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Backs the horizontal photo strip; its item-child clicks come back to onItemChildClick.
     */
    private UserFeedbackPhotoAdapter mPhotoAdapter;
    /**
     * Attached files plus at most one add tile (isAdd true); files still to upload are the non-add
     * entries with an empty fileSecret.
     */
    private List<FeedbackPhotoEntity> mFeedbackPhotos;
    /**
     * Trimmed subject cached by check() and sent by submitFeedback; only current after check() has
     * returned true.
     */
    private String mSubTitle;
    /**
     * Trimmed description cached by check(); check() refreshes it only after the subject and type
     * have passed.
     */
    private String mFeedbackContent;
    /**
     * Chosen problem type, null until the user picks one in the bottom dialog; check() fails while
     * it is null.
     */
    private ParamsEntity mFeedbackType;

    /**
     * True when the request comes from the denied dialog's re-authorize button, so
     * showRationaleToReadSdCard asks straight away instead of explaining again.
     */
    private boolean mIsReapply;
    /**
     * Request code for the picker started by getReadSdCard and matched in onActivityResult.
     */
    public static final int CHOOSE_PHOTO = 20;
    private static final String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    private static final String READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO;

    /**
     * Media permissions requested directly on Android 13 and later with request code 100, whose
     * answer is handled in onRequestPermissionsResult.
     */
    private String[] mReadPermissions13 = {READ_MEDIA_IMAGES, READ_MEDIA_VIDEO};


    /**
     * Prefills the email line with the stored login account and draws the three required-field
     * labels with a red asterisk. It installs the emoji filter on both fields, with 255 for the
     * subject and 1000 for the description, matching the /1000 counter, and then builds the photo
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().tvFeedbackEmail.setText(SPManager.getInstance(this).getLoginAccount());
        SpanUtils.with(getBinding().tvSubject)
                .append(getString(R.string.user_feedback_subject)).setForegroundColor(ContextCompat.getColor(this, R.color.black_2E3B4E))
                .append(" *").setForegroundColor(ContextCompat.getColor(this, R.color.red_FF4E6A))
                .create();

        SpanUtils.with(getBinding().tvFeedbackTypeTitle)
                .append(getString(R.string.user_feedback_type)).setForegroundColor(ContextCompat.getColor(this, R.color.black_2E3B4E))
                .append(" *").setForegroundColor(ContextCompat.getColor(this, R.color.red_FF4E6A))
                .create();

        SpanUtils.with(getBinding().tvTitle)
                .append(getString(R.string.user_issue_decription)).setForegroundColor(ContextCompat.getColor(this, R.color.black_2E3B4E))
                .append(" *").setForegroundColor(ContextCompat.getColor(this, R.color.red_FF4E6A))
                .create();

        getBinding().etSubject.setFilters(new InputFilter[]{new EmojiInputFilter(255)});
        getBinding().etFeedbackContent.setFilters(new InputFilter[]{new EmojiInputFilter(1000)});
        initFeedbackPhotoAdapter();

    }

    @Override
    public UserFeedbackActBinding initViewBinding() {
        return UserFeedbackActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    /**
     * 初始化拍照上传
     */
    private void initFeedbackPhotoAdapter() {
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The null check keeps an existing list and adapter if this runs again, so attached files
        // are not lost; only the first run seeds the list with the add tile.
        if (mPhotoAdapter == null) {
            mPhotoAdapter = new UserFeedbackPhotoAdapter(getBinding().rvList);
            mFeedbackPhotos = new ArrayList<>();
            addPhotoItem();
        }
        getBinding().rvList.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setNewData(mFeedbackPhotos);
        mPhotoAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Rebuilds the add tile: it removes every add entity wherever it sits, then appends one at the
     * end if fewer than three files remain. Example: [p1, p2, add] after picking p3 becomes [p1,
     * p2, add, p3], then [p1, p2, p3] with no tile; deleting p2 gives [p1, p3] and a fresh tile is
     * appended.
     */
    private void addPhotoItem() {
        if (mFeedbackPhotos != null) {

            // An Iterator is used so entries can be removed during the walk without a
            // ConcurrentModificationException.
            for (Iterator<FeedbackPhotoEntity> iterator = mFeedbackPhotos.iterator(); iterator.hasNext(); ) {
                FeedbackPhotoEntity feedbackPhotoEntity = iterator.next();
                if (feedbackPhotoEntity.isAdd) {
                    iterator.remove();
                }
            }

            if (mFeedbackPhotos.size() < 3) {
                // Type -1 and a null Uri mark the add tile; picked files use 0 for images and 1
                // for videos.
                FeedbackPhotoEntity entity = new FeedbackPhotoEntity(-1, null, true);
                mFeedbackPhotos.add(entity);
            }
        }
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyBack.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().btnSubmit.setOnClickListener(this);
        getBinding().rlyFeedbackType.setOnClickListener(this);
        // While a finger is down or moving in the description box, the parent is told not to
        // intercept, so the box scrolls its own text instead of the page; ACTION_UP hands
        // scrolling back to the parent.
        getBinding().etFeedbackContent.setOnTouchListener((v, event) -> {
            //手指按下
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //通知父布局使其不拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            //手指来回滑动
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                //通知父布局使其不拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            //手指抬起
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //通知父布局使其拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the EditText for cursor placement and its own
            // scrolling.
            return false;
        });

        getBinding().etSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-validates on every edit so the submit button's look and clickability follow
                // the inputs.
                setTvSubmitClickable(check());
            }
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
                // The counter shows the raw length, including leading and trailing spaces that
                // check() trims.
                int length = getBinding().etFeedbackContent.getText().toString().length();
                getBinding().tvWords.setText(length+ "/1000");
                setTvSubmitClickable(check());
            }
        });

        getBinding().rlyFeedbackLog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Ignores a repeated tap on the same view that AppUtils.checkDoubleClick judges too quick.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.lly_back || id == R.id.tv_page_title) {
            finish();
        } else if (id == R.id.rly_feedback_type) {

            // The six options are rebuilt on each tap; the chosen entity's id is what submit sends
            // as the feedback type.
            List<ParamsEntity> arrayList = new ArrayList<>();
            arrayList.add(new ParamsEntity(344, getString(R.string.feedback_problem_type_1)));
            arrayList.add(new ParamsEntity(345, getString(R.string.feedback_problem_type_2)));
            arrayList.add(new ParamsEntity(346, getString(R.string.feedback_problem_type_3)));
            arrayList.add(new ParamsEntity(347, getString(R.string.feedback_problem_type_4)));
            arrayList.add(new ParamsEntity(348, getString(R.string.feedback_problem_type_5)));
            arrayList.add(new ParamsEntity(349, getString(R.string.feedback_problem_type_6)));


            new DorritroDialog.Builder(UserFeedbackActivity.this)
                    .showBottomUnitOperationDialog(0, arrayList, new DorritroDialog.Builder.OperationChoiceListener() {
                        @Override
                        public void choiceResult(String result, int position) {
                            // position indexes the same list passed to the dialog, so the stored
                            // entity matches the tapped label.
                            mFeedbackType = arrayList.get(position);
                            getBinding().tvFeedbackType.setText(result);
                            setTvSubmitClickable(check());
                        }
                    });
        } else if (id == R.id.rly_feedback_log) {
            ARouterHelper.getInstance().startActivity("/User/FeedbackLog");
        } else if (id == R.id.btn_submit) {
            // check() runs again here because it refreshes mSubTitle and mFeedbackContent, which
            // the submit call sends.
            if (!check()) {
                return;
            }
            showLoadingDialog();
            // Files are uploaded before the form. If none are pending, the form goes straight to
            // the presenter; otherwise the first pending file starts the upload chain that
            // onUploadFeedbackImg continues.
            FeedbackPhotoEntity entity = getUploadImgEntity();
            if (entity == null) {
                // Posted to the view's message queue, so it runs after this click handler returns.
                v.post(() -> getPresenter().submitFeedback(mSubTitle, mFeedbackContent, mFeedbackType.id, mFeedbackPhotos));
            } else {
                getPresenter().updateFeedbackImg(entity);
            }
        }
    }


    /**
     * Each successful upload looks for the next entity still without a fileSecret and submits the
     * form once none remain. Example with two files: submit uploads p1, this callback uploads p2,
     * and the next callback submits. A failed upload closes the loading dialog and ends the chain.
     */
    @Override
    public void onUploadFeedbackImg(boolean isSuccess) {
        if (isSuccess) {
            FeedbackPhotoEntity entity = getUploadImgEntity();
            if (entity == null) {
                mPageLayout.post(() -> getPresenter().submitFeedback(mSubTitle, mFeedbackContent, mFeedbackType.id, mFeedbackPhotos));
            } else {
                getPresenter().updateFeedbackImg(entity);
            }
        } else {
            closeLoadingDialog();
        }
    }

    /**
     * The loading dialog closes either way; only on success is the form swapped for the success
     * panel and the feedback log entry hidden, so after a failure the form stays for another try.
     */
    @Override
    public void onAddFeedback(boolean isSuccess) {
        closeLoadingDialog();
        if (isSuccess) {
            getBinding().nsvFeedback.setVisibility(View.GONE);
            getBinding().llSubmitSuccess.setVisibility(View.VISIBLE);
            getBinding().rlyFeedbackLog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // Removing can leave fewer than three files, so addPhotoItem restores the add tile and
            // the full refresh redraws the list.
            mPhotoAdapter.remove(position);
            addPhotoItem();
            mPhotoAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.feedback_img) {
            if (!AppUtils.checkDoubleClick(view.getId())) {
                return;
            }

            FeedbackPhotoEntity entity = mPhotoAdapter.getData().get(position);
            // Only the add tile opens the picker; tapping an attached file does nothing here.
            if (entity.isAdd) {
                // When the media permissions are held, the picker opens at once. Otherwise Android
                // 13 and later ask for them with code 100, and older versions go through the
                // dispatcher with mIsReapply reset so its rationale dialog can be shown.
                if (PermissionsUtils.lacksPermissions(getContext(), mReadPermissions13)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(UserFeedbackActivity.this, mReadPermissions13, 100);
                    } else {
                        mIsReapply = false;
                        UserFeedbackActivityPermissionsDispatcher.getReadSdCardWithPermissionCheck(UserFeedbackActivity.this);
                    }
                } else {
                    getReadSdCard();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from getReadSdCard is handled; the Uri is resolved to a file path
        // to check type and size.
        if (CHOOSE_PHOTO == requestCode && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                String photoPath = PathUtils.getFileAbsolutePath(this, uri);
                // A Uri that yields no path is ignored without a message.
                if (TextUtils.isEmpty(photoPath)) return;
                long fileLength = FileUtils.getFileLength(photoPath);
                // Images are limited to 10 MB (10 × 1024 × 1024 = 10,485,760 bytes) and stored as
                // type 0. Anything else is treated as video, limited to 300 MB and stored as type
                // 1. An oversized file shows a toast and is not added.
                if (FileUtils.isImageFile(photoPath)) {
                    if (fileLength > (1024 * 1024 * 10)) {
                        showToast("\u56fe\u7247\u5927\u5c0f\u4e0d\u53ef\u8d85\u8fc710MB");
                        return;
                    }
                    mFeedbackPhotos.add(new FeedbackPhotoEntity(0, uri, false));
                } else {
                    if (fileLength > (1024 * 1024 * 300)) {
                        showToast("\u89c6\u9891\u5927\u5c0f\u4e0d\u53ef\u8d85\u8fc7300MB");
                        return;
                    }
                    mFeedbackPhotos.add(new FeedbackPhotoEntity(1, uri, false));
                }
                // The new file was appended after the add tile, so addPhotoItem moves the tile
                // back to the end, or drops it once three files are attached.
                addPhotoItem();
                mPhotoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检测页面输入是否有效
     */
    private boolean check() {
        // Inputs are read in order and the method returns at the first failure, so the cached
        // fields are only reliable after a true result.
        mSubTitle = getBinding().etSubject.getText().toString().trim();
        if (TextUtils.isEmpty(mSubTitle)) {
            return false;
        }
        if (mFeedbackType == null) {
            return false;
        }
        mFeedbackContent = getBinding().etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(mFeedbackContent)) {
            return false;
        }
        return true;
    }

    /**
     * Swaps the background between the enabled and disabled drawables. The padding is set again
     * afterwards because setting a background resource can replace the view's padding with the
     * drawable's.
     */
    public void setTvSubmitClickable(boolean b) {
        getBinding().btnSubmit.setBackgroundResource(b ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
        getBinding().btnSubmit.setPadding(0, UiUtils.dip2px(this, 12), 0, 0);
        // Clickability follows the same flag, and onClick still re-runs check() before submitting.
        getBinding().btnSubmit.setClickable(b);
    }

    /**
     * Returns the first attached file, in list order, whose fileSecret is still empty, skipping
     * the add tile. It returns null when the list is empty or nothing is left to upload, and the
     * upload chain ends only when it does.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the Android 13 media request: any denied permission leads to the never-ask
        // dialog that points to settings, otherwise the picker opens. The early return keeps this
        // code away from the dispatcher.
        if (100 == requestCode) {
            boolean isEnable = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isEnable = true;
                }
            }
            if (isEnable) {
                showNeverAskToReadSdCard();
            } else {
                getReadSdCard();
            }
            return;
        }

        // All other request codes, including the dispatcher's own, are handed to the dispatcher.
        UserFeedbackActivityPermissionsDispatcher.onRequestPermissionsResult(UserFeedbackActivity.this, requestCode, grantResults);
    }

    /**
     * Open the system picker for images and videos
     * 打开相册选择图片或视频
     */
    public void getReadSdCard() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Explains why album access is needed before asking again; when re-applying, asks directly.
     * 说明需要相册权限的原因后再继续申请；重新申请时直接申请
     */
    public void showRationaleToReadSdCard(final PermissionRequest request) {
        // After the user chose re-authorize, the explanation has already been seen, so the request
        // goes on at once.
        if (mIsReapply) {
            request.proceed();
            return;
        }
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog("", getString(R.string
                        .dialog_no_write_permission_need_album_please_open), getString(R.string.dialog_cancel)
                , getString(R.string.dialog_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // proceed asks the system for the permissions; cancel leads through
                            // the request object to the denied dialog.
                            request.proceed();
                        } else {
                            request.cancel();
                        }
                    }
                });

    }

    /**
     * Dialog prompt: Don't have the permission, retry go to open 带有取消/确定按钮，不提示勾选“不再提示”
     * 对话框提示：没有权限，重新去开启带有取消/确定按钮，不提示勾选“不再提示”
     */
    public void showDeniedToReadSdCard() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string
                        .dialog_not_album_permission_retry_go_open_tips), getString(R.string.dialog_cancel)
                , getString(R.string.dialog_re_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // Marks the next attempt as a re-apply so the rationale step is
                            // skipped; choosing cancel does nothing.
                            mIsReapply = true;
                            UserFeedbackActivityPermissionsDispatcher.getReadSdCardWithPermissionCheck(UserFeedbackActivity.this);
                        }
                    }
                });

    }

    /**
     * Dialog prompt: No permission, go to open 带有取消/确定按钮，提示勾选“不再提示”
     * 对话框提示：没有权限，去开启带有取消/确定按钮，提示勾选“不再提示”
     */
    public void showNeverAskToReadSdCard() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string
                        .dialog_not_album_permission_go_open_tips), getString(R.string.dialog_cancel)
                , getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // On ROMs detected by RomUtils.isMiui(), the security center app is
                            // opened; if it cannot be started, a toast tells the user to grant the
                            // permission there.
                            if (RomUtils.isMiui()) {
                                boolean isNavPath = AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter");
                                if (!isNavPath) {
                                    showLongToast(getString(R.string
                                            .toast_open_fail_go_security_center_open_permission));
                                }
                            } else {
                                // Elsewhere the system app details page for this package is
                                // opened.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        } else {
                            // Declining only shows a warning toast about enabling the permission.
                            showIconToastWarning( getString(R.string
                                    .toast_not_open_permission_please_go_setting_or_security_center));
                        }
                    }
                });

    }

}
