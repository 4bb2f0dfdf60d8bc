/*
 * Lists UserBean rows with avatar, name, level image, VIP badge and a tick icon, and forwards each
 * row tap to a ChooseMemberCallback as a choose or cancel depending on the bean's isSelected. The
 * adapter keeps no selection state of its own: the owner toggles the bean in response to the
 * callback and refreshes the list so the icon updates. setData and setCallback must be called
 * before rows are shown and tapped.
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

public class RemoveMemberAdapter extends RecyclerView.Adapter<RemoveMemberAdapter.MyViewHolder> {
    private Context context;
    /**
     * Shared by binding and the click handler; a null list gives zero items.
     */
    private List<UserBean> list;
    private ChooseMemberCallback callback;

    public RemoveMemberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, regardless of view type.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_member_item, parent, false));
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserBean bean = list.get(position);
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getAvtar());
        // Name falls back from remark name to nickname to user name; with an empty remark and
        // nickname "A", "A" is shown.
        if (!TextUtils.isEmpty(bean.getRemark_name())) {
            holder.tvName.setText(bean.getRemark_name());
        } else if (!TextUtils.isEmpty(bean.getNickname())) {
            holder.tvName.setText(bean.getNickname());
        } else {
            holder.tvName.setText(bean.getUser_name());
        }
        // Sex 1 gets the boy border; every other value gets the girl border.
        if (bean.getSex() == 1) {
            holder.rlBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border);
        } else {
            holder.rlBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border);
        }
        String levelImageSource = URLConstant.getLevelImageSource(bean.getLvl(), bean.getSex(), bean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, levelImageSource, false);

        // Visibility is set on every branch so recycled holders do not keep another row's badge.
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

        // The tick icon reflects only isSelected; this list has no locked rows.
        if (bean.isSelected()) {
            holder.ivChoose.setImageResource(R.mipmap.choose_button);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.un_choose_button);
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

        public MyViewHolder(View view) {
            super(view);

            ivPortrait = view.findViewById(2131296895);
            tvName = view.findViewById(R.id.tvName);
            rlBorder = view.findViewById(R.id.rlBorder);
            ivLevel = view.findViewById(R.id.ivLevel);
            rlItem = view.findViewById(R.id.rlItem);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is used directly as the list index, unlike the friend
                    // adapter's offset of two.
                    int layoutPosition = getLayoutPosition();
                    UserBean bean = list.get(layoutPosition);
                    if (bean.isSelected()) {
                        callback.onCancelChooseUser(bean);
                    } else {
                        callback.onChooseUser(bean);
                    }
                }
            });
            ivVip = view.findViewById(R.id.ivVip);
            ivChoose = view.findViewById(R.id.ivChoose);
        }
    }
}
