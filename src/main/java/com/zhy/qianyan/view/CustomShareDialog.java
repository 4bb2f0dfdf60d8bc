/*
 * Builds and shows a bottom-anchored share sheet and turns each tap on it into an analytics event
 * plus a share through ShareManager. A caller picks one of the four constructors to load the share
 * data (link, title, description, images, object id and, for some cases, price and creator id). It
 * then calls showAlert, which inflates the layout, shows or hides the chat and SMS rows by share
 * type and invite flag, and keeps the Dialog in a field. onClick reads that field and the stored
 * data to choose an event id and a target; the in-app chat targets first log in through NIMManager
 * and only share from its callback.
 */
package com.zhy.qianyan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.QYEnum.ShareType;
import com.zhy.qianyan.im.manager.NIMManager;
import com.zhy.qianyan.manager.ShareManager;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.ToastUtil;

/**
 * Acts as the click listener for every row it wires up, so a single onClick dispatches on the view
 * id; rows that were never wired (hidden chat or SMS rows) can never reach it.
 */
public class CustomShareDialog implements View.OnClickListener {
    private Context   context;
    private String    url;
    private String    title;
    private String    desc;
    private String    imageUrl;
    /**
     * Set only by the scrap-preview constructor; the chat shares for SCRAP and SCRAP_BOOK read it,
     * so with any other constructor they receive null.
     */
    private String    imageScrapUrl;
    /**
     * Assigned only in showAlert; onClick dismisses through it, so showAlert must run before any
     * click arrives.
     */
    private Dialog    dlg;
    /**
     * Chooses both which rows showAlert exposes and which event id and chat payload onClick uses.
     */
    private ShareType shareType;
    /**
     * Passed unchanged to every ShareManager call except shareToSms.
     */
    private int       objId;
    /**
     * Set only by the invite constructor; when true it reveals the SMS row and switches
     * INVITE_OUTSIDE events to their second event id.
     */
    private boolean   isInvite;
    /**
     * price and createUserid are set only by the course constructor and are read only by the
     * ARTICLE branches of the chat shares; the other constructors leave them at 0.
     */
    private int       price;
    private int       createUserid;

    /**
     * Plain share with one image; imageScrapUrl stays null, isInvite false, price and createUserid
     * 0.
     */
    public CustomShareDialog(Context context, String url, String title, String desc, ShareType
            shareType, String imageUrl, int objId) {
        super();
        this.context = context;
        this.url = url;
        this.shareType = shareType;
        this.desc = desc;
        this.title = title;
        this.imageUrl = imageUrl;
        this.objId = objId;
    }

    //带预览图的日记本 分享
    public CustomShareDialog(Context context, String url, String title, String desc, ShareType
            shareType, String imageUrl, String imageScrapUrl, int objId) {
        super();
        this.context = context;
        this.url = url;
        this.shareType = shareType;
        this.desc = desc;
        this.title = title;
        this.imageUrl = imageUrl;
        this.imageScrapUrl = imageScrapUrl;
        this.objId = objId;
    }

    /**
     * Invite variant: stores no image at all, so imageUrl is null in every later ShareManager
     * call.
     */
    public CustomShareDialog(Context context, String url, String title, String desc, ShareType
            shareType, boolean isInvite, int objId) {
        super();
        this.context = context;
        this.url = url;
        this.shareType = shareType;
        this.desc = desc;
        this.title = title;
        this.isInvite = isInvite;
        this.objId = objId;
    }

    /**
     * @param imageUrl 发送聊天消息需要的路径图片
     * @param objId    课程Id
     * @param price    课程金额
     */
    public CustomShareDialog(Context context, String url, String title, String desc, ShareType
            shareType, String imageUrl, int objId, int price, int createUserid) {
        super();
        this.context = context;
        this.url = url;
        this.shareType = shareType;
        this.desc = desc;
        this.title = title;
        this.imageUrl = imageUrl;
        this.objId = objId;
        this.price = price;
        this.createUserid = createUserid;
    }

    public Dialog showAlert() {
        // The style passed here governs the dialog's look; the dialog instance is kept so the
        // click handler can close it later.
        dlg = new Dialog(context, R.style.bottom_picker_dialog_style);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout
                .custom_bottom_share_layout, null);

        // A minimum width far larger than any screen stretches the root layout to the full width
        // the window allows.
        layout.setMinimumWidth(10000);

        layout.findViewById(R.id.rlWechat).setOnClickListener(this);
        layout.findViewById(R.id.rlWechatCircle).setOnClickListener(this);
        layout.findViewById(R.id.rlQq).setOnClickListener(this);
        layout.findViewById(R.id.rlQqZone).setOnClickListener(this);
        layout.findViewById(R.id.tvCancel).setOnClickListener(this);
        layout.findViewById(R.id.llShare).setOnClickListener(this);

        // The chat row is shown, and its two entries get listeners, only for these four types; for
        // all others it is GONE and its clicks are never wired.
        if (ShareType.SCRAP.equals(shareType) || ShareType.ARTICLE.equals(shareType) ||
                ShareType.SCRAP_BOOK.equals(shareType) || ShareType.DIARY.equals(shareType)) {
            layout.findViewById(R.id.llShare_Chat).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.rlFriendChat).setOnClickListener(this);
            layout.findViewById(R.id.rlGroupCircle).setOnClickListener(this);
        } else {
            layout.findViewById(R.id.llShare_Chat).setVisibility(View.GONE);
        }

        // The SMS row stays in its layout default state unless isInvite is true, and only then
        // does it receive a listener.
        if (isInvite) {
            RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.rlSms);
            rl.setVisibility(View.VISIBLE);
            rl.setOnClickListener(this);
        }

        setTopTip((ImageView) layout.findViewById(R.id.ivTip));

        // The attributes object comes from the dialog's own window, so the edits below act on that
        // window before show is called.
        Window win = dlg.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        lp.x = 0;
        lp.y = -1000;
        // With BOTTOM gravity the y value is measured from the bottom edge; combined with x 0 the
        // sheet sits against the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;

        dlg.onWindowAttributesChanged(lp);
        // A tap outside the sheet cancels the dialog without passing through onClick, so no cancel
        // event is logged in that case.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    private void setTopTip(final ImageView ivTip) {
        // The height is scaled from screen width at a 720:88 ratio; for a 1080 px wide screen,
        // 1080 * 88 / 720 = 132 px. Multiplying before dividing keeps integer precision.
        QYBitmapUtil.setViewHeight(ivTip, ScreenUtils.getScreenWidth(context) * 88 / 720);
        ivTip.setImageResource(R.mipmap.share_invite_tip_img_2);
    }

    @Override
    public void onClick(View v) {
        // The four external targets follow one pattern: dismiss, log an event chosen by shareType,
        // then share. Types with no branch skip the event but still share.
        switch (v.getId()) {
            case R.id.rlWechat:
                // Dismissing first means the sheet is gone before ShareManager takes over,
                // whatever that call does.
                dlg.dismiss();
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "分享至微信");
                } else if (ShareType.INVITE_OUTSIDE.equals(shareType)) {
                    // For INVITE_OUTSIDE the invite flag selects between two event ids; the label
                    // text stays the same.
                    if (!isInvite) {
                        MobClickAgentUtil.onEvent(context, "764", "分享至微信");
                    } else {
                        MobClickAgentUtil.onEvent(context, "287", "分享至微信");
                    }
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "129", "分享至微信");
                } else if (ShareType.GUARD_TRANSMIT.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "372", "分享至微信");
                } else if (ShareType.ARTICLE.equals(shareType)) {//分享文章
                    MobClickAgentUtil.onEvent(context, "752", "分享至微信");
                } else if (ShareType.BACKPACK.equals(shareType)) {//背包-邀请
                    MobClickAgentUtil.onEvent(context, "644", "邀请-分享至微信");
                }
                // The boolean false here and true in the next case is the only difference between
                // the two shareToWeChat calls.
                ShareManager.getInstance(context).shareToWeChat(url, title, desc, false, shareType,
                        imageUrl, objId);

                break;
            case R.id.rlWechatCircle:
                dlg.dismiss();
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "分享至朋友圈");
                } else if (ShareType.INVITE_OUTSIDE.equals(shareType)) {
                    if (!isInvite) {
                        MobClickAgentUtil.onEvent(context, "764", "分享至朋友圈");
                    } else {
                        MobClickAgentUtil.onEvent(context, "287", "分享至朋友圈");
                    }
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "129", "分享至朋友圈");
                } else if (ShareType.GUARD_TRANSMIT.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "372", "分享至朋友圈");
                } else if (ShareType.ARTICLE.equals(shareType)) {//分享文章
                    MobClickAgentUtil.onEvent(context, "752", "分享至朋友圈");
                } else if (ShareType.BACKPACK.equals(shareType)) {//背包-邀请
                    MobClickAgentUtil.onEvent(context, "644", "邀请-分享至朋友圈");
                }
                ShareManager.getInstance(context).shareToWeChat(url, title, desc, true, shareType,
                        imageUrl, objId);

                break;
            case R.id.rlQq:
                dlg.dismiss();
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "分享至QQ");
                } else if (ShareType.INVITE_OUTSIDE.equals(shareType)) {
                    if (!isInvite) {
                        MobClickAgentUtil.onEvent(context, "764", "分享至QQ");
                    } else {
                        MobClickAgentUtil.onEvent(context, "287", "分享至QQ");
                    }
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "129", "分享至QQ");
                } else if (ShareType.GUARD_TRANSMIT.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "372", "分享至QQ");
                } else if (ShareType.ARTICLE.equals(shareType)) {//分享文章
                    MobClickAgentUtil.onEvent(context, "752", "分享至QQ");
                } else if (ShareType.BACKPACK.equals(shareType)) {//背包-邀请
                    MobClickAgentUtil.onEvent(context, "644", "邀请-分享至QQ");
                }
                // The same false/true flag pattern as the WeChat pair separates this call from the
                // one in the next case.
                ShareManager.getInstance(context).shareToQQ(url, title, desc, false, shareType,
                        imageUrl, objId);

                break;
            case R.id.rlQqZone:
                dlg.dismiss();
                // This case has no BACKPACK branch, so a BACKPACK share to this target logs
                // nothing but still shares.
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "分享至QQ空间");
                } else if (ShareType.INVITE_OUTSIDE.equals(shareType)) {
                    if (!isInvite) {
                        MobClickAgentUtil.onEvent(context, "764", "分享至QQ空间");
                    } else {
                        MobClickAgentUtil.onEvent(context, "287", "分享至QQ空间");
                    }
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "129", "分享至QQ空间");
                } else if (ShareType.GUARD_TRANSMIT.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "372", "分享至QQ空间");
                } else if (ShareType.ARTICLE.equals(shareType)) {//分享文章
                    MobClickAgentUtil.onEvent(context, "752", "分享至QQ空间");
                }
                ShareManager.getInstance(context).shareToQQ(url, title, desc, true, shareType,
                        imageUrl, objId);

                break;
            case R.id.rlSms:
                // SMS sends only url and desc, logs no event, and dismisses after the call rather
                // than before.
                ShareManager.getInstance(context).shareToSms(url, desc);
                dlg.dismiss();
                break;
            case R.id.tvCancel://分享取消
                // Cancel only logs and dismisses; with the invite flag set, INVITE_OUTSIDE uses a
                // different event id here than in its share cases.
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "手帐-取消分享");
                } else if (ShareType.INVITE_OUTSIDE.equals(shareType)) {
                    if (!isInvite) {
                        MobClickAgentUtil.onEvent(context, "764", "站外邀请-取消邀请");
                    } else {
                        MobClickAgentUtil.onEvent(context, "288", "站外邀请-取消邀请");
                    }
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {//日记本分享取消
                    MobClickAgentUtil.onEvent(context, "129", "手帐本-取消分享");
                } else if (ShareType.GUARD_TRANSMIT.equals(shareType)) {//守卫者-取消邀请
                    MobClickAgentUtil.onEvent(context, "373", "守卫者站外邀请-取消邀请");
                } else if (ShareType.ARTICLE.equals(shareType)) {//分享文章
                    MobClickAgentUtil.onEvent(context, "752", "取消分享");
                }
                dlg.dismiss();
                break;
            case R.id.rlFriendChat:
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "点击-我的好友");
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "129", "点击-我的好友");
                } else if (ShareType.ARTICLE.equals(shareType)) {//文章分享给好友次数
                    MobClickAgentUtil.onEvent(context, "752", "点击-我的好友");
                }
                // Only users whose level is at least 1 may share to chat; otherwise a toast is
                // shown and no login is attempted.
                if (UserInfo.getUserInfo().getLvl() >= 1) {
                    //先登录云信服务器
                    NIMManager.Companion.getInstance().login(new Callback() {
                        @Override
                        public void invoke(Object... args) {
                            // Sharing happens only when the first callback argument is a map whose
                            // errorCode is 0; any other result ends silently with no message to
                            // the user.
                            if (args[0] != null && ((ReadableMap) args[0]).getInt("errorCode") ==
                                    0) {
                                // Share types not handled here, even ones that expose the chat
                                // row, send nothing after login.
                                if (ShareType.SCRAP.equals(shareType) || ShareType.SCRAP_BOOK
                                        .equals(shareType)) {
                                    // Each chat payload is image, text, id, a numeric kind, price
                                    // and creator: scrap types send kind 2 with price 0 and
                                    // creator -1, ARTICLE sends kind 4 with the stored price and
                                    // creator, and DIARY sends kind 1.
                                    ShareManager.getInstance(context)
                                            .shareToFriends(imageScrapUrl, title, objId, 2, 0, -1);
                                } else if (ShareType.ARTICLE.equals(shareType)) {
                                    //上传图片返回的链接,描述,课程ID,文件类型,课程价格,创建人id
                                    ShareManager.getInstance(context)
                                            .shareToFriends(imageUrl, desc, objId, 4, price,
                                                    createUserid);
                                } else if (ShareType.DIARY.equals(shareType)) {
                                    ShareManager.getInstance(context)
                                            .shareToFriends(imageUrl, title, objId, 1, 0, -1);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(context, "用户特权等级不足");
                }
                // The dismiss runs right after login is requested, without waiting for the
                // callback, so the share may finish after the sheet has closed.
                dlg.dismiss();
                break;
            case R.id.rlGroupCircle:
                if (ShareType.SCRAP.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "170", "点击-我的好友");
                } else if (ShareType.SCRAP_BOOK.equals(shareType)) {
                    MobClickAgentUtil.onEvent(context, "129", "点击-我的好友");
                } else if (ShareType.ARTICLE.equals(shareType)) {//分享文章
                    MobClickAgentUtil.onEvent(context, "752", "点击-我的好友");
                }
                // Same level gate, login and outcome rules as the friend case above; only the
                // ShareManager target changes, to shareToGroup.
                if (UserInfo.getUserInfo().getLvl() >= 1) {
                    //先登录云信服务器
                    NIMManager.Companion.getInstance().login(new Callback() {
                        @Override
                        public void invoke(Object... args) {
                            if (args[0] != null && ((ReadableMap) args[0]).getInt("errorCode") ==
                                    0) {
                                if (ShareType.SCRAP.equals(shareType) || ShareType.SCRAP_BOOK
                                        .equals(shareType)) {
                                    // The arguments match the friend-chat payloads exactly, so a
                                    // change to one list usually needs the same change in the
                                    // other.
                                    ShareManager.getInstance(context)
                                            .shareToGroup(imageScrapUrl, title, objId, 2, 0, -1);
                                } else if (ShareType.ARTICLE.equals(shareType)) {
                                    //上传图片返回的链接,描述,课程ID,文件类型,课程价格,创建人id
                                    ShareManager.getInstance(context)
                                            .shareToGroup(imageUrl, desc, objId, 4, price,
                                                    createUserid);
                                } else if (ShareType.DIARY.equals(shareType)) {
                                    ShareManager.getInstance(context)
                                            .shareToGroup(imageUrl, title, objId, 1, 0, -1);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(context, "用户特权等级不足");
                }
                // As with the friend case, the sheet closes before the login callback can run.
                dlg.dismiss();
                break;
            // Ids that were never wired cannot get here; the default only covers any other view
            // that might share this listener.
            default:
                break;
        }
    }
}
