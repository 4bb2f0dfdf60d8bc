/*
 * Shows the resource set's text colors as a single row of swatches and marks the ones that match
 * the current text color. initData builds the grid and its adapter from the color list. A tap goes
 * through changeTextColor, which reports the color to the registered callback and then re-marks
 * the list. refresh applies a sticker's stored color the same way, through updateTextColor. Until
 * initData has created the adapter, updateTextColor does nothing, so an earlier refresh has no
 * visible effect.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.adapter.ScrapTextColorAdapter;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.ScrapTextColorCallback;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrapTextColorView extends LinearLayout {

    private Context context;
    /**
     * Starts as a dp value. init replaces it with DensityUtils.dp2px's result, so after
     * construction it is the column width used by the grid.
     */
    private int COLUMN_WIDTH = 54;
    private ScrapTextColorAdapter mAdapter;
    /**
     * Replaced by the resource set's list in initData; the adapter draws from these same objects,
     * so their selected flags are what the swatches show.
     */
    private List<ResourceSetBean.ColorBlockBean> colorList = new ArrayList<>();

    private ScrapTextColorCallback callback;

    public ScrapTextColorView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapTextColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setCallBack(ScrapTextColorCallback callback) {
        this.callback = callback;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scrap_text_color_view, this);
        // Runs once per construction, before any initData call, so the grid and its width product
        // below always use the converted value.
        COLUMN_WIDTH = DensityUtils.dp2px(context, COLUMN_WIDTH);
    }

    /**
     * A null or empty color list returns before the adapter exists, which makes every later
     * updateTextColor a no-op. Each successful call adds another GridView to llColor.
     */
    public void initData(ResourceSetBean bean) {
        colorList = bean.getColor_block();

        if (colorList == null || colorList.size() == 0) return;

        mAdapter = new ScrapTextColorAdapter(context, colorList);

        GridView gridView = new GridView(context);
        // 设置列宽
        // 设置列数
        gridView.setColumnWidth(COLUMN_WIDTH);
        // One column per color keeps every swatch on one row.
        gridView.setNumColumns(colorList.size());
        // 设置列表项选中的图片，这里是透明色
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setGravity(Gravity.CENTER);
        // The grid is exactly as wide as its columns, e.g. 6 colors at a 100 px column give 600
        // px.
        int width = COLUMN_WIDTH * colorList.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);

        params.setMargins(DensityUtils.dp2px(context, 7.0F), 0, DensityUtils.dp2px(context, 7.0F), 0);
        gridView.setLayoutParams(params);

        gridView.setAdapter(mAdapter);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llColor);
        linearLayout.addView(gridView);

        // The position indexes colorList directly, because the adapter was built from that same
        // list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                changeTextColor(position);
            }
        });
        // 默认选中黑色
        updateTextColor("#000000");
    }

    /**
     * setCallBack must have been called before the first tap. The color is reported first and only
     * then is the selection redrawn.
     */
    private void changeTextColor(int position) {

        String color = colorList.get(position).getColor(); // 获取颜色值

        callback.textColorCallback(color);
        updateTextColor(color);
    }

    public void refresh(StickerBean bean) {
        updateTextColor(bean.getText_color());
    }

    /**
     * Matching is exact string equality with each block's color, so "#000" would not select a
     * "#000000" block. A null or empty color falls back to black. If nothing matches, every swatch
     * ends up deselected.
     */
    public void updateTextColor(String color) {
        if (StringUtils.isEmpty(color)) {
            color = "#000000";
        }

        if (colorList == null || mAdapter == null) return;

        for (int i = 0; i < colorList.size(); i++) {
            ResourceSetBean.ColorBlockBean colorBlockBean = colorList.get(i);
            if (colorBlockBean.getColor().equals(color)) {
                colorBlockBean.setSelected(true);
            } else {
                colorBlockBean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
