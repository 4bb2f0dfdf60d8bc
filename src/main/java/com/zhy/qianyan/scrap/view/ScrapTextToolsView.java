/*
 * Text-sticker editing panel. Three toolbar icons switch among the font, color and align
 * sub-views, showing one and hiding the others, beside a keyboard button and a completion button.
 * Every sub-view callback is forwarded to the one ScrapTextToolsCallback given to setCallBack, so
 * the host gets font, color, align, text and hide events from a single object. initData feeds the
 * resource set to the color and font views. refreshTools pushes a selected sticker's text and
 * styles into all three sub-views, but it touches them only after initData has received a non-null
 * set.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.EditTextStickerCallback;
import com.zhy.qianyan.scrap.callback.ScrapTextAlignCallback;
import com.zhy.qianyan.scrap.callback.ScrapTextColorCallback;
import com.zhy.qianyan.scrap.callback.ScrapTextFontCallback;
import com.zhy.qianyan.scrap.callback.ScrapTextToolsCallback;
import com.zhy.qianyan.scrap.dialog.EditTextStickerDialog;
import com.zhy.qianyan.utils.MobClickAgentUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ScrapTextToolsView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ScrapTextColorView scrapTextColorView;
    private ScrapTextAlignView scrapTextAlignView;
    private ScrapTextFontsView scrapTextFontsView;

    /**
     * Maps each toolbar icon id to the sub-view it reveals; setWidgetStatus and hideView take
     * visibility from it. A new tool needs an entry here plus cases in both icon-drawable
     * switches.
     */
    private HashMap<Integer, View> widgetViews = new HashMap<>();

    private ScrapTextToolsCallback scrapTextToolsCallback;

    /**
     * The current sticker text, set by refreshTools and by the edit dialog. The dialog is
     * prefilled with it, and its result is compared against it.
     */
    private String mText;

    private ImageView ivColor, ivAlign, ivFont;

    /**
     * Stays null until initData receives a set; refreshTools treats null as "sub-views have no
     * data yet".
     */
    private ResourceSetBean resourceSetBean;

    public ScrapTextToolsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapTextToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapTextToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * The initial switch needs widgetViews already filled, so it must run after initView.
     */
    private void init() {
        initView();
        // 设置默认Widget View焦点，这里是字体View
        initSwitchWidget();
    }

    public void setCallBack(ScrapTextToolsCallback scrapTextToolsCallback) {
        this.scrapTextToolsCallback = scrapTextToolsCallback;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.scrap_text_tools_view, this);
        view.findViewById(R.id.ivKeyboard).setOnClickListener(this);

        ivFont = (ImageView) view.findViewById(R.id.ivFont);
        ivFont.setOnClickListener(this);
        scrapTextFontsView = (ScrapTextFontsView) view.findViewById(R.id.scrapTextFontsView);
        widgetViews.put(R.id.ivFont, scrapTextFontsView);

        ivColor = (ImageView) view.findViewById(R.id.ivColor);
        ivColor.setOnClickListener(this);
        scrapTextColorView = (ScrapTextColorView) view.findViewById(R.id.scrapTextColorView);
        widgetViews.put(R.id.ivColor, scrapTextColorView);

        ivAlign = (ImageView) view.findViewById(R.id.ivAlign);
        ivAlign.setOnClickListener(this);
        scrapTextAlignView = (ScrapTextAlignView) view.findViewById(R.id.scrapTextAlignView);
        widgetViews.put(R.id.ivAlign, scrapTextAlignView);
        view.findViewById(R.id.tvComplete).setOnClickListener(this);

        // Each forwarder reads scrapTextToolsCallback only when it fires, so the host callback may
        // be set after construction but before the first user interaction.
        scrapTextAlignView.setCallBack(new ScrapTextAlignCallback() {
            @Override
            public void textAlignCallback(int alignType) {
                scrapTextToolsCallback.textAlignCallback(alignType);
            }
        });

        scrapTextColorView.setCallBack(new ScrapTextColorCallback() {
            @Override
            public void textColorCallback(String text_color) {
                scrapTextToolsCallback.textColorCallback(text_color);
            }
        });

        scrapTextFontsView.setCallBack(new ScrapTextFontCallback() {
            @Override
            public void textTypefaceCallback(ScrapMaterialDataBean material) {
                scrapTextToolsCallback.textTypefaceCallback(material);
            }
        });

        // These click handlers fall into onClick's default case, so taps on the top bar and bottom
        // frame are taken by these views and do nothing.
        view.findViewById(R.id.rlToolTop).setOnClickListener(this);
        view.findViewById(R.id.flBottom).setOnClickListener(this);
    }

    /**
     * A null set is ignored, which leaves resourceSetBean null. The align view receives no
     * resource data here.
     */
    public void initData(ResourceSetBean resourceSetBean) {
        if (resourceSetBean == null) {
            return;
        }

        this.resourceSetBean = resourceSetBean;
        scrapTextColorView.initData(resourceSetBean);
        scrapTextFontsView.initData(resourceSetBean);
    }

    /**
     * The font tool is the one shown when the panel is built.
     */
    private void initSwitchWidget() {
        int currentWidgetId = R.id.ivFont;
        setWidgetStatus(currentWidgetId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFont:
                // Each tool icon records an event through MobClickAgentUtil and then switches the
                // visible sub-view.
                MobClickAgentUtil.onEvent(context, "147", "制作手帖-文字-字体");
                setWidgetStatus(R.id.ivFont);
                break;
            case R.id.ivColor:
                MobClickAgentUtil.onEvent(context, "147", "制作手帖-文字-字体颜色");
                setWidgetStatus(R.id.ivColor);
                break;
            case R.id.ivAlign:
                MobClickAgentUtil.onEvent(context, "147", "制作手帖-文字-对齐");
                setWidgetStatus(R.id.ivAlign);
                break;
            case R.id.ivKeyboard:
                // A new dialog is built on every tap and prefilled with mText, so refreshTools
                // must have set mText before the keyboard button is used.
                EditTextStickerDialog textStickerDialog = new EditTextStickerDialog(context);
                textStickerDialog.show();
                textStickerDialog.setDefeatText(mText);
                textStickerDialog.setEditTextStickerCallback(new EditTextStickerCallback() {
                    @Override
                    public void editTextStickerCallback(StickerBean stickerBean) {
                        // Unchanged or empty text is dropped. Only a real edit updates mText and
                        // reaches the host through textCallback.
                        if (mText.equals(stickerBean.getText()) || stickerBean.getText().equals("")) {
                            return;
                        }
                        mText = stickerBean.getText();
                        scrapTextToolsCallback.textCallback(mText);
                    }
                });
                break;
            case R.id.tvComplete:
                // Closing the panel is left to the host.
                scrapTextToolsCallback.hideCallback();
                break;
            default:
                break;
        }
    }

    /**
     * 切换当前Widget View，再点击已显示的Widget View，则不做任何处理
     */
    private void setWidgetStatus(int id) {
        if (widgetViews == null || widgetViews.size() == 0) {
            return;
        }

        // The id must be a key of widgetViews. Tapping the tool that is already visible returns
        // here, leaving icons and views untouched.
        View view = widgetViews.get(id);
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // The chosen icon gets its pressed image, its view is shown, and hideView then resets
        // every other view and icon.
        switchWidgetPress(id);
        view.setVisibility(View.VISIBLE);
        //除当前Widget View，其他View均不显示
        hideView(id);
    }

    private void hideView(int id) {
        Set<Map.Entry<Integer, View>> set = widgetViews.entrySet();
        for (Map.Entry<Integer, View> entry : set) {
            // Round-trips the Integer key through a string to get the same int id.
            int key = Integer.parseInt(entry.getKey().toString());
            View value = entry.getValue();
            if (key != id) {
                value.setVisibility(View.GONE);
                switchStatusWidget(key);
            }
        }
    }

    /**
     * Restores an icon's normal selector drawable when its sub-view is hidden.
     */
    private void switchStatusWidget(int id) {
        switch (id) {
            case R.id.ivColor:
                ivColor.setImageResource(R.drawable.scrap_color_selector);
                break;
            case R.id.ivAlign:
                ivAlign.setImageResource(R.drawable.scrap_align_selector);
                break;
            case R.id.ivFont:
                ivFont.setImageResource(R.drawable.scrap_font_selector);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the pressed image on the active tool's icon.
     */
    private void switchWidgetPress(int id) {
        switch (id) {
            case R.id.ivColor:
                ivColor.setImageResource(R.mipmap.scrap_color_pressed);
                break;
            case R.id.ivAlign:
                ivAlign.setImageResource(R.mipmap.scrap_align_pressed);
                break;
            case R.id.ivFont:
                ivFont.setImageResource(R.mipmap.scrap_font_pressed);
                break;
            default:
                break;
        }
    }

    /**
     * The text is always stored, so the keyboard dialog works even before initData. Sub-view
     * selections are refreshed only once a resource set is loaded.
     */
    public void refreshTools(StickerBean bean) {
        mText = bean.getText();
        if (resourceSetBean == null) {
            return;
        }
        scrapTextColorView.refresh(bean);
        scrapTextAlignView.refresh(bean);
        scrapTextFontsView.refresh(bean);
    }
}
