/*
 * Shows the saved scrap's image after a successful save and offers four share targets. initView
 * builds the share URL, title and description once, from the book and sheet ids and the current
 * user. Each share button logs an analytics event and calls ShareManager with the same URL, title,
 * description and avatar. Closing the dialog by any path also finishes the hosting activity, so
 * mContext must be an Activity.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.manager.ShareManager;
import com.zhy.qianyan.scrap.util.AnimationLoader;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;

public class SaveScrapSuccessDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private String title;

    private String desc;

    private View rlDialog;

    private int bookId, sheetId;

    private String url;

    private String path;

    private String scrapTitle;

    public SaveScrapSuccessDialog(Context context, int bookId, int sheetId, String path, String scrapTitle) {
        super(context, R.style.custom_scrap_dialog);
        mContext = context;
        this.bookId = bookId;
        this.sheetId = sheetId;
        this.path = path;
        this.scrapTitle = scrapTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrap_save_success_dialog);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimationLoader.startWithAnimation(rlDialog, mContext);
        MobClickAgentUtil.onEvent(mContext, "160", "制作手帐-发布成功-发布成功弹框");
    }

    private void initView() {
        rlDialog = getWindow().getDecorView().findViewById(R.id.rlAll);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.rlAll).setOnClickListener(this);
        // rlLay has no case in onClick, so its listener only makes it take its own taps without
        // dismissing the dialog.
        findViewById(R.id.rlLay).setOnClickListener(this);

        RoundCornerImageView ivScrap = findViewById(R.id.ivScrap);
        GlideImageLoader.INSTANCE.loadImage(ivScrap, path, false);

        findViewById(R.id.rlWechat).setOnClickListener(this);
        findViewById(R.id.rlWechatCircle).setOnClickListener(this);
        findViewById(R.id.rlQq).setOnClickListener(this);
        findViewById(R.id.rlQqZone).setOnClickListener(this);

        // Builds a query string with the book, user and sheet ids, and sheet_sort is always 0. For
        // bookId 12 and sheetId 5 it ends in book_id=12&user_id=<user>&sheet_id=5&sheet_sort=0.
        url = URLConstant.getShareScrapUrl() +
                "book_id=" + bookId
                + "&user_id=" + (UserInfo.getUserInfo().getUserId())
                + "&sheet_id=" + sheetId
                + "&sheet_sort=0";
        title = scrapTitle;
        // The description is a string resource filled in with the current user's nickname.
        desc = mContext.getString(R.string.share_scrap_desc, UserInfo.getUserInfo().getNickname());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAll:
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.rlWechat:
                MobClickAgentUtil.onEvent(mContext, "161", "分享至微信");
                // The boolean argument is false for the one-to-one share and true for the circle
                // and zone buttons, as the event labels show.
                ShareManager.getInstance(mContext).shareToWeChat(url, title, desc, false, QYEnum.ShareType.SAVE_SCRAP_DIALOG, UserInfo.getUserInfo().getAvatar(), bookId);
                break;
            case R.id.rlWechatCircle:
                MobClickAgentUtil.onEvent(mContext, "161", "分享至朋友圈");
                ShareManager.getInstance(mContext).shareToWeChat(url, title, desc, true, QYEnum.ShareType.SAVE_SCRAP_DIALOG, UserInfo.getUserInfo().getAvatar(), bookId);
                break;
            case R.id.rlQq:
                MobClickAgentUtil.onEvent(mContext, "161", "分享至QQ");
                ShareManager.getInstance(mContext).shareToQQ(url, title, desc, false, QYEnum.ShareType.SAVE_SCRAP_DIALOG, UserInfo.getUserInfo().getAvatar(), bookId);
                break;
            case R.id.rlQqZone:
                MobClickAgentUtil.onEvent(mContext, "161", "分享至QQ空间");
                ShareManager.getInstance(mContext).shareToQQ(url, title, desc, true, QYEnum.ShareType.SAVE_SCRAP_DIALOG, UserInfo.getUserInfo().getAvatar(), bookId);
                break;
        }
    }

    /**
     * Dismissing also logs the close event and finishes the activity, so closing this dialog ends
     * the screen it was shown from. The cast fails if mContext is not an Activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MobClickAgentUtil.onEvent(mContext, "162", "发布成功弹框-关闭");
        ((Activity) mContext).finish();
    }
}
