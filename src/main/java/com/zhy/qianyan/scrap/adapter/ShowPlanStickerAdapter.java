/*
 * Feeds a list view with plan card rows, each showing the card title in one shared text colour and
 * an icon for finished or unfinished. The data and the colour are set together through setItems,
 * and getView reuses rows through a holder stored in the view tag.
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
import com.zhy.qianyan.utils.ColorUtil;

import java.util.List;

public class ShowPlanStickerAdapter extends BaseAdapter {

    private List<PlanCardBean> list;
    private Context context;
    /**
     * Holds only the holder of the row that getView handled most recently; it is reassigned on
     * every call.
     */
    private SnsViewHolder myViewHolder;
    /**
     * The colour string for titles; it is applied only when a row is first inflated, so a new
     * colour passed to setItems does not reach rows that are reused.
     */
    private String color;


    public ShowPlanStickerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PlanCardBean> planCards, String color) {
        this.list = planCards;
        this.color = color;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A missing list or a position past the end yields null instead of an exception.
        if (list != null && position < list.size())
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            myViewHolder = new SnsViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.scrap_show_plan_sticker_item, null);
            myViewHolder.tvContent = convertView.findViewById(R.id.tvContent);
            myViewHolder.ivFinish = convertView.findViewById(R.id.ivFinish);
            myViewHolder.tvContent.setTextColor(ColorUtil.parseColor(color));

            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (SnsViewHolder) convertView.getTag();
        }

        PlanCardBean bean = list.get(position);
        myViewHolder.tvContent.setText(bean.getTitle());

        // Any value other than 0 counts as finished.
        if (bean.getFinished() == 0) {
            //未完成
            myViewHolder.ivFinish.setBackgroundResource(R.mipmap.scrap_un_finish_icon);
        } else {
            //已完成
            myViewHolder.ivFinish.setBackgroundResource(R.mipmap.scrap_finish_icon);
        }
        return convertView;
    }

    public class SnsViewHolder {
        public TextView tvContent;
        public ImageView ivFinish;
    }
}
