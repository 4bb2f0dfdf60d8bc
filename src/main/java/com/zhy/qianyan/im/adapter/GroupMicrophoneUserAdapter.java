package com.zhy.qianyan.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.im.bean.MakUserBean;
import com.zhy.qianyan.im.ui.RippleLayout;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 普通话筒
 */
public class GroupMicrophoneUserAdapter extends RecyclerView.Adapter<GroupMicrophoneUserAdapter.MyViewHolder> {

    /**
     * May be shorter than the four seats or null. Missing entries render as empty seats.
     */
    private List<MakUserBean> list;
    private Context context;

    public GroupMicrophoneUserAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Only swaps the reference, so the caller must refresh. Seats at or beyond the list size show
     * the placeholder.
     */
    public void setData(List<MakUserBean> list) {
        this.list = list;
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.microphone_user_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item count is fixed at 4 regardless of the list. This check decides between an
        // occupied seat and the ivNormal placeholder.
        if (list != null && list.size() > position) {
            MakUserBean bean = list.get(position);
            // The countdown shows only on the logged-in user's own seat while time remains, e.g.
            // 15 shows as "15s". The user id is parsed from a string, so a non-numeric id throws
            // NumberFormatException.
            if (Integer.parseInt(bean.getUserId()) == UserInfo.getUserInfo().getUserId() && bean.getRemainingTime() > 0) {
                holder.tvTimer.setVisibility(View.VISIBLE);
                holder.tvTimer.setText(bean.getRemainingTime() + "s");
            } else {
                holder.tvTimer.setVisibility(View.GONE);
            }
            holder.rippleLayout.setVisibility(View.VISIBLE);
            holder.ivNormal.setVisibility(View.GONE);
            // Sex 1 gets the boy border and ripple colour. Any other value, including unknown,
            // gets the girl styling.
            if (bean.getSex() == 1) {
                holder.rlAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border);
                holder.rippleLayout.setColor(ContextCompat.getColor(context, R.color.boy_portrait_color));
            } else {
                holder.rlAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border);
                holder.rippleLayout.setColor(ContextCompat.getColor(context, R.color.girl_portrait_color));
            }
            GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivAvatar, bean.getAvatar());
            // Stopped explicitly because holders are recycled: without the else branch, a seat
            // could keep rippling from an earlier binding.
            if (bean.getVolume() > 0) {
                holder.rippleLayout.startRippleAnimation();
            } else {
                holder.rippleLayout.stopRippleAnimation();
            }
            if (bean.isSelect()) {
                holder.rlSelect.setVisibility(View.VISIBLE);
            } else {
                holder.rlSelect.setVisibility(View.GONE);
            }
            // 1 shows the vip icon and 2 the svip icon. Anything else hides it.
            if (bean.getVip() == 1) {
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.vip_icon);
            } else if (bean.getVip() == 2) {
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.svip_icon);
            } else {
                holder.ivVip.setVisibility(View.GONE);
            }
        } else {
            holder.rippleLayout.setVisibility(View.GONE);
            holder.ivNormal.setVisibility(View.VISIBLE);
            holder.tvTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // Always four seats, filled or not.
        return 4;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RippleLayout rippleLayout;
        ImageView ivNormal;

        ImageView ivAvatar;
        RelativeLayout rlAvatar;
        RelativeLayout rlItem;
        TextView tvTimer;
        ImageView ivManger;
        RelativeLayout rlSelect;
        ImageView ivVip;

        MyViewHolder(View itemView) {
            super(itemView);
            rippleLayout = itemView.findViewById(R.id.rippleLayout);
            ivNormal = itemView.findViewById(R.id.ivNormal);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            rlAvatar = itemView.findViewById(R.id.rlAvatar);
            rlItem = itemView.findViewById(R.id.rlItem);
            tvTimer = itemView.findViewById(R.id.tvTimer);
            rlAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only occupied seats report taps, and only when a listener is set.
                    if (list.size() > getLayoutPosition() && mListener != null) {
                        MobClickAgentUtil.onEvent(context, "397", "点击普通用户头像");
                        mListener.onClick(getLayoutPosition(), v);
                    }
                }
            });
            ivManger = itemView.findViewById(R.id.ivManger);
            rlSelect = itemView.findViewById(R.id.rlSelect);
            ivVip = itemView.findViewById(R.id.ivVip);
            ivNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The seat number sent is the position plus 3, so position 0 is reported as
                    // seat 3.
                    MobClickAgentUtil.onEvent(context, "396", (getLayoutPosition() + 3) + "号位");
                }
            });
        }
    }

    /**
     * Optional. While it is null, avatar taps do nothing.
     */
    private ClickListener mListener;

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClick(int position, View view);
    }
}
