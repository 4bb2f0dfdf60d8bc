/*
 * Renders a plan card off-screen: a title and a list of plan rows over a card background image.
 * init inflates the layout and fills the adapter from the bean's card. It measures the card at its
 * natural size, lays it out, and snapshots it into a bitmap. The sticker then shows that bitmap in
 * an ImageView, stretched to fit. getNewMainView reruns init for a new bean, and recycleBitmap
 * drops the snapshot.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.adapter.ShowPlanStickerAdapter;
import com.zhy.qianyan.scrap.bean.PlanCardBean;
import com.zhy.qianyan.scrap.bean.ScrapCardBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.utils.ColorUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SystemUtil;

import java.util.List;

public class PlanStickerView extends BaseStickerView {
    private View view;
    private RelativeLayout lay;
    private ImageView tagSticker;
    private TextView tvTitle;
    private ListView listView;
    private RelativeLayout rlPlan;
    private Bitmap bitmap;
    private Context context;
    private StickerBean stickerBean;
    public PlanStickerView(Context context, StickerBean node) {
        super(context, node);
        this.context=context;
        init(node);
    }
    private void init(StickerBean stickerBean){
        this.stickerBean=stickerBean;
        view = LayoutInflater.from(context).inflate(R.layout.scrap_plan_sticker_layout, null);
        rlPlan = (RelativeLayout) view.findViewById(R.id.rlPlan);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        lay = (RelativeLayout) view.findViewById(R.id.lay);
        listView = (ListView) view.findViewById(R.id.listView);
        ShowPlanStickerAdapter adapter = new ShowPlanStickerAdapter(context);
        listView.setAdapter(adapter);
        ScrapMaterialDataBean material = this.stickerBean.getMaterial();
        String id = material.getId();
        String path = SystemUtil.getScrapCardFolder();
        String name = material.getName();
        // The inset array is in top, left, bottom, right order, as the padding call below shows.
        int[] edge = ScrapUtils.getEdgeInset(material.getEdge());
        String color = material.getColor();

        // The background is read from the scrap card folder at id/name.png, with the edge insets
        // passed along.
        Drawable drawable = ScrapUtils.getCardDrawable(context, path + id + "/" + name + ".png", edge);
        rlPlan.setBackgroundDrawable(drawable);

        // For example, edge {10,20,30,40} gives left 20, top 10, right 40 and bottom 30.
        lay.setPadding(edge[1], edge[0], edge[3], edge[2]);
        tvTitle.setTextColor(ColorUtil.parseColor(color));

        // With no card, the title stays empty and no list rows are added.
        String cardTitle = "";
        if (this.stickerBean.getCard() != null) {
            cardTitle = this.stickerBean.getCard().getTitle();
        }
        tvTitle.setText(cardTitle);

        ScrapCardBean card = this.stickerBean.getCard();
        if (card != null) {
            List<PlanCardBean> plans = card.getPlans();
            adapter.setItems(plans, color);
            // The list is given a fixed height of 30dp per plan, so all rows fit when the card is
            // measured. For example, 4 plans give dp2px(context, 120).
            QYBitmapUtil.setViewHeight(listView, DensityUtils.dp2px(context, plans.size() * 30));
            adapter.notifyDataSetChanged();
        }
        view.setDrawingCacheEnabled(true);
        // An UNSPECIFIED measure with no size limit yields the card's natural width and height.
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlPlan.measure(widthMeasure, heightMeasure);
        int height = rlPlan.getMeasuredHeight();
        int width = rlPlan.getMeasuredWidth();
        // Only a missing size is filled in. A stored size is kept, and the bitmap is drawn at its
        // natural size and later stretched by FIT_XY.
        if (this.stickerBean.getWidth()==0||this.stickerBean.getHeight()==0){
            this.stickerBean.setWidth(width);
            this.stickerBean.setHeight(height);
        }


        // The view is never attached to a window, so it must be measured and laid out by hand
        // here. Without this it would have zero size when drawn into the bitmap.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        bitmap = QYBitmapUtil.loadBitmapFromView(view);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected View getNewMainView(StickerBean stickerBean) {
        this.stickerBean=stickerBean;
        ImageView newIcon = new ImageView(context);
        init(this.stickerBean);
        // Unlike init, this always overwrites the bean's size with the card's freshly laid-out
        // natural size.
        this.stickerBean.setWidth(view.getWidth());
        this.stickerBean.setHeight(view.getHeight());
        newIcon.setImageBitmap(bitmap);
        newIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        return newIcon;
    }

    @Override
    public View getMainView() {
        // The view is created once and keeps the bitmap that existed at the first call; later
        // calls to init do not update it.
        if (tagSticker == null) {
            tagSticker = new ImageView(context);
            tagSticker.setImageBitmap(bitmap);
            tagSticker.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return tagSticker;
    }

    @Override
    protected void recycleBitmap() {
        // This clears only the field reference and then requests a collection; afterwards
        // getBitmap returns null.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
            System.gc();
        }
    }

    @Override
    public StickerBean getNewNode() {
        return stickerBean;
    }
}
