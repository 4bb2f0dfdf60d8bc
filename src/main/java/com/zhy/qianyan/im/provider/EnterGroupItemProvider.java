/*
 * Displays requests to join a group as list items with Accept and Refuse buttons, and records each
 * decision in a local EnterGroupInfo table. The record's Id is the message's sent time, so
 * bindView looks up that time to decide whether to show live buttons or a greyed, finished state.
 * Refusing writes type 2 right away. Accepting checks the local member count, calls the invite
 * API, then fetches the user's profile, announces the new member over RxBus and as a group
 * message, and caches them locally, while type 1 is written as soon as the invite succeeds. The
 * holder's sentTime field keeps late network callbacks from restyling a recycled row.
 */
package com.zhy.qianyan.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.IMGroup;
import com.zhy.qianyan.chatroom.bean.IMGroupUser;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.chatroom.util.GroupMessageUtil;
import com.zhy.qianyan.greendao.EnterGroupInfoDao;
import com.zhy.qianyan.greendao.IMGroupDao;
import com.zhy.qianyan.greendao.IMGroupUserDao;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.im.bean.EnterGroupInfo;
import com.zhy.qianyan.im.bean.EnterGroupMessage;
import com.zhy.qianyan.im.bean.UserInfoRes;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.ProgressLoading;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = EnterGroupMessage.class, showPortrait = false, showSummaryWithName = false
        , showProgress = false, showWarning = false
)
public class EnterGroupItemProvider extends IContainerItemProvider.MessageProvider<EnterGroupMessage> {
    private String TAG = "EnteGroupItemProvider";
    /**
     * Saved by newView so the single-argument summary can read string resources; until then that
     * summary is empty.
     */
    private Context mContext;
    /**
     * Re-fetched from the DAO session on every bind and shared by the click handlers of all rows.
     */
    private EnterGroupInfoDao enterGroupInfoDao;
    /**
     * A fresh dialog is created on each Accept tap, and the network callbacks hide whichever
     * dialog this field holds at that moment.
     */
    private ProgressLoading mLoadingDialog;
    /**
     * These three DAOs are assigned only inside the Accept flow, just before they are used.
     */
    private IMGroupDao imGroupDao;
    private IMUserDao imUserDao;
    private IMGroupUserDao imGroupUserDao;

    public EnterGroupItemProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_enter_group_message, null);
        EnterGroupItemProvider.ViewHolder holder = new EnterGroupItemProvider.ViewHolder();
        holder.tvName = (TextView) view.findViewById(R.id.tvName);
        holder.tvRefused = (TextView) view.findViewById(R.id.tvRefused);
        holder.tvAccept = (TextView) view.findViewById(R.id.tvAccept);
        holder.llItem = (LinearLayout) view.findViewById(R.id.llItem);
        holder.line = (View) view.findViewById(R.id.line);
        holder.tvJoin = (TextView) view.findViewById(R.id.tvJoin);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, EnterGroupMessage content, UIMessage message) {
        EnterGroupItemProvider.ViewHolder viewHolder = (EnterGroupItemProvider.ViewHolder) view.getTag();
        // The sent time identifies the message both in the EnterGroupInfo table and for the
        // recycled-row check in the Accept callback.
        viewHolder.sentTime = message.getMessage().getSentTime();
        Context context = view.getContext();
        enterGroupInfoDao = MainApplication.getInstances().getGreenDaoSession().getEnterGroupInfoDao();
        String groupId, userId, userName;
        groupId = content.getGroupId();
        userId = content.getUserId();
        userName = content.getUserName();
        String showNickName = null;
        // Names over six characters are cut and marked with an ellipsis, so "abcdefgh" shows as
        // "abcdef..."; names of six or fewer characters, and empty ones, are shown unchanged.
        if (!StringUtils.isEmpty(userName) && userName.length() > 6) {
            showNickName = userName.substring(0, 6);
            showNickName = showNickName + "...";
        } else {
            showNickName = userName;
        }
        viewHolder.tvName.setText(showNickName);
        EnterGroupInfo enterGroupInfo = null;
        try {
            // A query failure, for example when several rows share the Id, is only printed and the
            // request is shown as undecided.
            enterGroupInfo = enterGroupInfoDao.queryBuilder()
                    .where(EnterGroupInfoDao.Properties.Id.eq(message.getMessage().getSentTime()))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果数据库没有存储该记录，那么正常显示，有存储记录，根据值refused
        if (enterGroupInfo == null || enterGroupInfo.getType() <= 0) {
            //拒绝字体颜色
            viewHolder.tvRefused.setTextColor(ContextCompat.getColor(context, R.color.text_color3));
            //昵称字体颜色
            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color3));
            //"申请加入群聊"字体颜色
            viewHolder.tvJoin.setTextColor(ContextCompat.getColor(context, R.color.text_color5));
            //设置背景
            viewHolder.llItem.setBackgroundResource(R.drawable.enter_chat_message_bg);
            //分割线背景
            viewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color3));
            //同意背景
            viewHolder.tvAccept.setBackgroundResource(R.drawable.enter_chat_message_accept_bg);
            //设置可点击
            viewHolder.tvRefused.setClickable(true);
            // Both buttons are re-enabled here because a recycled view may still hold the disabled
            // state from a decided request.
            viewHolder.tvAccept.setClickable(true);
            //设置文字
            viewHolder.tvRefused.setText(R.string.refused);
            // Button texts are reset to their default labels for the same recycled-view reason.
            viewHolder.tvAccept.setText(R.string.accept);
            //拒绝点击
            viewHolder.tvRefused.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新数据库
                    if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(userId)) {
                        // Without both IDs no record can be written, so the tap only shows an
                        // error toast.
                        ToastUtil.showShort(context, "错误数据！");
                        return;
                    }
                    // Type 2 marks a refusal; insertOrReplace overwrites any earlier decision with
                    // the same sent-time Id, and userId must be a decimal integer string for
                    // parseInt.
                    EnterGroupInfo enterGroupInfo = new EnterGroupInfo(Long.valueOf(message.getMessage().getSentTime()), groupId, Integer.parseInt(userId), 2);
                    enterGroupInfoDao.insertOrReplace(enterGroupInfo);

                    //UI显示
                    //设置背景
                    viewHolder.llItem.setBackgroundResource(R.drawable.enter_chat_message_normal_bg);
                    //分割线背景
                    viewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color9));
                    //同意背景
                    viewHolder.tvAccept.setBackgroundResource(R.drawable.enter_chat_message_accept_normal_bg);
                    //设置不可点击
                    viewHolder.tvRefused.setClickable(false);
                    // The greyed styling matches the decided-record branch below, so the row looks
                    // the same after it is rebound.
                    viewHolder.tvAccept.setClickable(false);
                    //设置文字
                    viewHolder.tvRefused.setText(R.string.is_refused);
                    // After a refusal only the Refuse label changes; the Accept label stays at its
                    // default text.
                    viewHolder.tvAccept.setText(R.string.accept);
                    //拒绝字体颜色
                    viewHolder.tvRefused.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
                    //昵称字体颜色
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
                    //"申请加入群聊"字体颜色
                    viewHolder.tvJoin.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
                }
            });
            //同意点击
            viewHolder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created before validation, but it is shown only after the
                    // checks below pass.
                    mLoadingDialog = new ProgressLoading(context);
                    //如果同意,1.点击不能在点了；2.文字变更；3.调用添加群成员  4.UI显示不一样 5.存储入库
                    if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(userId)) {
                        ToastUtil.showShort(context, "错误数据！");
                        return;
                    }
                    //判断种聊天室成员人数
                    imGroupUserDao = MainApplication.getInstances().getGreenDaoSession().getIMGroupUserDao();
                    // The member count comes from the locally cached group users, not from the
                    // server.
                    List<IMGroupUser> list = imGroupUserDao.queryBuilder().where(IMGroupUserDao.Properties.GroupId.eq(groupId)).list();
                    // With 10 or more cached members the invite is not attempted and nothing is
                    // stored; with 9 it proceeds.
                    if (list != null && list.size() >= 10) {
                        ToastUtil.showShort(context, "聊天室已满~");
                        return;
                    }

                    mLoadingDialog.showLoading();
                    List<Integer> userList = new ArrayList<>();
                    // The invite API takes a list, here holding only the single applicant's
                    // numeric ID.
                    userList.add(Integer.parseInt(userId));
                    // Only a successful invite stores the decision; on failure the dialog is
                    // hidden and the buttons stay enabled, so the user can try again.
                    ChatRepository.getInstance().inviteMember(userList, groupId, new OnRepositoryCallback<BaseApiBean>() {
                        @Override
                        public void onSuccess(BaseApiBean data) {
                            // The profile lookup starts here, but the type-1 record and the greyed
                            // UI below are applied right away, without waiting for its reply.
                            imGroupDao = MainApplication.getInstances().getGreenDaoSession().getIMGroupDao();
                            imUserDao = MainApplication.getInstances().getGreenDaoSession().getIMUserDao();
                            // 发自定义的message消息
                            CommonRepository.getInstance().getUserInfo(userId, new OnRepositoryCallback<UserInfoRes>() {
                                @Override
                                public void onSuccess(UserInfoRes data) {
                                    // The dialog stays visible until the profile reply arrives, so
                                    // it covers both network calls.
                                    mLoadingDialog.hideLoading();
                                    // Ordering by Id descending picks the most recently stored row
                                    // for this group; if none exists, no announcement or cache
                                    // entry is made.
                                    List<IMGroup> groups = imGroupDao.queryBuilder().where(IMGroupDao.Properties.GroupId.eq(groupId))
                                            .orderDesc(IMGroupDao.Properties.Id).list();
                                    if (groups != null && groups.size() > 0) {
                                        IMGroup group = groups.get(0);
                                        // The nickname comes from the join message itself, while
                                        // the avatar, level, sex and VIP status come from the
                                        // first profile returned, if there is one.
                                        List<UserBean> userBeans = new ArrayList<>();
                                        UserBean userBean =  new UserBean();
                                        userBean.setNickname(content.getUserName());
                                        userBean.setUser_id(Integer.parseInt(userId));
                                        List<UserInfoRes.UsersBean> users = data.getUsers();
                                        if(!users.isEmpty()){
                                            UserInfoRes.UsersBean usersBean = users.get(0);
                                            userBean.setAvtar(usersBean.getAvtar());
                                            userBean.setLvl(usersBean.getLvl());
                                            userBean.setSex(usersBean.getSex());
                                            userBean.setVip(usersBean.getVip());
                                        }
                                        userBeans.add(userBean);
                                        // Other listeners receive the new member list through
                                        // RxBus under event code 2020.
                                        RxBus.getDefault().post(new RxBusEvent(2020, userBeans));
                                        // A group message announces the invite from the current
                                        // user, carrying the group's name and avatar.
                                        GroupMessageUtil.sendInviteMemberMessage(groupId, UserInfo.getUserInfo().getUserId(), UserInfo.getUserInfo().getNickname(), userBeans, group.getGroupName(), group.getAvtar());
                                        //入库
                                        int user_id = userBean.getUser_id();
                                        String nickname = userBean.getNickname();
                                        // A null Id lets the DAO assign the key for this
                                        // membership row.
                                        IMGroupUser groupUser = new IMGroupUser(null, groupId, user_id, nickname, 0);
                                        IMUser imUser = new IMUser(Long.valueOf(user_id), userBean.getAvtar(), userBean.getNickname(), userBean.getRemark_name(), userBean.getLvl(),userBean.getVip(),
                                                userBean.getSex(), userBean.getFocus_me(), userBean.getMy_focus(),userBean.getSuffix_lvl());
                                        // Both the membership and the user's profile are cached,
                                        // so the next member-count check includes this user.
                                        imGroupUserDao.insertOrReplace(groupUser);
                                        imUserDao.insertOrReplace(imUser);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // A profile failure only hides the dialog; the invite itself
                                    // has already succeeded and type 1 is still stored.
                                    mLoadingDialog.hideLoading();
                                }
                            });
                            //更新数据库
                            EnterGroupInfo enterGroupInfo = new EnterGroupInfo(Long.valueOf(message.getMessage().getSentTime()), content.getGroupId(), Integer.parseInt(content.getUserId()), 1);
                            // Type 1 marks an acceptance and is written even if the row has since
                            // been recycled, so the decision persists.
                            enterGroupInfoDao.insertOrReplace(enterGroupInfo);
                            // If the view now shows another request, its styling is left alone;
                            // the stored record will style the correct row on its next bind.
                            if (viewHolder.sentTime != message.getMessage().getSentTime()) {
                                return;
                            }
                            //UI显示
                            //设置背景
                            viewHolder.llItem.setBackgroundResource(R.drawable.enter_chat_message_normal_bg);
                            //分割线背景
                            viewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color9));
                            //同意背景
                            viewHolder.tvAccept.setBackgroundResource(R.drawable.enter_chat_message_accept_normal_bg);
                            //设置不可点击
                            viewHolder.tvRefused.setClickable(false);
                            // Disabling both buttons prevents a second invite for the same
                            // request.
                            viewHolder.tvAccept.setClickable(false);
                            //设置文字
                            viewHolder.tvRefused.setText(R.string.refused);
                            viewHolder.tvAccept.setText(R.string.accepted);
                            //拒绝字体颜色
                            viewHolder.tvRefused.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
                            //昵称字体颜色
                            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
                            //"申请加入群聊"字体颜色
                            viewHolder.tvJoin.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // An invite failure stores nothing, so the request still appears
                            // undecided.
                            mLoadingDialog.hideLoading();
                        }
                    });
                }
            });
        }
        //如果数据库记录存在
        else {
            // Any positive type counts as decided; 1 shows the accepted labels, and every other
            // positive value shows the refused labels.
            int type = enterGroupInfo.getType();
            //拒绝字体颜色
            viewHolder.tvRefused.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
            //昵称字体颜色
            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
            //"申请加入群聊"字体颜色
            viewHolder.tvJoin.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
            //设置背景
            viewHolder.llItem.setBackgroundResource(R.drawable.enter_chat_message_normal_bg);
            //分割线背景
            viewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color9));
            //同意背景
            viewHolder.tvAccept.setBackgroundResource(R.drawable.enter_chat_message_accept_normal_bg);
            //设置不可点击
            viewHolder.tvRefused.setClickable(false);
            viewHolder.tvAccept.setClickable(false);
            //设置文字
            if (type == 1) {
                // Accepted state: the Refuse button keeps its default text and Accept shows its
                // accepted label.
                viewHolder.tvRefused.setText(R.string.refused);
                viewHolder.tvAccept.setText(R.string.accepted);
            } else {
                // Refused state, matching what the Refuse click sets.
                viewHolder.tvRefused.setText(R.string.is_refused);
                viewHolder.tvAccept.setText(R.string.accept);
            }
            //拒绝字体颜色
            viewHolder.tvRefused.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
            //昵称字体颜色
            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
            //"申请加入群聊"字体颜色
            viewHolder.tvJoin.setTextColor(ContextCompat.getColor(context, R.color.text_color9));
        }

    }

    @Override
    public Spannable getContentSummary(Context context, EnterGroupMessage data) {
        // Summary is the applicant's name followed by the "apply to join" string resource.
        return new SpannableString(data.getUserName() + context.getString(R.string.apply_join_group));
    }

    @Override
    public Spannable getContentSummary(EnterGroupMessage data) {
        // Without a saved Context the string resource cannot be read, so an empty summary is
        // returned.
        if (mContext == null) {
            return new SpannableString("");
        } else {
            return new SpannableString(data.getUserName() + mContext.getString(R.string.apply_join_group));
        }
    }


    @Override
    public void onItemClick(View view, int position, EnterGroupMessage content, UIMessage message) {
        // The tap reads the Context and discards it, so tapping the item has no effect.
        view.getContext();
    }


    /**
     * Per-row cache of the item's views plus the sent time of the message currently bound.
     */
    public static class ViewHolder {
        TextView tvRefused;
        TextView tvAccept;
        TextView tvName;
        LinearLayout llItem;
        View line;
        TextView tvJoin;
        /**
         * Compared against the message's sent time in the Accept callback to detect a recycled
         * row.
         */
        long sentTime;

        public ViewHolder() {
        }
    }
}
