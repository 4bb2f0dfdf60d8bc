/*
 * Adapter for a recycler list of suggested groups: each row shows a group's circular avatar and
 * name, and tapping a row opens GuessYouLikeActivity with that group's id under the "object"
 * extra. setData only stores the list reference, so the caller must notify the adapter afterwards,
 * and a null list yields zero rows.
 */
package com.zhy.qianyan.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.bean.GuessYouLikeBean;
import com.zhy.qianyan.im.activity.GuessYouLikeActivity;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.util.List;

/**
 * Description：猜你喜欢
 */
public class GuessYouLikeAdapter extends RecyclerView.Adapter<GuessYouLikeAdapter.MyViewHolder> {

    private Context context;
    private List<GuessYouLikeBean.LikeListBean> list;

    public GuessYouLikeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GuessYouLikeBean.LikeListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.guess_you_like_group_item
                , parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GuessYouLikeBean.LikeListBean bean = list.get(position);

        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getAvtar());

        holder.tvName.setText(bean.getGroupName());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to a group when the data changes.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPortrait;
        TextView tvName;
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.ivPortrait);
            tvName = itemView.findViewById(R.id.tvName);
            rlItem = itemView.findViewById(R.id.rlItem);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuessYouLikeBean.LikeListBean bean = list.get(getLayoutPosition() - 1);

                    // Only the group id travels in the intent, under the same "object" key other
                    // screens here read.
                    Intent intent = new Intent(context, GuessYouLikeActivity.class);
                    intent.putExtra("object", bean.getGroupId());
                    context.startActivity(intent);
                }
            });
        }
    }

}
