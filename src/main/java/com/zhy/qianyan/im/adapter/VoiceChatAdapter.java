package com.zhy.qianyan.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.im.bean.MakUserBean;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

/**
 * Six fixed voice seats. Occupied seats show avatar, online state and, on the first seat, the
 * ivManger badge.
 */
public class VoiceChatAdapter extends RecyclerView.Adapter<VoiceChatAdapter.MyViewHolder> {

    private Context context;
    private List<MakUserBean> list;

    public VoiceChatAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Only swaps the reference, so the caller must refresh. A null or short list leaves the
     * remaining seats as placeholders.
     */
    public void setData(List<MakUserBean> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_chat_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item count is fixed at 6. This check decides whether the seat shows a user or the
        // placeholder.
        if (list != null && list.size() > position) {
            holder.rlAvatar.setVisibility(View.VISIBLE);
            holder.ivNormal.setVisibility(View.GONE);
            MakUserBean bean = list.get(position);
            if (bean.getSex() == 1) {
                holder.rlAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border);
            } else {
                holder.rlAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border);
            }
            // Only position 0 gets ivManger, so whoever is first in the list carries the badge.
            if (position == 0) {
                holder.ivManger.setVisibility(View.VISIBLE);
            } else {
                holder.ivManger.setVisibility(View.GONE);
            }
            GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivAvatar, bean.getAvatar());
            // The online state swaps the icon rather than hiding the view, so the indicator is
            // always present on an occupied seat.
            if (bean.isOnline()) {
                holder.ivOnline.setImageResource(R.mipmap.voice_online_icon);
            }else {
                holder.ivOnline.setImageResource(R.mipmap.voice_unonline_icon);
            }
        } else {
            holder.rlAvatar.setVisibility(View.GONE);
            holder.ivNormal.setVisibility(View.VISIBLE);
            // Reset here because a recycled holder from position 0 would otherwise keep the badge
            // on an empty seat.
            holder.ivManger.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // Always six seats, filled or not.
        return 6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivNormal;

        ImageView ivAvatar;
        RelativeLayout rlAvatar;
        RelativeLayout rlItem;
        ImageView ivOnline;
        ImageView ivManger;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivNormal = itemView.findViewById(R.id.ivNormal);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            rlAvatar = itemView.findViewById(R.id.rlAvatar);
            rlItem = itemView.findViewById(R.id.rlItem);
            ivOnline = itemView.findViewById(R.id.ivOnline);
            ivManger = itemView.findViewById(R.id.ivManger);
        }
    }
}
