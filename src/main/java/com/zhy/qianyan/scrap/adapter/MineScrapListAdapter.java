/*
 * Shows the user's scrapbooks as cards with a cover, title and publish time, and opens the
 * scrapbook detail page on tap. The constructor computes one cover size from the screen width.
 * Each holder sizes its cover to that size, and binding requests a preview of the first shortcut
 * image at that height.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;

import java.util.List;

public class MineScrapListAdapter extends RecyclerView.Adapter<MineScrapListAdapter.MyViewHolder> {

    private Context context;
    private List<ScrapResponseBean> list;
    private int width, height;

    public MineScrapListAdapter(Context context) {
        this.context = context;
        // Cover width is half the screen minus 20dp, and height is 1.433 times that. On a 1080px
        // screen where 20dp is 60px, width = 540 - 60 = 480 and height = (int) 687.84 = 687.
        width = ScreenUtils.getScreenWidth(context);
        width = (width / 2) - DensityUtils.dp2px(context, 20);
        height = (int) (1.433f * width);
    }

    public void setData(List<ScrapResponseBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_scrap_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ScrapResponseBean bean = list.get(position);
        // With no shortcuts, the empty suffix is passed to getQiNiuPreview.
        String suffix = "";
        if (bean.getShotcuts() != null && bean.getShotcuts().size() > 0) {
            suffix = bean.getShotcuts().get(0).getImg_url();
        }
        //背景图片
        GlideImageLoader.INSTANCE.loadImage(holder.ivCover, StringUtils.getQiNiuPreview(suffix, height), true);
        holder.tvTitle.setText(bean.getName());
        //发布时间
        String date = bean.getCreate_time();
        // create_time is shown as it comes, after a fixed prefix.
        holder.tvTime.setText("发布时间：" + date);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //封面
        RoundCornerImageView ivCover;
        //名称
        TextView tvTitle;
        //发布时间
        TextView tvTime;
        //手帐本
        RelativeLayout rlScrap;

        MyViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.ivCover);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);

            // Every holder gets the same size computed in the constructor; height is passed before
            // width.
            QYBitmapUtil.setViewLay(ivCover, height, width);

            rlScrap = view.findViewById(R.id.rlScrap);
            rlScrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network connection, the tap only shows a toast, and nothing is
                    // logged or opened.
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.showShort(context, R.string.network_fail);
                        return;
                    }
                    MobClickAgentUtil.onEvent(context, "134", "我的手帐本详情-点击手帐");
                    ScrapResponseBean bean = list.get(getLayoutPosition());
                    Intent intent = new Intent(context, ScrapDetailActivity.class);
                    // The bean goes under "object" and the constant 0 under "object2".
                    intent.putExtra("object", bean);
                    intent.putExtra("object2", 0);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
