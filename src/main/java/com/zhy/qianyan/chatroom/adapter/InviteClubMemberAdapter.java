/*
 * Adapter for choosing users to invite into a club: each row shows the user's avatar, display
 * name, sex-colored border, level badge, VIP badge and a choice icon. A row tap never changes
 * selection here; it is forwarded to the ChooseMemberCallback. The icon only changes once that
 * callback sets the bean's selected flag and notifies the adapter, as RemoveMemberActivity's
 * handlers do. Users already in the club show a cannot-choose icon and their taps are ignored.
 */
package com.zhy.qianyan.chatroom.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

/**
 * Description：邀请进群成员列表适配器
 */
public class InviteClubMemberAdapter extends RecyclerView.Adapter<InviteClubMemberAdapter.MyViewHolder> {

    private Context context;
    private List<UserBean> list;
    /**
     * Receives choose and cancel events; it must be set before any row is tapped, since the click
     * handler calls it without a null check.
     */
    private ChooseMemberCallback callback;

    public InviteClubMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only; callers notify the adapter afterwards.
     */
    public void setData(List<UserBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_member_item
                , parent, false));
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserBean bean = list.get(position);

        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getAvtar());

        // Shows the first non-empty of remark name, nickname and user name.
        if (!TextUtils.isEmpty(bean.getRemark_name())) {
            holder.tvName.setText(bean.getRemark_name());
        } else if (!TextUtils.isEmpty(bean.getNickname())) {
            holder.tvName.setText(bean.getNickname());
        } else {
            holder.tvName.setText(bean.getUser_name());
        }

        // Sex 1 gets the boy border; any other value, including an unset one, gets the girl
        // border.
        if (bean.getSex() == 1) {
            holder.rlBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border);
        } else {
            holder.rlBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border);
        }

        // The level badge source is built by URLConstant from the level, the sex and the suffix
        // level.
        String source = URLConstant.getLevelImageSource(bean.getLvl(), bean.getSex(), bean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, source, false);

        // A vip value of 1 shows the VIP icon, 2 shows the SVIP icon, and any other value hides
        // the badge.
        if (bean.getVip() == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.vip_icon);
        } else if (bean.getVip() == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.svip_icon);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        // in_club 1 overrides selection: the cannot-choose icon shows whatever isSelected says.
        if (bean.getIn_club() == 1) {
            holder.ivChoose.setImageResource(R.mipmap.cannot_choose_icon);
        } else {
            if (bean.isSelected()) {
                holder.ivChoose.setImageResource(R.mipmap.choose_button);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.un_choose_button);
            }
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
        ImageView ivLevel;
        ConstraintLayout rlItem;
        ImageView ivVip;
        ImageView ivChoose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.ivPortrait);
            tvName = itemView.findViewById(R.id.tvName);
            rlBorder = itemView.findViewById(R.id.rlBorder);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            rlItem = itemView.findViewById(R.id.rlItem);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition() - 1;
                    UserBean bean = list.get(position);

                    // Members already in the club cannot be chosen, matching the icon set during
                    // binding.
                    if (bean.getIn_club() == 1) {
                        return;
                    }

                    // Calls cancel for a selected bean and choose otherwise, leaving the flag
                    // change and the redraw to the callback.
                    if (bean.isSelected()) {
                        callback.onCancelChooseUser(bean);
                    } else {
                        callback.onChooseUser(bean);
                    }
                }
            });
            ivVip = itemView.findViewById(R.id.ivVip);
            ivChoose = itemView.findViewById(R.id.ivChoose);
        }
    }
}
