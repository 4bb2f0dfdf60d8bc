/*
 * Inflates a layout holding a paper container and lets callers set its background from scrap
 * material data through ScrapUtils.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.util.ScrapUtils;

public class ScrapPaperView extends RelativeLayout {
    private Context context;
    private RelativeLayout rlPaper;

    public ScrapPaperView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapPaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.custom_scrap_paper_view, this);
        rlPaper = findViewById(R.id.rlPaper);
    }

    /**
     * The drawable is built entirely by ScrapUtils and replaces any background the container had
     * before.
     */
    public void loadPaper(ScrapMaterialDataBean scrapMaterialDataBean) {
        Drawable drawable = ScrapUtils.getBackgroundDrawable(context,scrapMaterialDataBean);
        rlPaper.setBackgroundDrawable(drawable);
    }
}
