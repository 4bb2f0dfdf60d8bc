/*
 * Binds UserBean rows to friend-list items showing avatar, level, VIP badge, city, age and
 * constellation, and a choose marker. The adapter never changes selection itself: a row tap is
 * forwarded to ChooseMemberCallback as choose or cancel depending on the bean's isSelected flag,
 * and the owner is expected to update the data and refresh. Guard members show a badge and a
 * cannot-choose icon and ignore taps.
 */
package com.zhy.qianyan.adapter;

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
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

public class TransmitFriendAdapter extends RecyclerView.Adapter<TransmitFriendAdapter.MyViewHolder> {

    private Context context;
    /**
     * Replaced by setData without a refresh call, so the caller must notify the adapter after
     * setting data.
     */
    private List<UserBean> list;

    private ChooseMemberCallback callback;

    public TransmitFriendAdapter(Context c) {
        super();
        context = c;
    }

    public void setData(List<UserBean> list) {
        this.list = list;
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.qianyan_friend_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserBean bean = list.get(position);
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getAvtar());
        holder.tvName.setText(bean.getNickname());

        // Sex 1 gets the boy border; any other value, including 0, gets the girl border.
        if (bean.getSex() == 1) {
            holder.rlPortrait.setBackgroundResource(R.drawable.shape_boy_avatar_border);
        } else {
            holder.rlPortrait.setBackgroundResource(R.drawable.shape_girl_avatar_border);
        }

        // The level badge URL depends on level, sex and suffix level together.
        String url = URLConstant.getLevelImageSource(bean.getLvl(), bean.getSex(), bean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, url, false);

        int vip = bean.getVip();
        // VIP value 1 shows the VIP icon and 2 the SVIP icon; any other value hides the badge.
        if (vip == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.vip_icon);
        } else if (vip == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.svip_icon);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        // 城市
        String addr = bean.getAddr();
        if (StringUtils.isEmpty(addr)) {
            holder.cityView.setVisibility(View.GONE);
        } else {
            holder.cityView.setVisibility(View.VISIBLE);
            holder.tvCity.setText(addr);
        }

        // 星座
        int age = bean.getAge();
        String constellation = bean.getConstellation();
        // Without a positive age only the constellation is shown, and the row is hidden if that is
        // empty too; age 20 shows "20 " followed by the constellation.
        if (age <= 0) {
            if (StringUtils.isEmpty(constellation)) {
                holder.constellationView.setVisibility(View.GONE);
            } else {
                holder.constellationView.setVisibility(View.VISIBLE);
                holder.tvConstellation.setText(constellation);
            }
        } else {
            holder.constellationView.setVisibility(View.VISIBLE);
            holder.tvConstellation.setText(age + " " +constellation);
        }

        // 判断是否是守护成员
        int ifGuard = bean.getIfGuard();
        // Guard members always show the cannot-choose icon, whatever their selected flag.
        if (ifGuard == 1) {
            holder.ivGuard.setVisibility(View.VISIBLE);
            holder.ivChoose.setImageResource(R.mipmap.cannot_choose_icon);
        } else {
            holder.ivGuard.setVisibility(View.GONE);
            boolean selected = bean.isSelected();
            if (selected)
                holder.ivChoose.setImageResource(R.mipmap.choose_button);
            else
                holder.ivChoose.setImageResource(R.mipmap.un_choose_button);
        }
    }

    @Override
    public int getItemCount() {
        // An adapter with no data set shows zero rows.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPortrait, ivLevel, ivVip, ivChoose, ivGuard;
        TextView tvName, tvDiary, tvFriend, tvLike, tvCity, tvConstellation;
        RelativeLayout rlPortrait, rlItem, cityView, constellationView;

        public MyViewHolder(final View view) {
            super(view);
            ivPortrait = (ImageView) view.findViewById(R.id.iv_portrait);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            rlPortrait = (RelativeLayout) view.findViewById(R.id.rl_portrait);
            ivLevel = view.findViewById(R.id.iv_level);
            rlItem = view.findViewById(R.id.rlItem);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position runs one ahead of the list index, so layout position 1
                    // maps to list item 0.
                    int position = getLayoutPosition() - 1;
                    UserBean bean = list.get(position);
                    // Guard members cannot be selected, so their taps do nothing.
                    if (bean.getIfGuard() == 1) return;
                    // The bean's current flag picks which callback runs; the flag itself is left
                    // for the callback's owner to change.
                    if (bean.isSelected())
                        callback.onCancelChooseUser(bean);
                    else
                        callback.onChooseUser(bean);
                }
            });
            ivVip = (ImageView) view.findViewById(R.id.iv_vip);
            ivChoose = view.findViewById(R.id.ivChoose);
            constellationView = view.findViewById(R.id.constellationView);
            tvConstellation = view.findViewById(R.id.tvConstellation);
            cityView = view.findViewById(R.id.cityView);
            tvCity = view.findViewById(R.id.tvCity);
            tvDiary = (TextView) view.findViewById(R.id.tv_diary);
            tvFriend = (TextView) view.findViewById(R.id.tv_friend);
            tvLike = (TextView) view.findViewById(R.id.tv_like);
            ivGuard = (ImageView) view.findViewById(R.id.ivGuard);
        }
    }

}
