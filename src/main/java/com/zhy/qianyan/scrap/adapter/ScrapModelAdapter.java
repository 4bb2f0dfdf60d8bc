/*
 * Shows the model (template) choices in a two-column grid; tapping an item passes its position to
 * the callback given to the constructor. Position 0 is always drawn as a blank template with a
 * fixed title, whatever bean sits at index 0. Every other position shows that bean's icon and
 * name. setData refreshes the grid at once.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapModelBean;
import com.zhy.qianyan.scrap.callback.OnItemClickCallback;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;

import java.util.List;

public class ScrapModelAdapter extends RecyclerView.Adapter<ScrapModelAdapter.MyViewHolder> {

    private Context context;
    /**
     * Item width is half the screen minus 20dp. For example, 1080 / 2 - 60 = 480 if 20dp is 60px.
     */
    private int width;
    /**
     * Height keeps the same 1.433 ratio as the scrapbook covers: (int) (480 * 1.433) = 687.
     */
    private int height;

    private List<ScrapModelBean> list;

    /**
     * Stored without a null check, so it must be non-null before any item is tapped.
     */
    private OnItemClickCallback callback;

    public ScrapModelAdapter(Context context, OnItemClickCallback callback) {
        this.context = context;
        width = ScreenUtils.getScreenWidth(context);
        width = width / 2 - DensityUtils.dp2px(context, 20);
        height = (int) (width * 1.433f);

        this.callback = callback;
    }

    public void setData(List<ScrapModelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_model_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The bean is fetched even for position 0, so the list must hold a placeholder entry
        // there.
        ScrapModelBean model = list.get(position);
        if (position == 0) {
            holder.cvBlank.setVisibility(View.VISIBLE);
            holder.ivModel.setVisibility(View.GONE);
            holder.tvTitle.setText(context.getString(R.string.scrap_blank_model));
        } else {
            holder.cvBlank.setVisibility(View.GONE);
            holder.ivModel.setVisibility(View.VISIBLE);

            String url = model.getModel_icon();
            // The image request uses the item height so the preview URL matches the displayed
            // size.
            GlideImageLoader.INSTANCE.loadImage(holder.ivModel, StringUtils.getQiNiuPreview(url, height), true);
            holder.tvTitle.setText(model.getModel_name());
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundCornerImageView ivModel;

        CustomCornerView cvBlank;

        RelativeLayout rlModel;
        TextView tvTitle;

        MyViewHolder(View view) {
            super(view);
            ivModel = view.findViewById(R.id.ivModel);
            cvBlank = view.findViewById(R.id.cvBlank);
            tvTitle = view.findViewById(R.id.tvTitle);

            // Both the image and the blank placeholder get the same size, so swapping their
            // visibility keeps the grid aligned.
            QYBitmapUtil.setViewLay(ivModel, height, width);
            QYBitmapUtil.setViewLay(cvBlank, height, width);
            rlModel = view.findViewById(R.id.rlModel);
            rlModel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the position is reported; the callback must look up the bean in its own
                    // copy of the list.
                    callback.onItemClick(getLayoutPosition());
                }
            });
        }

    }

}
