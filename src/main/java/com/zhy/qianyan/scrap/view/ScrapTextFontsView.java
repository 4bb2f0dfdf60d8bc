/*
 * Lists the available fonts in a vertical RecyclerView, with an added default entry at the top,
 * and marks the selected one. Clicks arrive through RecyclerItemClickListener and through the
 * adapter's callback, and both end in onItemClick(View, int). That method reports either null for
 * the default or the font's material data, read from its unpacked data.json, then re-marks the
 * list. Entries are keyed by the name StringUtils.getUrlName gives for their zip URL, and the
 * default entry uses "0". refresh selects using a sticker's stored material id against those keys.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.adapter.ScrapTextFontAdapter;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.OnItemClickCallback;
import com.zhy.qianyan.scrap.callback.RecyclerItemClickListener;
import com.zhy.qianyan.scrap.callback.ScrapTextFontCallback;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScrapTextFontsView extends LinearLayout implements RecyclerItemClickListener.OnItemClickListener,
        OnItemClickCallback {

    private Context context;
    private ScrapTextFontAdapter mAdapter;
    /**
     * Adapter positions index this list directly, with the default entry at index 0 once initData
     * has run.
     */
    private List<ResourceSetBean.FontFamilyBean> list = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private ScrapTextFontCallback scrapTextFontCallback;

    public ScrapTextFontsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapTextFontsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapTextFontsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        initView();
    }

    public void setCallBack(ScrapTextFontCallback scrapTextFontCallback) {
        this.scrapTextFontCallback = scrapTextFontCallback;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scrap_text_font_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ScrapTextFontAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, this));
    }

    /**
     * A null font list becomes an empty one, so the view then shows only the default entry. The
     * default entry is inserted at index 0 on every call.
     */
    public void initData(ResourceSetBean bean) {
        list = bean.getFont_family();

        if (list == null) {
            list = new ArrayList<>();
        }

        // 在列表首位添加默认字体选项
        ResourceSetBean.FontFamilyBean defaultBean = new ResourceSetBean.FontFamilyBean();
        defaultBean.setFamily_name("默认");
        defaultBean.setId(0);
        list.add(0, defaultBean);

        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        mAdapter.setCallback(this);
    }

    @Override
    public void onItemClick(int postion) {
        // The touch listener supplies no view, so the click is forwarded with null.
        onItemClick(null, postion);
    }

    @Override
    public void onItemClick(View view, int postion) {
        ResourceSetBean.FontFamilyBean bean = list.get(postion);
        int id = bean.getId();

        // Id 0 marks the default entry. The callback receives null, meaning no custom typeface,
        // and the selection key is "0".
        if (id == 0) {
            scrapTextFontCallback.textTypefaceCallback(null);
            upDateFont("" + id);
            return;
        }

        String fontDirName = StringUtils.getUrlName(bean.getFont_zip());
        // The font is expected under the scrap font folder, in a directory named from its zip URL,
        // e.g. a URL name "f1" gives folder + "f1/data.json".
        String path = SystemUtil.getScrapFontFolder() + fontDirName + "/data.json";
        // If data.json is absent the tap is ignored entirely: no callback, and the previous
        // selection stays marked.
        if (!FileUtil.doesExisted(path)) return;
        File file = new File(path);
        String json = FileUtil.getFileValue(file);
        ScrapMaterialDataBean dataBean = JSONUtils.parseObject(json, ScrapMaterialDataBean.class);

        scrapTextFontCallback.textTypefaceCallback(dataBean);
        upDateFont(fontDirName);
    }

    @Override
    public void onLongClick(View view, int postion) {
    }

    /**
     * A sticker without material data counts as using the default font. Otherwise its material id
     * must equal a font's URL-derived folder name for that font to be selected.
     */
    public void refresh(StickerBean bean) {
        ScrapMaterialDataBean dataBean = bean.getMaterial();
        if (dataBean == null) {
            upDateFont("0");
        } else {
            upDateFont(dataBean.getId());
        }
    }


    /**
     * Marks each entry whose key equals id and clears the rest, then redraws. The default entry's
     * key is forced to "0" because it has no zip URL of its own.
     */
    private void upDateFont(String id) {
        for (int i = 0; i < list.size(); i++) {
            ResourceSetBean.FontFamilyBean fontBean = list.get(i);
            String fontDirName = StringUtils.getUrlName(fontBean.getFont_zip());
            if (fontBean.getId() == 0) {
                fontDirName = "0";
            }

            if (fontDirName.equals(id)) {
                fontBean.setSelected(true);
            } else {
                fontBean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
