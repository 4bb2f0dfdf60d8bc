/*
 * Shows a modal dialog for a gift red packet message in a chat list, where the user can open the
 * packet, view its details or close the dialog. The constructor works out the session kind and
 * target id from the IM message, and onCreate binds the views and renders the packet state from
 * the status bean passed in. Opening the packet and viewing its details both call the repository's
 * openGiftRedPacket with the same packet id, refType and targetId. Resulting states are written to
 * a local greenDAO table through insertOrReplace. notifyGiftRedPacketItem restyles the chat item's
 * view holder to match. The isRequest flag blocks repeat opens, the background dismiss and the
 * back key while an open request is in flight.
 */
package com.zhy.qianyan.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftRedBeans;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.greendao.GiftRedPacketInfoDao;
import com.zhy.qianyan.im.activity.GiftRedPacketDetailActivity;
import com.zhy.qianyan.im.bean.GiftRedPacketInfo;
import com.zhy.qianyan.im.bean.GiftRedPacketStatusResponseBean;
import com.zhy.qianyan.im.helper.IMUserAndTeamCache;
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx;
import com.zhy.qianyan.im.helper.NIMClientMsgEx;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.util.AnimationLoader;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.ProgressLoading;

public class GiftRedPacketDialog extends Dialog implements View.OnClickListener {
    /**
     * Milliseconds for one full 360-degree Y rotation of the open button, which repeats until the
     * open request's callback ends it.
     */
    private static final long ANIMATOR_OPEN_DURATION = 1024;
    private String TAG = this.getClass().getSimpleName();

    /**
     * Status snapshot supplied by the caller; it drives the first rendering and is checked again
     * after the open request for its overdue flag.
     */
    private GiftRedPacketStatusResponseBean statusBean;
    /**
     * View holder of the chat list item that showed this packet; notifyGiftRedPacketItem writes
     * straight into its views, so it must still be bound to this message while the dialog is open.
     */
    private BaseViewHolder viewHolder;

    private Context mContext;
    private IMMessage message;
    private RelativeLayout rlDialog;
    private ImageView ivOpen;
    private RelativeLayout rlLookDetail;
    private TextView tvUser;
    private TextView tvTitle;
    private ImageView ivAvatar;

    private ObjectAnimator animatorOpen;

    /**
     * True from the start of an open request until either of its callbacks runs.
     */
    private boolean isRequest;
    private String redPacketId;
    private GiftRedPacketInfoDao giftRedPacketInfoDao;
    private int refType;
    private String targetId;
    private ProgressLoading mLoadingDialog;

    public GiftRedPacketDialog(Context context, GiftRedPacketStatusResponseBean giftRedPacket, String redPactId, IMMessage message, BaseViewHolder viewHolder) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.statusBean = giftRedPacket;
        this.redPacketId = redPactId;
        this.message = message;
        // refType: 0 = P2P, 1 = team, 2 = chat room
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            refType = 0;
            targetId = message.getSessionId();
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            refType = 1;
            // For teams the NIM tid is mapped to a group id through IMUserAndTeamCache, so
            // targetId differs from the session id here; for any other session type refType stays
            // 0 and targetId stays null.
            targetId = IMUserAndTeamCache.INSTANCE.getGroupIdByTid(message.getSessionId());
        } else if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            refType = 2;
            targetId = message.getSessionId();
        }
        giftRedPacketInfoDao = MainApplication.getInstances().getGreenDaoSession().getGiftRedPacketInfoDao();
        mLoadingDialog = new ProgressLoading(mContext);
        this.viewHolder = viewHolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so initView must run before initData, which reads
        // them.
        setContentView(R.layout.dialog_gift_red_packet);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The entrance animation plays on each start, on the root container that also serves as
        // the background click target.
        AnimationLoader.startWithAnimation(rlDialog, mContext);
    }

    private void initView() {
        rlDialog = (RelativeLayout) findViewById(R.id.rlDialog);
        rlDialog.setOnClickListener(this);
        // onClick has no case for rlRedPacket, so taps on the packet body are consumed and don't
        // fall through to rlDialog's dismiss.
        findViewById(R.id.rlRedPacket).setOnClickListener(this);
        ivOpen = (ImageView) findViewById(R.id.ivOpen);
        ivOpen.setOnClickListener(this);
        // INFINITE with RESTART makes the button spin 0 to 360 degrees repeatedly until end() is
        // called in a request callback.
        animatorOpen = ObjectAnimator.ofFloat(ivOpen, "rotationY", 0.0f, 360.0f).setDuration(ANIMATOR_OPEN_DURATION);
        animatorOpen.setRepeatCount(ValueAnimator.INFINITE);
        animatorOpen.setRepeatMode(ValueAnimator.RESTART);
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
        tvUser = (TextView) findViewById(R.id.tvUser);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlLookDetail = (RelativeLayout) findViewById(R.id.rlLookDetail);
        rlLookDetail.setOnClickListener(this);
    }

    private void initData() {
        // tvUser shows the status bean's title, and the avatar is the packet owner's image.
        GlideImageLoader.INSTANCE.loadCircleAvatar(ivAvatar, statusBean.getOwnerImg());
        tvUser.setText(statusBean.getTitle());
        initRedPacketStatus();
    }

    private void initRedPacketStatus() {
        // overdue 0 means not expired, and any other value is treated as timed out whatever
        // redStatus says; in the non-expired branch, a redStatus other than CAN_OPEN or GET_FINISH
        // leaves the views as inflated and caches nothing.
        if (statusBean.getOverdue() == 0) {
            if (statusBean.getRedStatus() == QYEnum.GiftRedPacketStatus.CAN_OPEN.getValue()) {
                ivOpen.setVisibility(View.VISIBLE);
                rlLookDetail.setVisibility(View.GONE);
                tvTitle.setText(statusBean.getContent());
            } else if (statusBean.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                if (ChatUtil.isClub(targetId)) {
                    MobClickAgentUtil.onEvent(mContext, "291", "红包礼物-被领完");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "299", "红包礼物-被领完");
                }
                tvTitle.setText(mContext.getString(R.string.gift_red_packet_is_finish));
                rlLookDetail.setVisibility(View.VISIBLE);
                ivOpen.setVisibility(View.GONE);
                try {
                    // Long.valueOf throws on a non-numeric redPacketId; the catch swallows that
                    // and any DAO failure, so a failed cache write never stops the item update
                    // below.
                    GiftRedPacketInfo giftRedPacketInfo = new GiftRedPacketInfo(null, Long.valueOf(redPacketId), statusBean.getOwnerId(), statusBean.getOwnerImg(), statusBean.getTitle(), statusBean.getContent(),statusBean.getRedStatus(),UserInfo.getUserInfo().getUserId());
                    giftRedPacketInfoDao.insertOrReplace(giftRedPacketInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyGiftRedPacketItem(statusBean.getRedStatus(), statusBean.getOverdue());
            }
        } else {
            tvTitle.setText(mContext.getString(R.string.gift_red_packet_time_out));
            ivOpen.setVisibility(View.GONE);
            rlLookDetail.setVisibility(View.GONE);
            try {
                // The cached status is forced to TIME_OUT, while notifyGiftRedPacketItem below
                // still gets the raw redStatus; it ignores the status when overdue is non-zero, so
                // the bubble shows time-out either way.
                GiftRedPacketInfo giftRedPacketInfo = new GiftRedPacketInfo(null, Long.valueOf(redPacketId), statusBean.getOwnerId(), statusBean.getOwnerImg(), statusBean.getTitle(), statusBean.getContent(),QYEnum.GiftRedPacketStatus.TIME_OUT.getValue(),UserInfo.getUserInfo().getUserId());
                giftRedPacketInfoDao.insertOrReplace(giftRedPacketInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyGiftRedPacketItem(statusBean.getRedStatus(), statusBean.getOverdue());
            // Only the packet owner gets the detail link on an expired packet; anyone else sees
            // just the time-out text.
            if (statusBean.getOwnerId() == UserInfo.getUserInfo().getUserId()) {
                rlLookDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlDialog:
                // While an open request runs, tapping the background does nothing, in line with
                // the disabled outside-cancel and back key.
                if (isRequest) {
                    return;
                }
                // dismiss waits for the end of the exit animation so the view isn't removed while
                // it is still animating.
                AnimationLoader.dismissWithAnimation(rlDialog, mContext, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
            case R.id.ivOpen:
                openRedPacket();
                break;
            case R.id.rlLookDetail:
                // Both callbacks of lookDetail hide this indicator again.
                mLoadingDialog.showLoading();
                lookDetail();
                break;
        }
    }

    private void lookDetail() {
        // The result goes whole to GiftRedPacketDetailActivity as "object", with refType as
        // "object2" and whether the message is outgoing as "object3".
        ChatRepository.getInstance().openGiftRedPacket(redPacketId, refType, targetId, new OnRepositoryCallback<GiftRedBeans>() {
            @Override
            public void onSuccess(GiftRedBeans data) {
                mLoadingDialog.hideLoading();
                Intent intent = new Intent(mContext, GiftRedPacketDetailActivity.class);
                intent.putExtra("object", data);
                intent.putExtra("object2", refType);
                intent.putExtra("object3", message.getDirect() == MsgDirectionEnum.Out);
                mContext.startActivity(intent);
                // The dialog closes only on success; on failure it stays open so the user can try
                // again.
                dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                mLoadingDialog.hideLoading();
            }
        });
    }

    private void openRedPacket() {
        if (isRequest) {
            return;
        }
        // Outside touches are disabled for the request and re-enabled only in onFailure; the
        // success path leaves them disabled.
        setCanceledOnTouchOutside(false);
        isRequest = true;
        animatorOpen.start();
         ChatRepository.getInstance().openGiftRedPacket(redPacketId, refType, targetId, new OnRepositoryCallback<GiftRedBeans>() {
             @Override
             public void onSuccess(GiftRedBeans giftRedBeans) {
                 LogUtil.d(TAG, "打开红包成功:" + JSONObject.toJSON(giftRedBeans));
                 // status starts as the server's redStatus and may be replaced by TIME_OUT or
                 // IS_OPEN below, and its final value is what gets cached. For example, a
                 // non-expired packet whose response has giftId 5 is cached as IS_OPEN, whatever
                 // status the server returned.
                 int status = giftRedBeans.getRedStatus();
                 // The expiry check reads the earlier statusBean snapshot, but
                 // notifyGiftRedPacketItem is given the response's overdue value.
                 if (statusBean.getOverdue() == 0) {
                     if (status == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                         if (ChatUtil.isClub(targetId)) {
                             MobClickAgentUtil.onEvent(mContext, "291", "红包礼物-被领完");
                         } else {
                             MobClickAgentUtil.onEvent(mContext, "299", "红包礼物-被领完");
                         }
                         tvTitle.setText(mContext.getString(R.string.gift_red_packet_is_finish));
                         rlLookDetail.setVisibility(View.VISIBLE);
                         ivOpen.setVisibility(View.GONE);
                         notifyGiftRedPacketItem(status, giftRedBeans.getOverdue());
                     }
                 } else {
                     status = QYEnum.GiftRedPacketStatus.TIME_OUT.getValue();
                     tvTitle.setText(mContext.getString(R.string.gift_red_packet_time_out));
                     ivOpen.setVisibility(View.GONE);
                     rlLookDetail.setVisibility(View.GONE);
                     notifyGiftRedPacketItem(status, giftRedBeans.getOverdue());
                 }
                 // A positive giftId means this user received a gift: the detail screen opens, a
                 // tips message goes to the session, the bubble is marked received and the dialog
                 // closes.
                 if (giftRedBeans.getGiftId() > 0) {
                     status = QYEnum.GiftRedPacketStatus.IS_OPEN.getValue();
                     Intent intent = new Intent(mContext, GiftRedPacketDetailActivity.class);
                     intent.putExtra("object", giftRedBeans);
                     intent.putExtra("object2", refType);
                     intent.putExtra("object3", message.getDirect() == MsgDirectionEnum.Out);
                     mContext.startActivity(intent);
                     if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
                         // The third argument is 1 when receiverRed equals redNum (for example 3
                         // of 3) and 0 otherwise; chat rooms go through the chat room helper,
                         // other sessions through the message helper with their session type.
                         NIMClientChatRoomEx.INSTANCE.sendGiftRedPacketTipsMessage(message.getSessionId(), statusBean.getOwn(), giftRedBeans.getReceiverRed() == giftRedBeans.getRedNum() ? 1 : 0, giftRedBeans.getOwnerId(), giftRedBeans.getOwner());
                     } else {
                         NIMClientMsgEx.INSTANCE.sendGiftRedPacketTipsMessage(message.getSessionId(), message.getSessionType(), statusBean.getOwn(), giftRedBeans.getReceiverRed() == giftRedBeans.getRedNum() ? 1 : 0, giftRedBeans.getOwnerId(), giftRedBeans.getOwner());
                     }
                     notifyGiftRedPacketItem(status, giftRedBeans.getOverdue());
                     dismiss();
                 }
                 try {
                     GiftRedPacketInfo giftRedPacketInfo = new GiftRedPacketInfo(null, Long.valueOf(redPacketId), giftRedBeans.getOwnerId(), giftRedBeans.getOwnerImg(), giftRedBeans.getTitle(), giftRedBeans.getContent(), status,UserInfo.getUserInfo().getUserId());
                     giftRedPacketInfoDao.insertOrReplace(giftRedPacketInfo);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 // The guard is released and the spin stopped at the end of the success path,
                 // after any dismiss above.
                 isRequest = false;
                 animatorOpen.end();
             }

             @Override
             public void onFailure(Throwable e) {
                 // Failure returns the dialog to its state before the request, so the user can tap
                 // open again or close it.
                 isRequest = false;
                 animatorOpen.end();
                 setCanceledOnTouchOutside(true);
             }
         });
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is swallowed only while a request is in flight; otherwise the default handling
        // closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRequest) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Outgoing messages use the right-side bubble views and incoming ones the left. With a
     * non-zero overdue the label is time_out whatever the status. With overdue 0, only GET_FINISH
     * (receive_finish) and IS_OPEN (is_receive) change the item.
     */
    private void notifyGiftRedPacketItem(int redPacketStatus, int overdue) {
        if (overdue == 0) {
            if (redPacketStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                if (message.getDirect() == MsgDirectionEnum.Out) {
                    viewHolder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer);
                    viewHolder.setVisible(R.id.tvRightFinish, true);
                    viewHolder.setText(R.id.tvRightFinish, R.string.receive_finish);
                } else {
                    viewHolder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left_layer);
                    viewHolder.setVisible(R.id.tvLeftFinish, true);
                    viewHolder.setText(R.id.tvLeftFinish, R.string.receive_finish);
                }
            } else if (redPacketStatus == QYEnum.GiftRedPacketStatus.IS_OPEN.getValue()) {
                if (message.getDirect() == MsgDirectionEnum.Out) {
                    viewHolder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer);
                    viewHolder.setVisible(R.id.tvRightFinish, true);
                    viewHolder.setText(R.id.tvRightFinish, R.string.is_receive);
                } else {
                    viewHolder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left_layer);
                    viewHolder.setVisible(R.id.tvLeftFinish, true);
                    viewHolder.setText(R.id.tvLeftFinish, R.string.is_receive);
                }
            }
        } else {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                viewHolder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer);
                viewHolder.setVisible(R.id.tvRightFinish, true);
                viewHolder.setText(R.id.tvRightFinish, R.string.time_out);
            } else {
                viewHolder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left_layer);
                viewHolder.setVisible(R.id.tvLeftFinish, true);
                viewHolder.setText(R.id.tvLeftFinish, R.string.time_out);
            }
        }
    }
}
