/*
 * Lists the user's scrap books as cells so one can be chosen for a new scrap. Every cell is 100dp
 * wide and 1.433 times as tall, and shows the cover, a lock for non-public books, the sheet count
 * with the tag, and a check mark on the selected book. A book whose paper count equals its limit
 * shows the ivModel overlay and cannot be selected. Tapping a cell calls select, which keeps one
 * selected flag among the beans and records the index; callers read it from getSelectPosition.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapTagBean;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.SelectableRoundedImageView;
import com.zhy.qianyan.view.shadow.ShadowProperty;
import com.zhy.qianyan.view.shadow.ShadowViewDrawable;

import java.util.ArrayList;
import java.util.List;

public class ChooseScrapBookAdapter extends RecyclerView.Adapter<ChooseScrapBookAdapter.MyViewHolder> {
    private List<ScrapBookBean> list;
    private Context context;
    private int width;//图片宽度
    private int height;//图片高度
    /**
     * Stays -1 until select accepts a tap; only select changes it.
     */
    private int selectPosition = -1;

    public ChooseScrapBookAdapter(Context context) {
        list = new ArrayList<>();
        this.context = context;

        width = ScreenUtils.getScreenWidth(context);
        width = DensityUtils.dp2px(context, 100);
        // The width is 100dp in pixels and the height is that width times 1.433, truncated. At 3x
        // density that is 300px wide by 429px tall.
        height = (int) (width * 1.433F);
    }

    /**
     * Replaces the list without notifying the adapter. A null list reports zero items.
     */
    public void setData(List<ScrapBookBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_scrap_book_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reset on every bind because holders are recycled. The create layout is always hidden in
        // this adapter.
        holder.ivFrame.setVisibility(View.VISIBLE);
        holder.rlBottom.setVisibility(View.VISIBLE);
        holder.rlCreate.setVisibility(View.GONE);
        ScrapBookBean bean = list.get(position);
        GlideImageLoader.INSTANCE.loadImage(holder.ivBook, bean.getCover().getImg(), false);
        // An ifprivate value of 1 hides the lock. Any other value shows it.
        if (bean.getIfprivate() == 1) { //公共
            holder.ivLock.setVisibility(View.GONE);
        } else {
            holder.ivLock.setVisibility(View.VISIBLE);
        }
        holder.tvBookName.setText(bean.getName());
        ScrapTagBean tagBean = bean.getTag();

        // The tag text is empty when the book has no tag, so the formatted string still gets both
        // arguments.
        String bookTag = "";
        if (tagBean != null) {
            bookTag = tagBean.getTag_name();
        }
        int pageCount = bean.getSheet_count();
        holder.tvTag.setText(context.getString(R.string.scrap_book_tag, pageCount, bookTag));

        if (bean.isSelected()) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }

        //纸张数已达上限时显示ivModel
        int allCount = bean.getLimit_count();//总张数
        int myCount = bean.getPaper_count();//自己的张数
        // The same limit-minus-count test as in select. With a limit of 10 and 10 papers the
        // overlay shows and taps are ignored. With 10 and 9 the book can be chosen.
        if (allCount - myCount == 0) {
            holder.ivModel.setVisibility(View.VISIBLE);
        } else {
            holder.ivModel.setVisibility(View.GONE);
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
        RelativeLayout rlBook;
        RelativeLayout rlCreate;
        SelectableRoundedImageView ivBook;
        TextView tvTag;
        TextView tvBookName;
        ImageView ivLock;
        ImageView ivChoose;
        SelectableRoundedImageView ivFrame;
        RelativeLayout rlBottom;
        ImageView ivModel;

        MyViewHolder(View itemView) {
            super(itemView);
            rlCreate = itemView.findViewById(R.id.rlCreate);
            rlBottom = itemView.findViewById(R.id.rlBottom);
            ivFrame = itemView.findViewById(R.id.ivFrame);
            // The frame is the book cell's height but 22dp narrower.
            QYBitmapUtil.setViewLay(ivFrame, height,
                    width - DensityUtils.dp2px(context, 22));
            rlBook = itemView.findViewById(R.id.rlBook);
            QYBitmapUtil.setViewLay(rlBook, height, width);

            ivModel = itemView.findViewById(R.id.ivModel);
            rlBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current layout position is taken at tap time, so select receives
                    // the index of the book that was tapped.
                    int position = getLayoutPosition();
                    select(position);
                }
            });

            ShadowProperty shadowProperty = new ShadowProperty()
                    .setShadowColor(ContextCompat.getColor(context, R.color.shadow_color))
                    .setShadowDy(DensityUtils.dp2px(context, 1))
                    .setShadowDx(DensityUtils.dp2px(context, 1))
                    .setShadowRadius(DensityUtils.dp2px(context, 4))
                    .setShadowSide(4369);
            ShadowViewDrawable shadowViewDrawable = new ShadowViewDrawable(shadowProperty, 0, 0, 0);
            ViewCompat.setBackground(rlBook, shadowViewDrawable);
            ViewCompat.setLayerType(rlBook, View.LAYER_TYPE_SOFTWARE, null);
            ivBook = itemView.findViewById(R.id.ivBook);
            QYBitmapUtil.setViewLay(ivBook, height, width);
            tvTag = itemView.findViewById(R.id.tvTag);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            ivLock = itemView.findViewById(R.id.ivLock);
            ivChoose = itemView.findViewById(R.id.ivChoose);
        }
    }

    /**
     * A full book returns early, with no analytics event and no change to the current selection.
     * Otherwise every bean's flag is rewritten so exactly one is selected, and a full redraw moves
     * the check mark. For example, tapping index 2 after index 0 clears 0 and sets 2.
     */
    public void select(int position) {
        ScrapBookBean scrapBookBean = list.get(position);
        int limit = scrapBookBean.getLimit_count();
        int paperCount = scrapBookBean.getPaper_count();
        if (limit - paperCount == 0) {
            return;
        }
        MobClickAgentUtil.onEvent(context, "142", "创建手帐-选择手帐本");
        selectPosition = position;
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns -1 if no selectable book has been tapped yet.
     */
    public int getSelectPosition() {
        return selectPosition;
    }


}
