/*
 * Renders gift red-packet chat messages as left or right bubbles and handles taps on them.
 * bindView looks up the stored record for this packet and the current user through greenDAO, and
 * that record's status picks the bubble background and status label. A tap runs the three-argument
 * onItemClick, which either reuses that record or first asks ChatRepository for the status. It
 * then opens the packet and starts GiftRedPacketDetailActivity, or shows GiftRedPacketDialog. A
 * ProgressLoading dialog is shown at the start of each tap and hidden on each exit path, and the
 * DAO and refType fields are reassigned on each bind or tap and read by the callbacks.
 */
package com.zhy.qianyan.im.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftRedBeans;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.greendao.GiftRedPacketInfoDao;
import com.zhy.qianyan.im.activity.GiftRedPacketDetailActivity;
import com.zhy.qianyan.im.bean.GiftRedPacketInfo;
import com.zhy.qianyan.im.bean.GiftRedPacketMessage;
import com.zhy.qianyan.im.bean.GiftRedPacketStatusResponseBean;
import com.zhy.qianyan.im.ui.GiftRedPacketDialog;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.view.ProgressLoading;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Description: 礼物红包气泡
 */
@ProviderTag(
        messageContent = GiftRedPacketMessage.class,
        showProgress = false,
        showWarning = false)
public class CustomGiftRedPacketItemProvider extends IContainerItemProvider.MessageProvider<GiftRedPacketMessage> {

    /**
     * Holds both bubble sides; each bind shows one side and hides the other by message direction.
     * The *Top layouts carry the background image and the *Finish views carry the status label.
     */
    public static class ViewHolder {
        public TextView tvRightTitle;
        public RelativeLayout rlRight;
        public RelativeLayout rlLeft;
        public TextView tvLeftTitle;
        public RelativeLayout rlRightTop;
        public TextView tvRightFinish;
        public RelativeLayout rlLeftTop;
        public TextView tvLeftFinish;
    }

    /**
     * Overwritten on every bind; onItemClick works from its own local copy of the id instead.
     */
    private String redPacketId;
    private GiftRedPacketInfoDao giftRedPacketInfoDao;
    private Context mContext;
    /**
     * 0 for any non-group conversation and 1 for a group; recomputed on each tap and sent with
     * both repository calls and to the detail screen as the extra object2.
     */
    private int refType = 0;
    private String TAG = "CustomGiftRedPacketItemProvider";

    /**
     * Replaced on each tap; every repository callback hides it when it finishes.
     */
    private ProgressLoading mLoadingDialog;

    @Override
    public View newView(Context context, ViewGroup parent) {
        mContext = context;
        // Inflated without a parent; the ViewHolder is stored as the view's tag so bindView and
        // onItemClick can reach the child views without repeated lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_red_packet_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvRightTitle = (TextView) view.findViewById(R.id.tvRightTitle);
        viewHolder.rlRight = (RelativeLayout) view.findViewById(R.id.rlRight);
        viewHolder.rlLeft = (RelativeLayout) view.findViewById(R.id.rlLeft);
        viewHolder.tvLeftTitle = (TextView) view.findViewById(R.id.tvLeftTitle);
        viewHolder.rlRightTop = (RelativeLayout) view.findViewById(R.id.rlRightTop);
        viewHolder.tvRightFinish = (TextView) view.findViewById(R.id.tvRightFinish);
        viewHolder.rlLeftTop = (RelativeLayout) view.findViewById(R.id.rlLeftTop);
        viewHolder.tvLeftFinish = (TextView) view.findViewById(R.id.tvLeftFinish);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(final View v, int position,final GiftRedPacketMessage giftRedPacketMessage, final UIMessage uiMessage) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        String title = giftRedPacketMessage.getRedPacketTitle();
        redPacketId = giftRedPacketMessage.getRedpackId();
        giftRedPacketInfoDao = MainApplication.getInstances().getGreenDaoSession().getGiftRedPacketInfoDao();
        GiftRedPacketInfo giftRedPacketInfo = null;
        try {
            // Long.valueOf throws for a null or non-numeric id, and greenDAO's unique() throws if
            // more than one row matches; both are caught, leaving the record null so the bubble
            // gets its plain look.
            giftRedPacketInfo = giftRedPacketInfoDao.queryBuilder()
                    .where(GiftRedPacketInfoDao.Properties.RedPacketId.eq(Long.valueOf(redPacketId)),
                            GiftRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().getUserId())).unique();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent messages use the right bubble, received ones the left.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.rlRight.setVisibility(View.VISIBLE);
            viewHolder.rlLeft.setVisibility(View.GONE);
            viewHolder.tvRightTitle.setText(title);
            // Views are recycled, so every branch sets both the background and the label
            // visibility; otherwise a reused view would keep the previous message's state.
            // GET_FINISH, TIME_OUT and IS_OPEN all take the layered background and differ only in
            // label text. Any other status, or no stored record, gets the plain background with
            // the label hidden.
            if (giftRedPacketInfo != null) {
                if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                    viewHolder.rlRightTop.setBackgroundResource(R.mipmap.gift_red_packet_right_layer);
                    viewHolder.tvRightFinish.setVisibility(View.VISIBLE);
                    viewHolder.tvRightFinish.setText(R.string.receive_finish);
                } else if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.TIME_OUT.getValue()) {
                    viewHolder.rlRightTop.setBackgroundResource(R.mipmap.gift_red_packet_right_layer);
                    viewHolder.tvRightFinish.setVisibility(View.VISIBLE);
                    viewHolder.tvRightFinish.setText(R.string.time_out);
                } else if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.IS_OPEN.getValue()) {
                    viewHolder.rlRightTop.setBackgroundResource(R.mipmap.gift_red_packet_right_layer);
                    viewHolder.tvRightFinish.setVisibility(View.VISIBLE);
                    viewHolder.tvRightFinish.setText(R.string.is_receive);
                } else {
                    viewHolder.rlRightTop.setBackgroundResource(R.mipmap.gift_red_packet_right);
                    viewHolder.tvRightFinish.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlRightTop.setBackgroundResource(R.mipmap.gift_red_packet_right);
                viewHolder.tvRightFinish.setVisibility(View.GONE);
            }
            // The container's click is routed to the three-argument onItemClick; the framework's
            // four-argument overload below does nothing.
            viewHolder.rlRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(v, giftRedPacketMessage, uiMessage);
                }
            });
        } else {
            viewHolder.rlRight.setVisibility(View.GONE);
            viewHolder.rlLeft.setVisibility(View.VISIBLE);
            viewHolder.rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(v, giftRedPacketMessage, uiMessage);
                }
            });
            // Mirrors the sent branch using the left-side views and images.
            viewHolder.tvLeftTitle.setText(title);
            if (giftRedPacketInfo != null) {
                if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                    viewHolder.rlLeftTop.setBackgroundResource(R.mipmap.gift_red_packet_left_layer);
                    viewHolder.tvLeftFinish.setVisibility(View.VISIBLE);
                    viewHolder.tvLeftFinish.setText(R.string.receive_finish);
                } else if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.TIME_OUT.getValue()) {
                    viewHolder.rlLeftTop.setBackgroundResource(R.mipmap.gift_red_packet_left_layer);
                    viewHolder.tvLeftFinish.setVisibility(View.VISIBLE);
                    viewHolder.tvLeftFinish.setText(R.string.time_out);
                } else if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.IS_OPEN.getValue()) {
                    viewHolder.rlLeftTop.setBackgroundResource(R.mipmap.gift_red_packet_left_layer);
                    viewHolder.tvLeftFinish.setVisibility(View.VISIBLE);
                    viewHolder.tvLeftFinish.setText(R.string.is_receive);
                } else {
                    viewHolder.rlLeftTop.setBackgroundResource(R.mipmap.gift_red_packet_left);
                    viewHolder.tvLeftFinish.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlLeftTop.setBackgroundResource(R.mipmap.gift_red_packet_left);
                viewHolder.tvLeftFinish.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Spannable getContentSummary(Context context, GiftRedPacketMessage giftRedPacketMessage) {
        // Both summary overloads return the same fixed label whatever the message holds.
        return new SpannableString("[浅言礼物红包]");
    }

    @Override
    public Spannable getContentSummary(GiftRedPacketMessage giftRedPacketMessage) {
        return new SpannableString("[浅言礼物红包]");
    }

    /**
     * Left empty; taps arrive through the listeners set in bindView.
     */
    @Override
    public void onItemClick(View v, int position, GiftRedPacketMessage giftRedPacketMessage, UIMessage uiMessage) {

    }

    /**
     * Decides what a tap shows. Example: in a private chat, a stored GET_FINISH record reopens the
     * packet through openGiftRedPacket and starts its detail screen. The same record in a group
     * chat shows GiftRedPacketDialog built from the stored fields instead. With no stored record,
     * the server status is fetched first.
     */
    public void onItemClick(final View v, final GiftRedPacketMessage giftRedPacketMessage, final UIMessage uiMessage) {
        Context context = v.getContext();
        if (context == null) {
            // Returns before the loading dialog is created, so there is nothing to hide.
            return;
        }

        // This local shadows the field, so the callbacks below use the tapped view's context.
        final Context mContext = context;
        mLoadingDialog = new ProgressLoading(mContext);
        mLoadingDialog.showLoading();
        giftRedPacketInfoDao = MainApplication.getInstances().getGreenDaoSession().getGiftRedPacketInfoDao();
        final String redPacketId = giftRedPacketMessage.getRedpackId();
        refType = 0;
        if (uiMessage.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            refType = 1;
        }
        GiftRedPacketInfo giftRedPacketInfo = null;
        try {
            // Same lookup as in bindView; if it fails or finds nothing, the server status request
            // further down runs instead.
            giftRedPacketInfo = giftRedPacketInfoDao.queryBuilder()
                    .where(GiftRedPacketInfoDao.Properties.RedPacketId.eq(Long.valueOf(redPacketId)),
                            GiftRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().getUserId())).unique();

        } catch (Exception e) {
            e.printStackTrace();
        }

        final ViewHolder viewHolder = (ViewHolder) v.getTag();

        if (giftRedPacketInfo != null) {
            // Only private chats reopen a finished packet to show its detail; a finished packet in
            // a group falls through to the dialog branch.
            if (refType == 0 && giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                ChatRepository.getInstance().openGiftRedPacket(redPacketId, refType, uiMessage.getTargetId(), new OnRepositoryCallback<GiftRedBeans>() {
                    @Override
                    public void onSuccess(GiftRedBeans data) {
                        mLoadingDialog.hideLoading();
                        Intent intent = new Intent(mContext, GiftRedPacketDetailActivity.class);
                        // Extras: object carries the opened packet, object2 the refType, and
                        // object3 whether the current user sent the message.
                        intent.putExtra("object", data);
                        intent.putExtra("object2", refType);
                        intent.putExtra("object3", uiMessage.getMessageDirection() == Message.MessageDirection.SEND);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mLoadingDialog.hideLoading();
                    }
                });
            } else {
                // Finished or timed-out packets get the dialog from the stored record with no
                // network call, so loading is hidden at once.
                if (giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue() || giftRedPacketInfo.getRedStatus() == QYEnum.GiftRedPacketStatus.TIME_OUT.getValue()) {
                    mLoadingDialog.hideLoading();
                    GiftRedPacketStatusResponseBean giftRedPacketStatusResponseBean = new GiftRedPacketStatusResponseBean();
                    giftRedPacketStatusResponseBean.setTitle(giftRedPacketInfo.getTitle());
                    // A stored status equal to 2 is passed as overdue 1 with no status set; any
                    // other status here sets overdue 0 and copies the status.
                    if (giftRedPacketInfo.getRedStatus() == 2) {
                        giftRedPacketStatusResponseBean.setOverdue(1);
                    } else {
                        giftRedPacketStatusResponseBean.setOverdue(0);
                        giftRedPacketStatusResponseBean.setRedStatus(giftRedPacketInfo.getRedStatus());
                    }
                    giftRedPacketStatusResponseBean.setOwnerImg(giftRedPacketInfo.getOwnerImg());
                    giftRedPacketStatusResponseBean.setOwnerId(giftRedPacketInfo.getOwnerId());
                    giftRedPacketStatusResponseBean.setContent(giftRedPacketInfo.getContent());
                    GiftRedPacketDialog giftRedPacketDialog = new GiftRedPacketDialog(mContext, giftRedPacketStatusResponseBean, giftRedPacketMessage.getRedpackId(),
                            uiMessage, viewHolder);
                    giftRedPacketDialog.show();
                } else {
                    // Any other stored status, such as IS_OPEN, opens the packet through the
                    // server and shows its detail.
                    ChatRepository.getInstance().openGiftRedPacket(redPacketId, refType, uiMessage.getTargetId(), new OnRepositoryCallback<GiftRedBeans>() {
                        @Override
                        public void onSuccess(GiftRedBeans data) {
                            mLoadingDialog.hideLoading();
                            Intent intent = new Intent(mContext, GiftRedPacketDetailActivity.class);
                            intent.putExtra("object", data);
                            intent.putExtra("object2", refType);
                            intent.putExtra("object3", uiMessage.getMessageDirection() == Message.MessageDirection.SEND);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            mLoadingDialog.hideLoading();
                        }
                    });
                }
            }
        } else {
            // No stored record, so the server status decides the next step.
            ChatRepository.getInstance().getRedStatus(refType, uiMessage.getTargetId(), redPacketId, new OnRepositoryCallback<GiftRedPacketStatusResponseBean>() {
                @Override
                public void onSuccess(GiftRedPacketStatusResponseBean data) {
                    // Only the sender in a private chat is sent to the detail screen; receivers
                    // and group chats get the dialog.
                    if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND && refType == 0) {
                        if (data.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                            ChatRepository.getInstance().openGiftRedPacket(redPacketId, refType, uiMessage.getTargetId(), new OnRepositoryCallback<GiftRedBeans>() {
                                @Override
                                public void onSuccess(GiftRedBeans data) {
                                    mLoadingDialog.hideLoading();
                                    Intent intent = new Intent(mContext, GiftRedPacketDetailActivity.class);
                                    intent.putExtra("object", data);
                                    intent.putExtra("object2", refType);
                                    intent.putExtra("object3", uiMessage.getMessageDirection() == Message.MessageDirection.SEND);
                                    mContext.startActivity(intent);
                                    // Stores the opened packet's data for the current user. Later
                                    // binds of this message then draw the finished look, and later
                                    // taps take the stored-record path without the status request.
                                    GiftRedPacketInfo giftRedPacketInfo = new GiftRedPacketInfo(null, Long.valueOf(redPacketId), data.getOwnerId(), data.getOwnerImg(),
                                            data.getTitle(), data.getContent(), data.getRedStatus(), UserInfo.getUserInfo().getUserId());
                                    giftRedPacketInfoDao.insertOrReplace(giftRedPacketInfo);
                                    // The right bubble is updated in place to match what bindView
                                    // draws for GET_FINISH; only sent messages reach here, and
                                    // they sit on the right.
                                    viewHolder.rlRightTop.setBackgroundResource(R.mipmap.gift_red_packet_right_layer);
                                    viewHolder.tvRightFinish.setVisibility(View.VISIBLE);
                                    viewHolder.tvRightFinish.setText(R.string.receive_finish);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    mLoadingDialog.hideLoading();
                                }
                            });
                        } else {
                            // Unfinished packet: the status bean goes in as object4 instead of an
                            // opened packet under object, and object3 is fixed to true because
                            // only the sender reaches this branch.
                            Intent intent = new Intent(mContext, GiftRedPacketDetailActivity.class);
                            intent.putExtra("object2", refType);
                            intent.putExtra("object3", true);
                            intent.putExtra("object4", data);
                            mContext.startActivity(intent);
                            mLoadingDialog.hideLoading();
                        }
                    } else {
                        if(mLoadingDialog!=null){
                            mLoadingDialog.hideLoading();
                        }
                        // Receivers and group members see the dialog built from the server status.
                        GiftRedPacketDialog giftRedPacketDialog = new GiftRedPacketDialog(mContext, data, giftRedPacketMessage.getRedpackId(),
                                uiMessage, viewHolder);
                        giftRedPacketDialog.show();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // On failure only the loading dialog is hidden, and nothing else is shown.
                    mLoadingDialog.hideLoading();
                }
            });
        }
    }
}
