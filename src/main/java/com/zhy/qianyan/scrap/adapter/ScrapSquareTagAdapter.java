/*
 * Shows a horizontal strip of tags, each filled with its own background colour. The entry at
 * selectPosition also shows a triangle marker tinted with that same colour. setSelectPosition
 * moves the selection and redraws every item.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapTagBean;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.ColorUtil;

import java.util.List;

public class ScrapSquareTagAdapter extends RecyclerView.Adapter<ScrapSquareTagAdapter.MyViewHolder> {
    private List<ScrapTagBean> list;
    private Context context;
    /**
     * Defaults to 0, so the first tag is marked until the caller chooses another one.
     */
    private int selectPosition;

    public ScrapSquareTagAdapter(Context context){
        this.context = context;
    }

    public void setData(List<ScrapTagBean> list){
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_square_tag_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        ScrapTagBean bean = list.get(pos);
        holder.emptyView.setVisibility(View.GONE);
        // The extra view is hidden on every item and shown only under the last one. It is reset
        // first because holders are reused.
        if(pos == list.size() - 1) holder.emptyView.setVisibility(View.VISIBLE);
        holder.cvTag.setFillColor(bean.getBg());
        holder.tvName.setText(bean.getTag_name());
        holder.ivTriangle.setVisibility(View.GONE);
        if(pos == selectPosition) {
            holder.ivTriangle.setVisibility(View.VISIBLE);
            // The triangle's background must be a layer drawable whose first layer is a rotate
            // drawable wrapping a gradient drawable, or these casts throw. The gradient is
            // recoloured to the tag's colour string.
            LayerDrawable bg = (LayerDrawable) holder.ivTriangle.getBackground();
            RotateDrawable rd = (RotateDrawable) bg.getDrawable(0);
            GradientDrawable gd = (GradientDrawable) rd.getDrawable();
            gd.setColor(ColorUtil.parseColor(bean.getBg()));
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Rebinds the whole list so the old marker is cleared and the new one is drawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rlTag;
        View emptyView;
        ImageView ivTriangle;
        CustomCornerView cvTag;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rlTag = itemView.findViewById(R.id.rlTag);
            emptyView = itemView.findViewById(R.id.emptyView);
            ivTriangle = itemView.findViewById(R.id.ivTriangle);
            cvTag = itemView.findViewById(R.id.cvTag);
        }
    }
}
