/*
 * Shows club members with avatar, display name, level, VIP badge, activity count and an optional
 * club title, and reports row taps to a ChooseClubMemberCallback by position. Names come from
 * DisplayNameHelper, either as nickname only or as the group-specific display name for groupId.
 * Titles are looked up in ClubTitleCache by groupId and title id. The tick icon is visible only
 * after changeChoose(true), while its image always follows ClubMemberBean.isSelected, which the
 * owner updates before refreshing. Tapping the avatar opens that member's personal page.
 */
package com.zhy.qianyan.chatroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.ClubMemberBean;
import com.zhy.qianyan.chatroom.callback.ChooseClubMemberCallback;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.im.helper.ClubTitleCache;
import com.zhy.qianyan.im.helper.DisplayNameHelper;
import com.zhy.qianyan.im.repository.bean.ClubTitleBean;
import com.zhy.qianyan.utils.ActionUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.StringUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

public class RemoveClubMemberAdapter extends RecyclerView.Adapter<RemoveClubMemberAdapter.MyViewHolder> {
    private Context context;
    private List<ClubMemberBean> list;
    private ChooseClubMemberCallback callback;
    /**
     * Only controls whether the tick icon is visible; row taps still reach the callback when it is
     * false.
     */
    private boolean ableChoose = false;
    /**
     * Needed before binding, as both the name lookup and the title cache are keyed by it.
     */
    private String groupId;
    private boolean isShowNickName = false;

    public RemoveClubMemberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClubMemberBean> list) {
        this.list = list;
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void changeChoose(boolean ableChoose) {
        this.ableChoose = ableChoose;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setShowNickName(boolean showNickName) {
        isShowNickName = showNickName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_all_member_item, parent, false));
    }

    public void setCallback(ChooseClubMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ClubMemberBean clubMemberBean = list.get(position);
        // The nested UserBean supplies every display field; its numeric user id is turned into a
        // String for the name lookup.
        UserBean bean = clubMemberBean.getMember();
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getAvtar());
        // True shows the plain nickname; false asks for the name as shown in this group.
        if (isShowNickName) {
            holder.tvName.setText(DisplayNameHelper.INSTANCE.getDisplayNameOnlyNickname(String.valueOf(bean.getUser_id())));
        } else {
            holder.tvName.setText(DisplayNameHelper.INSTANCE.getDisplayNameWithoutMeByGroupId(groupId, String.valueOf(bean.getUser_id())));
        }
        if (bean.getSex() == 1) {
            holder.rlBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border);
        } else {
            holder.rlBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border);
        }
        String levelImageSource = URLConstant.getLevelImageSource(bean.getLvl(), bean.getSex(), bean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, levelImageSource, false);

        int vip = bean.getVip();
        if (vip == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.vip_icon);
        } else if (vip == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.svip_icon);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        if (ableChoose) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
        // The image is set even while hidden, so the correct state appears as soon as choose mode
        // is switched on.
        if (clubMemberBean.isSelected()) {
            holder.ivChoose.setImageResource(R.mipmap.choose_button);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.un_choose_button);
        }
        holder.rlActive.setVisibility(View.VISIBLE);
        // Activity is passed through getNumFormat before display.
        holder.tvActive.setText(StringUtil.INSTANCE.getNumFormat(bean.getActivity()));

        // A badge appears only when title_id is nonzero, is_title is 1 and the cache has an entry;
        // each other path hides it so recycled rows drop an old badge.
        if (bean.getTitle_id() != 0 && bean.getIs_title() == 1) {
            ClubTitleBean clubTitle = ClubTitleCache.INSTANCE.getClubTitle(groupId, bean.getTitle_id());
            if (clubTitle != null) {
                GradientDrawable titleShape = new GradientDrawable();
                // Rounded 3dp corners converted to pixels; Color.parseColor throws
                // IllegalArgumentException for a color string it cannot parse.
                titleShape.setCornerRadius(DensityUtils.dp2px(context, 3.0F));
                titleShape.setColor(Color.parseColor(clubTitle.getColor()));
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(clubTitle.getTitle());
                holder.tvTitle.setBackground(titleShape);
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPortrait;
        TextView tvName;
        RelativeLayout rlBorder;
        RelativeLayout rlPortrait;
        ImageView ivLevel;
        ConstraintLayout rlItem;
        ImageView ivVip;
        ImageView ivChoose;
        RelativeLayout rlActive;
        TextView tvActive;
        TextView tvTitle;

        MyViewHolder(View view) {
            super(view);

            ivPortrait = view.findViewById(2131296895);
            tvName = view.findViewById(R.id.tvName);
            rlBorder = view.findViewById(R.id.rlBorder);
            rlPortrait = view.findViewById(R.id.rlPortrait);
            ivLevel = view.findViewById(R.id.ivLevel);
            rlItem = view.findViewById(R.id.rlItem);
            tvTitle = view.findViewById(R.id.tvTitle);
            // Reports the position rather than the bean, so the callback must index the same list
            // the adapter was given.
            rlItem.setOnClickListener(view1 -> {
                int layoutPosition = getLayoutPosition();
                ClubMemberBean clubMemberBean = list.get(layoutPosition);
                if (clubMemberBean.isSelected()) {
                    callback.onCancelChooseUser(layoutPosition);
                } else {
                    callback.onChooseUser(layoutPosition);
                }
            });
            rlPortrait.setOnClickListener(v -> {
                int layoutPosition = getLayoutPosition();
                ClubMemberBean clubMemberBean = list.get(layoutPosition);
                // Uses the ClubMemberBean's own user id, not the nested member's, to open the
                // page.
                ActionUtil.INSTANCE.startRnPersonalPage(context, clubMemberBean.getUser_id(), true);
            });
            ivVip = view.findViewById(R.id.ivVip);
            ivChoose = view.findViewById(R.id.ivChoose);
            rlActive = view.findViewById(R.id.rlActive);
            tvActive = view.findViewById(R.id.tvActive);
        }
    }
}
