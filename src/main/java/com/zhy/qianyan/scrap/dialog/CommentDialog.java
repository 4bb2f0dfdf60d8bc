/*
 * Collects a text comment with an optional photo for one scrap book and posts it through
 * ScrapRepository. The host must call initData to set the book, the user and the request path
 * before a send. It must also forward its results: album picks use request code 1002 and camera
 * shots 1004, and the host then calls setPhoto with the picked path or takePhoto for the camera
 * file. A send with a photo first uploads it, then posts the comment with the attachment URL and
 * the pixel size; without a photo it posts directly. A loading indicator stays up from the start
 * of a send until success or failure.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.CommentResponse;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.constant.UploadAttachmentCallBack;
import com.zhy.qianyan.manager.UploadAttachmentManager;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.BlackUtil;
import com.zhy.qianyan.utils.CommentResultManager;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.TCAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.ProgressLoading;
import com.zhy.qianyan.view.RoundCornerImageView;
import com.zhy.qianyan.view.SevenDaySignInRewardReminderDialog;

import java.io.File;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private String TAG = CommentDialog.class.getSimpleName();

    /**
     * Built by initData from the book id and the user id, and used as the request path for every
     * send.
     */
    private String commentUrl;
    private int bookId;
    private int userId;
    private EditText edtComment;
    private Activity activity;
    private ProgressLoading loadingDialog;
    private RelativeLayout rlPhoto;
    private RoundCornerImageView ivPhoto;
    private String photoPath;
    /**
     * Target file for the camera, chosen in openCamera and read back by takePhoto. photoPath holds
     * whichever image will be uploaded.
     */
    private String takePhotoPath;

    public CommentDialog(Activity activity) {
        super(activity, R.style.custom_scrap_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initUI();
    }

    private void initUI() {
        loadingDialog = new ProgressLoading(activity);
        edtComment = findViewById(R.id.edtComment);
        findViewById(R.id.ivAlbum).setOnClickListener(this);
        findViewById(R.id.tvSend).setOnClickListener(this);
        rlPhoto = findViewById(R.id.rlPhoto);
        ivPhoto = findViewById(R.id.ivPhoto);
        findViewById(R.id.ivPhotoDelete).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        // The input row is sized to screen width minus 96dp; for example, on a 1080px-wide screen
        // where 96dp is 288px, the row gets 792px.
        QYBitmapUtil.setViewWidth((RelativeLayout) findViewById(R.id.rlEdt), ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 96));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivAlbum:
                // Users below level 2 get an upgrade prompt whose positive button opens the VIP
                // purchase page, and the picker is not shown to them.
                if (UserInfo.getUserInfo().getLvl() <2){

                    CustomDialog.showDialog(activity, StringUtils.getDialogSpannable("小编以上才可以发图片评论哦~",0,4)
                            , R.string.vip_speed_upgrade, new CustomDialog.DialogListener() {
                        @Override
                        public void onPositiveListener() {
                            ActionUtil.INSTANCE.startBuyVipPage(activity,2);

                        }

                        @Override
                        public void onNegativeListener() {

                        }
                    },false,true);

                    return;
                }
                CustomBottomPicker customBottomPicker = new CustomBottomPicker(activity);
                customBottomPicker.showAlert(activity.getResources().getStringArray(R.array.photo_array), new CustomBottomPicker.OnPickerSelectListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // Position 0 of photo_array starts the camera and 1 the album; any other
                        // index does nothing.
                        if (position == 0) {
                            openCamera();
                        } else if (position == 1) {
                            openAlbum();
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tvSend:
                sendComment();
                break;
            case R.id.ivPhotoDelete:
                rlPhoto.setVisibility(View.GONE);
                // Clearing the path makes the next send text-only, even though a preview was
                // loaded.
                photoPath = "";
                break;
            default:
        }
    }

    public void sendComment() {
        // Returns silently when BlackUtil flags the target user id, before any validation or
        // loading.
        if (BlackUtil.userIsBlack(activity, String.valueOf(userId))) {
            return;
        }
        String trim = edtComment.getText().toString();
        // The text is checked as typed, without trimming, and a comment is required even when a
        // photo is attached.
        if (StringUtils.isEmpty(trim)) {
            ToastUtil.showShort(activity, R.string.scrap_needed_input);
            return;
        }
        TCAgentUtil.onEvent(activity, "手帐详情-发布评论");
        loadingDialog.showLoading();
        if (!StringUtils.isEmpty(photoPath)) {
            UploadAttachmentManager.getInstance().uploadAttachment(photoPath, new UploadAttachmentCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The post carries the local file's width and height alongside the uploaded
                    // URL. The text is read again here, so edits made during the upload are what
                    // gets sent.
                    int h = QYBitmapUtil.getImageH(photoPath);
                    int w = QYBitmapUtil.getImageW(photoPath);
                    String trim = edtComment.getText().toString();
                    sendComment(trim, URLConstant.ATTACHMENT_URL + result, w, h);
                }

                @Override
                public void onFail() {
                    // On upload failure the loading is hidden and no comment is posted.
                    ToastUtil.showShort(activity, R.string.uploadImgFail);
                    loadingDialog.hideLoading();
                }


            });
        } else {
            // Without a photo, an empty image string and zero width and height are sent.
            sendComment(trim, "", 0, 0);
        }
    }

    private void sendComment(String comment, String img, int w, int h) {
        // The same image URL fills both image arguments of scrapBookComment.
        ScrapRepository.getInstance().scrapBookComment(commentUrl, comment, img, img, w, h, bookId, new OnRepositoryCallback<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse commentBeanResponse) {
                TCAgentUtil.onEvent(activity, "手帐详情-发布评论成功");
                // The event and the ScrapModule update come first, then the input and photo are
                // reset so a reopened dialog starts empty, and the loading is hidden before
                // dismissing.
                RxBus.getDefault().post(new RxBusEvent(2006));

                ScrapModule.scrapCommentSuccess(bookId);
                edtComment.setText("");
                rlPhoto.setVisibility(View.GONE);
                photoPath = "";
                loadingDialog.hideLoading();
                dismiss();

                //评论成功提示
                CommentResultManager.INSTANCE.disposeCommentReward(activity,commentBeanResponse);
                // The seven-day reminder opens only when the SPUtils flag keyed by the current
                // user's id is true. It is built on the activity because this dialog is already
                // dismissed.
                if (SPUtils.getBoolean(activity,"7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().getUserId())){
                    new SevenDaySignInRewardReminderDialog(activity).show();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Errors go to CommentResultManager after the loading is hidden; the typed text
                // and photo are kept.
                loadingDialog.hideLoading();
                CommentResultManager.INSTANCE.disposeCommentError(activity,throwable);
            }
        });
    }

    /**
     * Must run before sendComment; for example, book 12 and user 34 give the path
     * /api/scrap/12/34/comment.
     */
    public void initData(int bookId, int userId) {
        this.bookId = bookId;
        this.userId = userId;
        commentUrl = "/api/scrap/" + bookId + "/" + userId + "/comment";
    }

    public void show() {
        super.show();
    }

    //打开相册
    private void openAlbum() {
        Intent to_Read = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back to the host activity with request code 1002, not to this
        // dialog.
        activity.startActivityForResult(to_Read, 1002);
    }

    //打开相机
    private void openCamera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installing a freshly built VmPolicy replaces the active VM policy, which lets the file
        // Uri below be handed to the camera app without the FileUriExposedException that
        // StrictMode raises on Android 7 and later.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Each capture uses a new UUID file name under the image folder, so earlier photos are not
        // overwritten.
        takePhotoPath = SystemUtil.getImageFolder() + "/" + IOLib.UUID() + ".png";
        //调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePhotoPath)));
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * Called by the host with an album path; stores it for upload and shows the preview.
     */
    public void setPhoto(String cameraPath) {
        photoPath = cameraPath;
        rlPhoto.setVisibility(View.VISIBLE);
        GlideImageLoader.INSTANCE.loadImage(ivPhoto,photoPath,false);
    }

    /**
     * Called by the host after the camera returns; it relies on takePhotoPath having been set by
     * openCamera in this same dialog.
     */
    public void takePhoto() {
        rlPhoto.setVisibility(View.VISIBLE);
        photoPath = takePhotoPath;
        GlideImageLoader.INSTANCE.loadImage(ivPhoto,photoPath,false);
    }


    @Override
    public void dismiss() {
        KeyBoardUtils.closeKeyboard(activity, edtComment);
        super.dismiss();
    }
}
