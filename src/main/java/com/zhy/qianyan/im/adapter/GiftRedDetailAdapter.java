package com.zhy.qianyan.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftRedBean;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

/**
 * Receiver list: one row per entry with avatar, nickname, formatted receive time and gift title.
 */
public class GiftRedDetailAdapter extends RecyclerView.Adapter<GiftRedDetailAdapter.MyViewHolder> {

    private Context context;
    private List<GiftRedBean> list;
    private int userId;
    private int refType;

    public GiftRedDetailAdapter(Context context,int userId,int refType) {
        super();
        this.context = context;
        this.userId = userId;
        this.refType = refType;
    }

    /**
     * Only swaps the reference, so the caller must refresh. A null list shows no rows.
     */
    public void setData(List<GiftRedBean> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_red_detail_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GiftRedBean bean = list.get(position);
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivAvatar, bean.getAvtar());
        holder.tvName.setText(bean.getNickName());
        holder.tvTime.setText(CalendarUtil.INSTANCE.getGiftReceiverTime(bean.getReceiverTime()));
        holder.tvGiftName.setText(bean.getGiftTitle());
        // The badge needs both the bean's nice flag at 1 and an adapter built with refType 1.
        // INVISIBLE keeps the badge's space, so rows line up whether or not it shows.
        if (bean.getNice() == 1 && refType == 1){
            holder.llBest.setVisibility(View.VISIBLE);
        }else {
            holder.llBest.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, not the bean.
        return i;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvGiftName;
        LinearLayout llBest;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvGiftName = itemView.findViewById(R.id.tvGiftName);
            llBest = itemView.findViewById(R.id.llBest);
        }
    }
}
