/*
 * Shows category names as a text row and marks one of them as selected. The selected row uses
 * text_color3 and the others use text_color2. The selection changes either through
 * setSelectPosition or through a tap. A tap reports the tapped view to the listener and then moves
 * the highlight to that row. Each bind stores the row's position in the view's tag, which is how a
 * tap finds its position.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.callback.OnRecyclerViewItemClickListener;

import java.util.List;

public class ScrapCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * setData stores this without notifying, and a null list counts as zero items.
     */
    private List<String> categories;
    /**
     * Starts at 0, so the first category is highlighted until something changes it.
     */
    private int selectPosition = 0;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ScrapCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> categories) {
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_category_item_lay, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        String category = categories.get(position);
        myViewHolder.tvCategory.setText(category);
        if (selectPosition == position) {
            myViewHolder.tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_color3));
        } else {
            myViewHolder.tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
        }
        // The click handler reads this tag back as the tapped position, so it must be set on every
        // bind.
        myViewHolder.tvCategory.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the plain positions.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory;

        public MyViewHolder(View view) {
            super(view);
            tvCategory = view.findViewById(R.id.tvCategory);
            tvCategory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no listener set, a tap neither reports the click nor moves the
                    // highlight.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                        // The listener is called before selectPosition changes, so during
                        // onItemClick the old selection is still stored.
                        selectPosition = (int) v.getTag();
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
}
