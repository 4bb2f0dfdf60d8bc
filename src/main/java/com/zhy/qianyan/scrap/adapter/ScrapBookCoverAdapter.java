/*
 * Displays cover choices for a scrap book with their image and name, and marks each cover whose
 * bean reports isSelected. Selection state lives in the BookCoverBean objects, so the caller
 * changes it there and then notifies the adapter; the code here handles no taps. setData stores
 * the list by reference, and a null list yields zero items.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.BookCoverBean;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;

import java.util.List;

public class ScrapBookCoverAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<BookCoverBean> covers;

    public ScrapBookCoverAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BookCoverBean> covers) {
        this.covers = covers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_book_cover_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;

        BookCoverBean bean = covers.get(position);
        GlideImageLoader.INSTANCE.loadImage(viewHolder.ivCover, bean.getImg(),true);

        // Visibility is set on both branches because a recycled holder may still carry the marker
        // from another cover.
        if (bean.isSelected()){
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivSelected.setVisibility(View.GONE);
        }

        // Only the last cover shows the trailing empty view; it is hidden first so recycled
        // holders do not keep it.
        viewHolder.emptyView.setVisibility(View.GONE);
        int pos = position;
        if (pos == covers.size()-1){
            viewHolder.emptyView.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        if (covers != null){
            return covers.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when covers are added or removed earlier in the list.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        RoundCornerImageView ivCover;
        View emptyView;
        ImageView ivSelected;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivCover = view.findViewById(R.id.ivCover);
            emptyView = view.findViewById(R.id.emptyView);
            ivSelected = view.findViewById(R.id.ivSelected);
        }
    }
}
