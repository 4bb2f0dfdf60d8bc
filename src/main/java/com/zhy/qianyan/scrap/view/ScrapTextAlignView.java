/*
 * Offers left, center and right text-alignment buttons, coded 0, 1 and 2. A tap reports the code
 * to the callback and highlights the chosen button, while refresh only highlights the alignment
 * stored in a sticker. Callers must call setCallBack before any tap.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.ScrapTextAlignCallback;

public class ScrapTextAlignView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private ScrapTextAlignCallback callback;
    private ImageView ivAlignLeft;
    private ImageView ivAlignCenter;
    private ImageView ivAlignRight;

    public ScrapTextAlignView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapTextAlignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapTextAlignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        initView();
        initData();
    }

    public void setCallBack(ScrapTextAlignCallback callBack){
        this.callback=callBack;
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.scrap_text_align_view, this);
        ivAlignLeft = findViewById(R.id.ivAlignLeft);
        ivAlignCenter = findViewById(R.id.ivAlignCenter);
        ivAlignRight = findViewById(R.id.ivAlignRight);
        ivAlignLeft.setOnClickListener(this);
        ivAlignCenter.setOnClickListener(this);
        ivAlignRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback is informed before the icons change. Its field is used without a null
        // check, so a tap before setCallBack throws.
        switch (v.getId()){
            case R.id.ivAlignCenter:
                callback.textAlignCallback(1);
                updateAlign(1);
                break;
            case R.id.ivAlignLeft:
                callback.textAlignCallback(0);
                updateAlign(0);
                break;
            case R.id.ivAlignRight:
                callback.textAlignCallback(2);
                updateAlign(2);
                break;
            default:break;
        }
    }

    /**
     * Syncs the icons to a sticker's stored alignment without calling the callback, so loading a
     * sticker is not reported as a user choice.
     */
    public void refresh(StickerBean stickerBean){
        updateAlign(stickerBean.getAlignment());
    }

    /**
     * The chosen button gets its fixed pressed image and the other two get their selector
     * drawables. A value other than 0, 1 or 2 leaves all icons unchanged.
     */
    public void updateAlign(int align){
        switch (align){
            case 0:
                ivAlignLeft.setImageResource(R.mipmap.text_left_align_pressed);
                ivAlignCenter.setImageResource(R.drawable.text_center_align_selector);
                ivAlignRight.setImageResource(R.drawable.text_right_align_selector);
                break;
            case 1:
                ivAlignLeft.setImageResource(R.drawable.text_left_align_selector);
                ivAlignCenter.setImageResource(R.mipmap.text_center_align_pressed);
                ivAlignRight.setImageResource(R.drawable.text_right_align_selector);
                break;
            case 2:
                ivAlignLeft.setImageResource(R.drawable.text_left_align_selector);
                ivAlignCenter.setImageResource(R.drawable.text_center_align_selector);
                ivAlignRight.setImageResource(R.mipmap.text_right_align_pressed);
                break;
            default:break;
        }
    }

    private void initData() {

    }
}
