package com.zhy.qianyan.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftBean;
import com.zhy.qianyan.im.listener.ChooseGiftCallback;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Gift picker list. Each row shows either a quantity stepper (clChoose) or a direct send button
 * (ivSend), depending on the session type.
 */
public class ChooseGiftAdapter extends RecyclerView.Adapter<ChooseGiftAdapter.MyViewHolder> {

    private Context context;
    private List<GiftBean> list;
    private ChooseGiftCallback callback;
    /**
     * Set once in the constructor and applied to every row. It must be non-null, because
     * onBindViewHolder calls equals on it.
     */
    private SessionTypeEnum sessionTypeEnum;

    public ChooseGiftAdapter(Context context, ChooseGiftCallback callback, SessionTypeEnum sessionTypeEnum) {
        super();
        this.context = context;
        this.callback = callback;
        this.sessionTypeEnum = sessionTypeEnum;
    }

    /**
     * Only swaps the reference, so the caller must refresh the adapter. A null list is allowed and
     * gives an item count of 0.
     */
    public void setData(List<GiftBean> list) {
        this.list = list;
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_gift_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GiftBean bean = list.get(position);
        GlideImageLoader.INSTANCE.loadImage(holder.ivGift, bean.getIcon(), false);
        holder.tvPrice.setText(String.valueOf(bean.getVal()));
        holder.tvName.setText(bean.getName());
        int num = bean.getChooseNum();
        holder.tvNum.setText(String.valueOf(num));
       // At a count of 0 only the icon changes. The rlSub click still calls subGift, so the
       // callback has to handle a count of 0.
       if (num == 0){
           holder.ivSub.setImageResource(R.mipmap.gift_cannot_sub);
       }else {
           holder.ivSub.setImageResource(R.mipmap.gift_can_sub);
       }
       // In P2P sessions a gift is sent straight away with ivSend. Every other session type picks
       // a count with add/sub instead.
       if (sessionTypeEnum.equals(SessionTypeEnum.P2P)){
           holder.clChoose.setVisibility(View.GONE);
           holder.ivSend.setVisibility(View.VISIBLE);
       }else {
           holder.clChoose.setVisibility(View.VISIBLE);
           holder.ivSend.setVisibility(View.GONE);
       }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items move.
        return i;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGift;
        TextView tvPrice;
        TextView tvName;
        RelativeLayout rlSub;
        TextView tvNum;
        RelativeLayout rlAdd;
        ImageView ivSub;
        ConstraintLayout clChoose;
        ImageView ivSend;

        /**
         * The click handlers read getLayoutPosition at click time, so a recycled holder reports
         * its current row rather than the row it was first bound to.
         */
        MyViewHolder(View itemView) {
            super(itemView);

            ivGift = itemView.findViewById(R.id.ivGift);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvName = itemView.findViewById(R.id.tvName);
            rlSub = itemView.findViewById(R.id.rlSub);
            tvNum = itemView.findViewById(R.id.tvNum);
            rlAdd = itemView.findViewById(R.id.rlAdd);
            ivSub = itemView.findViewById(R.id.ivSub);
            rlSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.subGift(list.get(getLayoutPosition()));
                }
            });
            rlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.addGift(list.get(getLayoutPosition()));
                }
            });
            clChoose = itemView.findViewById(R.id.clChoose);
            ivSend = itemView.findViewById(R.id.ivSend);
            ivSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.sendPrivateGift(list.get(getLayoutPosition()));
                }
            });
        }
    }
}
