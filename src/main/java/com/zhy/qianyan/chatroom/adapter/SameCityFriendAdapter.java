/*
 * Renders a list of UserBean rows showing avatar, name, sex-coloured border, level image, VIP
 * badge, address, age and constellation, counts, and a choose mark, and turns row taps into choose
 * or cancel events. The caller supplies the list, the current selection, the optional group and a
 * ChooseMemberCallback through the setters. The adapter never changes isSelected itself. It only
 * draws that flag on bind and reports taps to the callback, after checking the selection limits.
 */
package com.zhy.qianyan.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

public class SameCityFriendAdapter extends RecyclerView.Adapter<SameCityFriendAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, format the count strings and show the limit toasts.
     */
    private Context context;

    private List<UserBean> list;
    /**
     * Only its size is read, to enforce the selection limits on a tap.
     */
    private List<UserBean> selectUsers;

    /**
     * When null, only the fixed cap of 9 selections applies.
     */
    private GroupDetailBean groupDetailBean;

    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private ChooseMemberCallback callback;

    public SameCityFriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference without notifying, so the caller must refresh the adapter after
     * calling this.
     */
    public void setData(List<UserBean> list) {
        this.list = list;
    }
    public void setChooseUsers(List<UserBean> selectUsers) {
        this.selectUsers = selectUsers;
    }
    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    public void setGroupDetailBean(GroupDetailBean groupDetailBean) {
        this.groupDetailBean = groupDetailBean;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.same_city_friend_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        UserBean userBean = list.get(position);
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, userBean.getAvtar());
        holder.tvName.setText(userBean.getNickname());
        // Only sex 1 gets the boy border; every other value, including 0, gets the girl border.
        if (userBean.getSex() == 1) {
            holder.rlPortrait.setBackgroundResource(R.drawable.shape_boy_avatar_border);
        } else {
            holder.rlPortrait.setBackgroundResource(R.drawable.shape_girl_avatar_border);
        }
        // The level image URL is built from level, sex and suffix level together.
        String levelImgUrl = URLConstant.getLevelImageSource(userBean.getLvl(), userBean.getSex(), userBean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, levelImgUrl,false);

        // 0不是vip 1普通vip 2大vip
        int vip = userBean.getVip();
        // Any vip value other than 1 or 2 hides the badge.
        if (vip == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.vip_icon);
        } else if (vip == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.svip_icon);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        String addr = userBean.getAddr();
        // Each branch sets visibility explicitly because holders are recycled, so a hidden or
        // shown state from an earlier row must not carry over.
        if (StringUtils.isEmpty(addr)) {
            holder.cityView.setVisibility(View.GONE);
        } else {
            holder.cityView.setVisibility(View.VISIBLE);
            holder.tvCity.setText(addr);
        }

        int age = userBean.getAge();
        String constellation = userBean.getConstellation();
        // With no usable age, the constellation is shown alone or the block is hidden. Otherwise
        // age and constellation are joined with a space, e.g. age 23 gives "23 " followed by the
        // constellation.
        if (age <= 0) {
            if (StringUtils.isEmpty(constellation)) {
                holder.constellationView.setVisibility(View.GONE);
            } else {
                holder.constellationView.setVisibility(View.VISIBLE);
                holder.tvConstellation.setText(constellation);
            }
        } else {
            holder.constellationView.setVisibility(View.VISIBLE);
            holder.tvConstellation.setText(age + " " + constellation);
        }

        holder.tvDiary.setText(context.getString(R.string.diary_num, userBean.getDiary_num()));
        holder.tvFriend.setText(context.getString(R.string.qy_friend_num, userBean.getFocus_num()));
        holder.tvLike.setText(context.getString(R.string.like_num, userBean.getLike_num()));

        // Existing group members always get the cannot-choose icon, whatever their isSelected
        // flag.
        if (userBean.getIs_imgroup_member() == 1) {
            holder.ivChoose.setImageResource(R.mipmap.cannot_choose_icon);
        } else {
            if (userBean.isSelected()) {
                holder.ivChoose.setImageResource(R.mipmap.choose_button);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.un_choose_button);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it names a row slot rather than a particular user.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPortrait;
        TextView tvName;
        RelativeLayout rlPortrait;
        ImageView ivLevel;

        ImageView ivVip;
        ImageView ivChoose;
        RelativeLayout constellationView;
        TextView tvConstellation;
        RelativeLayout cityView;
        TextView tvCity;
        TextView tvDiary;
        TextView tvFriend;
        TextView tvLike;

        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivPortrait = itemView.findViewById(R.id.ivPortrait);
            tvName = itemView.findViewById(R.id.tvName);
            rlPortrait = itemView.findViewById(R.id.rlPortrait);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            rlItem = itemView.findViewById(R.id.rlItem);

            // The listener is set once per holder and looks the user up at click time, so a
            // recycled holder acts on whatever row it currently shows.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition() - 1;
                    UserBean userBean = list.get(position);
                    // Taps on existing group members are ignored, so they can be neither chosen
                    // nor cancelled.
                    if (userBean.getIs_imgroup_member() == 1) {
                        return;
                    }
                    // The group limit is 10 minus the current member count, checked only when
                    // choosing. For example, a group of 7 allows 3, and a fourth choice shows
                    // "只可选择3人哦~" and stops. Cancelling is never blocked.
                    if (groupDetailBean != null && !userBean.isSelected()) {
                        if (selectUsers != null && selectUsers.size() == (10 - groupDetailBean.getMembers().size())) {
                            ToastUtil.showShort(context, "只可选择" + (10 - groupDetailBean.getMembers().size()) + "人哦~");
                            return;
                        }
                    }
                    // The fixed cap of 9 applies to every new choice, with or without a group.
                    if (!userBean.isSelected() && selectUsers != null && selectUsers.size() == 9) {
                        ToastUtil.showShort(context, R.string.group_chat_member_max_limit);
                        return;
                    }
                    if (userBean.isSelected()) {
                        callback.onCancelChooseUser(userBean);
                    } else {
                        callback.onChooseUser(userBean);
                    }
                }
            });
            ivVip = itemView.findViewById(R.id.ivVip);
            ivChoose = itemView.findViewById(R.id.ivChoose);
            constellationView = itemView.findViewById(R.id.constellationView);
            tvConstellation = itemView.findViewById(R.id.tvConstellation);
            cityView = itemView.findViewById(R.id.cityView);
            tvCity = itemView.findViewById(R.id.tvCity);
            tvDiary = itemView.findViewById(R.id.tvDiary);
            tvFriend = itemView.findViewById(R.id.tvFriend);
            tvLike = itemView.findViewById(R.id.tvLike);
        }
    }
}
