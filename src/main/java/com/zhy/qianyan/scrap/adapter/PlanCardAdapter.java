/*
 * Supplies a ListView-style list of plan cards, each showing a title, a finished or unfinished
 * icon and a remove icon. Rows are recycled through a holder kept in the view tag. Each bind
 * writes the current position into the two icons' tags, so that taps report that position through
 * the CardDataCallback to revise or remove the card. The list is set by reference through setItems
 * and is only read here.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.PlanCardBean;
import com.zhy.qianyan.scrap.callback.CardDataCallback;

import java.util.List;

public class PlanCardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the holder of whichever row was bound last; every getView call reassigns it.
     */
    private SnsViewHolder myViewHolder;

    private List<PlanCardBean> list;
    private CardDataCallback callback;

    public PlanCardAdapter(Context context,CardDataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setItems(List<PlanCardBean> list){
        this.list = list;
    }

    public class SnsViewHolder {
        public TextView tvContent;
        public ImageView ivFinish;
        public ImageView ivRemove;
    }

    @Override
    public int getCount() {
        return list ==null?0: list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getView, this returns null for a missing list or an out-of-range position.
        if(list ==null || position>= list.size())
            return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            myViewHolder = new SnsViewHolder();
            // A row is inflated only when no recycled view is offered, and its holder is stored in
            // the tag for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.plan_card_item,null);
            myViewHolder.tvContent = (TextView)convertView.findViewById(R.id.tvContent);
            myViewHolder.ivFinish = convertView.findViewById(R.id.ivFinish);
            myViewHolder.ivRemove = convertView.findViewById(R.id.ivRemove);
            convertView.setTag(myViewHolder);
        }else{
            myViewHolder = (SnsViewHolder)convertView.getTag();
        }

        final PlanCardBean item = list.get(position);

        myViewHolder.tvContent.setText(item.getTitle());
        // finished 0 shows the unfinished icon; any other value counts as finished.
        if(item.getFinished()==0){
            myViewHolder.ivFinish.setBackgroundResource(R.mipmap.scrap_un_finish_icon);
        }else {
            myViewHolder.ivFinish.setBackgroundResource(R.mipmap.scrap_finish_icon);
        }

        // The position goes into the tag, so a recycled icon reports the position from its latest
        // bind.
        myViewHolder.ivFinish.setTag(position);
        myViewHolder.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 闭包回调
                callback.reviseCallback((int)v.getTag());
            }
        });
        myViewHolder.ivRemove.setTag(position);
        myViewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 闭包回调
                callback.removeCallback((int)v.getTag());
            }
        });
        return convertView;
    }
}
