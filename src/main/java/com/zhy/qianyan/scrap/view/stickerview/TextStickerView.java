/*
 * Shows a text sticker in an AutoResizeTextView styled from the bean's font material, alignment,
 * colour and text. Setters change the bean and tv_main together. A text or font change also
 * measures a throwaway copy of the view and passes that size to updateSticker, while colour and
 * alignment changes do not resize. The field fid holds the font id from the last checkFont call,
 * and "0" means the default typeface. getNewNode and getNewMainView measure tv_main with no size
 * limit and write that size back into the bean.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.SystemUtil;

import java.io.File;

public class TextStickerView extends BaseStickerView {
    private AutoResizeTextView tv_main;
    private AutoResizeTextView new_tv;
    private StickerBean stickerBean;
    private Context context;
    /**
     * This typeface is used whenever the font id is "0".
     */
    private Typeface tf = Typeface.DEFAULT;
    private String fid;
    /**
     * getNewSize returns this same array every time, so its next call overwrites values a caller
     * still holds.
     */
    private int[] size = new int[2];

    public TextStickerView(Context context, StickerBean stickerBean) {
        super(context,stickerBean);
        this.context=context;
        init(stickerBean);
    }
    private void init(StickerBean stickerBean){
        this.stickerBean=stickerBean;
        tv_main = new AutoResizeTextView(getContext());
        ScrapMaterialDataBean font = this.stickerBean.getMaterial();
        // checkFont also writes the material back into the bean and sets fid.
        checkFont(font, tv_main);
        setTextAlign(this.stickerBean.getAlignment(), tv_main);
        tv_main.setTextColor(ColorUtil.parseColor(this.stickerBean.getText_color()));
        tv_main.setText(this.stickerBean.getText(), TextView.BufferType.SPANNABLE);
        FrameLayout.LayoutParams lp_main = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_main.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(lp_main);
    }

    public void setTextColor(String textColor) {
        // If the colour is unchanged, this returns before parsing. A colour change does not resize
        // the sticker.
        if (textColor.equals(stickerBean.getText_color())) {
           return;
        }
        stickerBean.setText_color(textColor);
        tv_main.setTextColor(ColorUtil.parseColor(textColor));
    }
    public int[] getNewSize(){
        // A separate view is measured so that tv_main keeps its own layout state. It is styled
        // from the bean, as tv_main is.
        new_tv = new AutoResizeTextView(getContext());
        checkFont(this.stickerBean.getMaterial(), new_tv);
        new_tv.setTextColor(ColorUtil.parseColor(this.stickerBean.getText_color()));
        new_tv.setText(this.stickerBean.getText(), TextView.BufferType.SPANNABLE);

        // The copy takes tv_main's current size in pixels, so the measured size matches the text
        // as it is displayed.
        new_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_main.getTextSize());

        FrameLayout.LayoutParams lp_main = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_main.gravity = Gravity.CENTER;
        new_tv.setLayoutParams(lp_main);
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        new_tv.measure(widthMeasure, heightMeasure);
        size[0] = new_tv.getMeasuredWidth();
        size[1] = new_tv.getMeasuredHeight();
        return size;
    }
    public void setText(final String text) {
        // Unchanged text returns early, skipping the remeasure and updateSticker.
        if (stickerBean.getText().equals(text)) {
            return;
        }
        stickerBean.setText(text);
        tv_main.setText(text);
        int[] size = getNewSize();
        updateSticker(size[0],size[1]);
    }


    public void setTextFont(ScrapMaterialDataBean font) {
        // A null font maps to id "0", the default typeface.
        String fontId="0";
        if (font != null) {
            fontId = font.getId();
        }
        // For example, if fid is "12" and the new font's id is "12", nothing happens. If the font
        // is null and fid is already "0", the call also returns.
        if (fontId.equals(fid)) {
            return;
        }
        checkFont(font, tv_main);
        int[] size = getNewSize();
        updateSticker(size[0],size[1]);
    }


    public void checkFont(ScrapMaterialDataBean font, AutoResizeTextView autoResizeTextView) {
        if (font == null) {
            fid = "0";
        } else {
            fid = font.getId();
        }
        stickerBean.setMaterial(font);
        if ("0".equals(fid)) {
            autoResizeTextView.setFont(tf);
            return;
        }
        //下载的字体简介路径
        String infoPath = SystemUtil.getScrapFontFolder() + fid + "/data.json";
        if (FileUtil.doesExisted(infoPath)) {
            ScrapMaterialDataBean data = JSONUtils.parseObject(FileUtil.getFileValue(new File(infoPath)), ScrapMaterialDataBean.class);
            autoResizeTextView.setFont(Typeface.createFromFile(
                    SystemUtil.getScrapFontFolder() + fid + "/" + data.getName() + ".ttf"));
        }
    }

    private void setTextAlign(int align, AutoResizeTextView autoResizeTextView) {
        stickerBean.setAlignment(align);
        // Alignment 0 means start, 1 means centre and 2 means end, each centred vertically. Any
        // other value is stored but leaves the gravity untouched.
        if (stickerBean.getAlignment() == 0) {
            autoResizeTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (stickerBean.getAlignment() == 1) {
            autoResizeTextView.setGravity(Gravity.CENTER);
        } else if (stickerBean.getAlignment() == 2) {
            autoResizeTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }
    /**
     * Unlike the private overload, this always targets tv_main and does not remeasure the sticker.
     */
    public void setTextAlign(int align) {
        stickerBean.setAlignment(align);
        if (stickerBean.getAlignment() == 0) {
            tv_main.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (stickerBean.getAlignment() == 1) {
            tv_main.setGravity(Gravity.CENTER);
        } else if (stickerBean.getAlignment() == 2) {
            tv_main.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public View getMainView() {
        // Both branches return tv_main, which init always sets in the constructor.
        if (tv_main == null) {
            return tv_main;
        } else {
            return tv_main;
        }
    }

    @Override
    protected View getNewMainView(StickerBean stickerBean) {
        this.stickerBean=stickerBean;
        // init builds a new tv_main from the bean, replacing the previous view.
        init(this.stickerBean);

        // The measured natural size is written into the bean, so the sticker fits its current text
        // and font.
        calculateView();
        this.stickerBean.setWidth( tv_main.getMeasuredWidth());
        this.stickerBean.setHeight( tv_main.getMeasuredHeight());
        return tv_main;
    }

    private void calculateView() {
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        tv_main.measure(widthMeasure, heightMeasure);
        int height =  tv_main.getMeasuredHeight();
        int width =  tv_main.getMeasuredWidth();
        stickerBean.setWidth(width);
        stickerBean.setHeight(height);
    }
    @Override
    protected StickerBean getNewNode() {
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        // The current tv_main is remeasured, so the returned bean carries its up-to-date natural
        // size.
        tv_main.measure(widthMeasure, heightMeasure);
        int height =  tv_main.getMeasuredHeight();
        int width =  tv_main.getMeasuredWidth();
        stickerBean.setWidth(width);
        stickerBean.setHeight(height);
        return stickerBean;
    }

    @Override
    protected void recycleBitmap() {

    }

    /**
     * Text stickers keep no snapshot, so this returns null.
     */
    @Override
    public Bitmap getBitmap() {
        return null;
    }

}
