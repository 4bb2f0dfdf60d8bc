/*
 * Renders a list of UserBean rows that can be picked for a group and reports each pick or un-pick
 * to a ChooseMemberCallback; it never changes selection itself. The owner fills the list,
 * selection list, callback, type, group detail and ids through setters before rows bind.
 * onBindViewHolder reads each bean's group-membership, partner and isSelected flags to choose the
 * tick icon. The row click handler checks those same flags plus a size cap before calling the
 * callback. Because the adapter never toggles beans or calls notify, the owner must update the
 * beans and refresh after each callback.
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

import java.util.ArrayList;
import java.util.List;

public class QianYanFriendAdapter extends RecyclerView.Adapter<QianYanFriendAdapter.MyViewHolder> {
    private Context context;

    /**
     * Indexed directly by both binding and clicks; a null list yields zero items.
     */
    private List<UserBean> list;
    /**
     * Only its size is read, compared against the remaining capacity in the click handler; it
     * starts empty, and if a setter passes null both cap checks are skipped.
     */
    private List<UserBean> selectUsers;
    private ChooseMemberCallback callback;
    /**
     * Returned as the view type of every row, so 1 picks the same-city layout and also turns on
     * the count texts; any other value uses the plain friend layout.
     */
    private int type;

    /**
     * A nonzero starId or cpId lifts the general group-size cap; a nonzero cpId also locks rows
     * whose my_cp is 1.
     */
    private int starId = 0;
    private int cpId = 0;
    /**
     * When set, supplies the group's total capacity and current count; when null the cap falls
     * back to 10.
     */
    private GroupDetailBean groupDetailBean;

    public QianYanFriendAdapter(Context context) {
        this.context = context;
        selectUsers = new ArrayList<>();
    }

    public void setData(List<UserBean> list) {
        this.list = list;
    }

    public void setChooseUsers(List<UserBean> selectUsers) {
        this.selectUsers = selectUsers;
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGroupDetailBean(GroupDetailBean groupDetailBean) {
        this.groupDetailBean = groupDetailBean;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always the type field, so every row in one adapter uses the same layout.
        if (viewType == 1) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.same_city_friend_item, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.qianyan_friend_item, parent, false));
        }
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
        String levelImageSource = URLConstant.getLevelImageSource(bean.getLvl(), bean.getSex(), bean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, levelImageSource, false);

        // Every branch sets visibility because holders are recycled and would otherwise keep a
        // previous row's badge.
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

        String addr = bean.getAddr();
        if (StringUtils.isEmpty(addr)) {
            holder.cityView.setVisibility(View.GONE);
        } else {
            holder.cityView.setVisibility(View.VISIBLE);
            holder.tvCity.setText(addr);
        }

        // With no positive age, only the constellation is shown, or the view is hidden when it is
        // empty; with age 25 the text becomes "25 " followed by the constellation.
        int age = bean.getAge();
        String constellation = bean.getConstellation();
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
        // Existing group members get the cannot-choose icon whatever their isSelected value.
        if (bean.getIs_imgroup_member() == 1) {
            holder.ivChoose.setImageResource(R.mipmap.cannot_choose_icon);
        } else {
            if (bean.isSelected()) {
                holder.ivChoose.setImageResource(R.mipmap.choose_button);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.un_choose_button);
            }
        }
        // Runs after the tick icon is set, so in partner mode it overrides a choose or un-choose
        // icon for the user's partner.
        if (cpId != 0 && bean.getMy_cp() == 1) {
            holder.ivChoose.setImageResource(R.mipmap.cannot_choose_icon);
        }

        // For other types these three texts are left as inflated.
        if (type == 1) {
            holder.tvDiary.setText(context.getString(R.string.diary_num, bean.getDiary_num()));
            holder.tvFriend.setText(context.getString(R.string.qy_friend_num, bean.getFocus_num()));
            holder.tvLike.setText(context.getString(R.string.like_num, bean.getLike_num()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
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
        RelativeLayout rlPortrait;
        ImageView ivLevel;
        RelativeLayout rlItem;
        ImageView ivVip;
        RelativeLayout constellationView;
        TextView tvConstellation;
        RelativeLayout cityView;
        TextView tvCity;
        TextView tvDiary;
        TextView tvFriend;
        TextView tvLike;
        ImageView ivChoose;

        public MyViewHolder(View view) {
            super(view);

            ivPortrait = view.findViewById(R.id.ivPortrait);
            tvName = view.findViewById(R.id.tvName);
            rlPortrait = view.findViewById(R.id.rlPortrait);
            ivLevel = view.findViewById(R.id.ivLevel);
            rlItem = view.findViewById(R.id.rlItem);
            rlItem.setOnClickListener(view1 -> {
                // Two is subtracted from the layout position before indexing list, so layout
                // position 2 maps to list index 0.
                int layoutPosition = getLayoutPosition() - 2;
                UserBean bean = list.get(layoutPosition);
                // Locked rows (group members, or the partner in partner mode) ignore taps
                // entirely.
                if (bean.getIs_imgroup_member() == 1) {
                    return;
                }
                if (cpId != 0 && bean.getMy_cp() == 1) {
                    return;
                }
                // Default cap used when no group detail is set.
                int total = 10;
                if (groupDetailBean != null) {
                    total = groupDetailBean.getTotal();
                }
                // Remaining-capacity check: with total 50 and count 48, once 2 users are selected,
                // tapping another unselected row shows a toast naming 2 and stops; un-picking a
                // selected row is never blocked.
                if (groupDetailBean != null && !bean.isSelected() &&
                        selectUsers != null && selectUsers.size() == total - groupDetailBean.getCount()) {
                    ToastUtil.showShort(context, "只可选择" +(total - groupDetailBean.getCount())+ "人哦~");
                    return;
                }
                // General cap when neither id is set: with the default 10, nine selected users
                // block a tenth pick, so at most total minus one can be chosen.
                if (cpId == 0 && starId == 0 && !bean.isSelected() && selectUsers != null && selectUsers.size() == total - 1) {
                    ToastUtil.showShort(context, "群聊最多" + total + "人哦~");
                    return;
                }
                // callback must be set before any tap, since it is called without a null check.
                if (bean.isSelected()) {
                    callback.onCancelChooseUser(bean);
                } else {
                    callback.onChooseUser(bean);
                }
            });
            ivVip = view.findViewById(R.id.ivVip);
            ivChoose = view.findViewById(R.id.ivChoose);

            constellationView = view.findViewById(R.id.constellationView);
            tvConstellation = view.findViewById(R.id.tvConstellation);
            cityView = view.findViewById(R.id.cityView);
            tvCity = view.findViewById(R.id.tvCity);
            tvDiary = view.findViewById(R.id.tvDiary);
            tvFriend = view.findViewById(R.id.tvFriend);
            tvLike = view.findViewById(R.id.tvLike);
        }
    }
}
