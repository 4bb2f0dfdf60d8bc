/*
 * Shows a comment editor for one diary entry where the user types text, may attach one image from
 * the camera or the album, and posts it. initData must run before sending, since it supplies the
 * diary id and owner id used by the blacklist check and by the comment request. The picker intents
 * are started on the host activity with request codes 4004 and 4005, so a chosen image reaches
 * this dialog only when the host calls setPhoto or takePhoto. Sending uploads the attachment first
 * when mPhotoPath is non-empty, then posts the comment from a main-thread coroutine, and on
 * success clears the input and dismisses.
 */
package com.zhy.qianyan.diary.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.net.Result
import com.zhy.qianyan.net.repository.DiaryRepository
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.BlackUtil
import com.zhy.qianyan.utils.CommentResultManager
import app.signing.DensityUtils
import com.zhy.qianyan.utils.IOLib
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.ProgressLoading
import com.zhy.qianyan.view.RoundCornerImageView
import com.zhy.qianyan.view.SevenDaySignInRewardReminderDialog
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Describe：编辑评论对话框
 *
 */
class EditCommentDialog(private val activity: Activity) :
    Dialog(activity, R.style.custom_scrap_dialog), View.OnClickListener {
    /**
     * Created on first use from the class's simple name and used only by the exception handler's
     * log line.
     */
    internal val TAG by lazy { EditCommentDialog::class.java.simpleName }

    private var mEtComment: EditText? = null
    private var mRlPhoto: RelativeLayout? = null
    private var mIvPhoto: RoundCornerImageView? = null

    private var mLoadingDialog: ProgressLoading? = null
    /**
     * An empty string means no attachment, and sendComment uses that test to choose between
     * uploading first or posting text only.
     */
    private var mPhotoPath: String = ""
    /**
     * Target file for the camera capture, filled by openCamera and copied into mPhotoPath only
     * when takePhoto is called.
     */
    private var mTakePhotoPath = ""
    /**
     * Both ids keep these defaults until initData is called.
     */
    private var mDiaryId: String = ""
    private var mDiaryUserId: Int = 0

    /**
     * An exception thrown inside a launched send is only logged here, so neither result branch
     * runs for it.
     */
    private val mExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogUtil.d(TAG, "mExceptionHandler:$throwable")
    }
    /**
     * SupervisorJob keeps one failed send from cancelling the scope for later sends, and
     * Dispatchers.Main lets the result branches touch views directly after the suspend call.
     */
    private val mScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main + mExceptionHandler) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment)
        // Forces the keyboard open and resizes the window so the input row stays above it.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        initView()
    }

    private fun initView() {
        mLoadingDialog = ProgressLoading(activity)
        mEtComment = findViewById(R.id.edtComment)

        mRlPhoto = findViewById(R.id.rlPhoto)
        mIvPhoto = findViewById(R.id.ivPhoto)
        findViewById<View>(R.id.ivAlbum).setOnClickListener(this)
        findViewById<View>(R.id.tv_send).setOnClickListener(this)
        findViewById<View>(R.id.ivDelPhoto).setOnClickListener(this)
        findViewById<View>(R.id.ivClose).setOnClickListener(this)

        val rl_edt = findViewById<RelativeLayout>(R.id.rlEdt)
        // The input box width is the screen width minus 96dp; for example, a 1080px screen at
        // density 3 gives 1080 - 288 = 792px.
        QYBitmapUtil.setViewWidth(
            rl_edt,
            ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 96.0F)
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivAlbum -> {
                val userInfo = UserInfo.getUserInfo()
                // Users below level 2 get the upgrade dialog, whose positive button opens the VIP
                // page, and the return keeps the picker from opening.
                if (userInfo.lvl < 2) {
                    CustomDialog.showDialog(
                        activity,
                        StringUtils.getDialogSpannable("小编以上才可以发图片评论哦~", 0, 4),
                        R.string.vip_speed_upgrade,
                        object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                ActionUtil.startBuyVipPage(activity, 2)
                            }

                            override fun onNegativeListener() {

                            }
                        }, false, true
                    )
                    return
                }
                val picker = CustomBottomPicker(activity)
                picker.showAlert(
                    context.resources.getStringArray(R.array.photo_array),
                    object : CustomBottomPicker.OnPickerSelectListener {
                        override fun onSelectItem(position: Int) {
                            // The index follows the order of photo_array: 0 starts the camera, 1
                            // starts the album, and any other index does nothing.
                            if (position == 0) {        // 照相
                                openCamera()
                            } else if (position == 1) {    // 从相册选择
                                openAlbum()
                            }
                        }

                        override fun onCancel() {

                        }
                    }
                )
            }
            R.id.ivDelPhoto -> {
                // Clearing the path makes the next send text-only, while the preview view keeps
                // its last image and is only hidden.
                mRlPhoto?.setVisibility(View.GONE)
                mPhotoPath = ""
            }
            R.id.tv_send -> sendComment()
            R.id.ivClose -> dismiss()
            else -> {
            }
        }

    }

    /**
     * 发表评论
     */
    private fun sendComment() {
        // Runs before the loading indicator is shown, so a blocked send leaves no spinner behind.
        if (BlackUtil.userIsBlack(activity, mDiaryUserId.toString())) {
            return
        }
        val content: String = mEtComment?.text?.toString() ?: ""
        // Only an empty string is rejected, because the text is not trimmed and whitespace-only
        // input is sent.
        if (content.isEmpty()) {
            ToastUtil.showShort(activity, R.string.scrap_needed_input)
            return
        }
        // Shown once for both paths: an upload failure hides it, and the request branches dismiss
        // it.
        mLoadingDialog?.showLoading()
        if (mPhotoPath.isNotEmpty()) {
            UploadAttachmentManager.getInstance().uploadAttachment(
                mPhotoPath,
                object : UploadAttachmentCallBack {
                    override fun onSuccess(key: String) {
                        // The dimensions are read from the local file after the upload, and the
                        // URL is ATTACHMENT_URL with the returned key appended.
                        val h: Int = QYBitmapUtil.getImageH(mPhotoPath)
                        val w: Int = QYBitmapUtil.getImageW(mPhotoPath)
                        sendComment(content, URLConstant.ATTACHMENT_URL + key, w, h)
                    }

                    override fun onFail() {
                        ToastUtil.showShort(activity, R.string.uploadImgFail)
                        mLoadingDialog?.hideLoading()
                    }
                })
        } else {
            sendComment(content, "", 0, 0)
        }
    }

    /**
     * Performs the actual request; the text-only path passes an empty URL and a size of 0 by 0.
     */
    private fun sendComment(content: String, imgUrl: String, imgW: Int, imgH: Int) {
        mScope.launch {
            when (val result =
                DiaryRepository.getInstance().comment(mDiaryId, mDiaryUserId, content, imgUrl, imgUrl, imgW, imgH)) {
                is com.zhy.qianyan.net.Result.Success -> {
                    //发表评论成功
                    mLoadingDialog?.dismiss()
                    // Posts event 4002 with the diary id before the reward handling runs.
                    RxBus.getDefault().post(RxBusEvent(4002, mDiaryId))
                    CommentResultManager.disposeCommentReward(activity, result.data)
                    // The preference key is the fixed prefix plus the current user's id, and the
                    // reminder dialog shows only when the stored flag is true.
                    val sevenDaySignInRewardReminderCommentStatus =
                        SPUtils.getBoolean(activity, "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().userId)
                    if (sevenDaySignInRewardReminderCommentStatus) {
                        SevenDaySignInRewardReminderDialog(activity).show()
                    }
                    // Resets the text and attachment so that reusing this dialog instance starts
                    // empty.
                    mEtComment?.setText("")
                    mRlPhoto?.setVisibility(View.GONE)
                    mPhotoPath = ""
                    dismiss()
                }
                is com.zhy.qianyan.net.Result.Error -> {
                    //发表评论出错
                    mLoadingDialog?.dismiss()
                    // The dialog stays open with the typed text kept, so the user can send again.
                    CommentResultManager.disposeCommentError(activity, result.exception)
                }
            }
        }

    }

    /**
     * 初始化数据
     */
    fun initData(diaryId: String, userId: Int) {
        mDiaryId = diaryId
        mDiaryUserId = userId
    }


    /**
     * 打开相册
     */
    private fun openAlbum() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // The result goes to the host activity's onActivityResult under request code 4004, not to
        // this dialog.
        activity.startActivityForResult(intent, 4004)
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        // A UUID file name in the image folder gives each capture its own path, which takePhoto
        // later reads.
        mTakePhotoPath = SystemUtil.getImageFolder() + "/" + IOLib.UUID() + ".png"
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                File(mTakePhotoPath)
            )
        )
        activity.startActivityForResult(intent, 4005)
    }

    /**
     * 设置照片
     * @param path 照片地址
     */
    fun setPhoto(path: String) {
        // Album entry point: stores the path and shows the preview, and mIvPhoto!! requires
        // onCreate to have run.
        mPhotoPath = path
        mRlPhoto?.setVisibility(View.VISIBLE)
        GlideImageLoader.loadImage(mIvPhoto!!, mPhotoPath)
    }

    /**
     * 拍照
     */
    fun takePhoto() {
        mRlPhoto?.setVisibility(View.VISIBLE)
        mPhotoPath = mTakePhotoPath
        GlideImageLoader.loadImage(mIvPhoto!!, mPhotoPath)
    }

    override fun dismiss() {
        // The keyboard is hidden first because the window forces it visible, and it would
        // otherwise stay up after the dialog closes.
        KeyboardUtils.hideSoftInput(activity)
        super.dismiss()
    }
}
