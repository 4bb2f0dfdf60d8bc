/*
 * Lists location cards, each showing an address, an optional detail address and a check mark for
 * the selected entry, and reports row taps to an OnItemClickCallback. The list from setPoiItems is
 * held by reference. Selection comes from each ScrapCardBean's isSelect flag rather than from the
 * adapter.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapCardBean;
import com.zhy.qianyan.scrap.callback.OnItemClickCallback;
import com.zhy.qianyan.utils.StringUtils;

import java.util.List;

public class LocationCardAdapter extends RecyclerView.Adapter<LocationCardAdapter.MyViewHolder> {

    private Context context;
    private List<ScrapCardBean> list;

    private OnItemClickCallback callback;

    public LocationCardAdapter(Context context) {
        this.context = context;
    }

    public void setPoiItems(List<ScrapCardBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_card_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //地址
        ScrapCardBean bean = list.get(position);
        String location = bean.getAddress();
        String detailLocation = bean.getDetailAddress();
        // An empty detail hides its line, but the text is still set further down either way.
        if (StringUtils.isEmpty(detailLocation)) {
            holder.tvLocationDetail.setVisibility(View.GONE);
        } else {
            holder.tvLocationDetail.setVisibility(View.VISIBLE);
        }

        //是否被选中
        if (bean.isSelect()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        holder.tvLocation.setText(location);
        holder.tvLocationDetail.setText(detailLocation);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //地址
        TextView tvLocation;
        //详细地址
        TextView tvLocationDetail;
        //是否被选中
        ImageView ivSelected;
        //所在布局
        RelativeLayout rlLocation;

        public MyViewHolder(View view) {
            super(view);
            tvLocation = view.findViewById(R.id.tvLocation);
            tvLocationDetail = view.findViewById(R.id.tvLocationDetail);
            ivSelected = view.findViewById(R.id.ivSelected);

            rlLocation = view.findViewById(R.id.rlLocation);
            rlLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the layout position minus one, so row 0 reports -1 and row 3 reports
                    // 2. The callback has to be set before any row is tapped.
                    callback.onItemClick(getLayoutPosition() - 1);
                }
            });
        }
    }
}
