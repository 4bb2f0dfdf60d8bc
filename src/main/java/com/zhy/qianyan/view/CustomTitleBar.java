/*
 * Two custom image views and a title bar. CustomTitleBar inflates a fixed layout into itself and
 * exposes setters that change the title, subtitle, back, menu and setting areas. Its three
 * clickable areas report to a single listener through onClick. MsgThumbImageView clips its image
 * to the shape of an optional mask drawable. RoundCornerImageView clips its drawing to a rounded
 * rectangle, and any of the four corners can be left square.
 */
package com.zhy.qianyan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;

/**
 * 自定义titleBar
 */

public class CustomTitleBar extends LinearLayout implements View.OnClickListener {

    private View llBack, llMenu, llSetting;
    private TextView tvBack, tvMenu, tvTitle, tvSubtitle;
    private ImageView ivBack, ivMenu, ivTitle, ivSetting;
    private LinearLayout mRlyBackground;
    private OnCustomTitleBarClickListener mOnCustomTitleBarClickListener;

    /**
     * Only XML-style constructors exist, so the bar is built from a layout or with an
     * AttributeSet; both paths end in init, which must run before any setter because every view
     * field is filled there.
     */
    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * Inflates the layout with this bar as the root, so the children become part of the bar. It
     * then looks up every child by id and routes clicks from the back, menu and setting containers
     * to onClick.
     */
    private void init(Context context){
        View view = inflate(context, R.layout.custom_title_bar, this);
        llBack = view.findViewById(R.id.llBack);
        ivBack = view.findViewById(R.id.btn_back);
        tvBack = view.findViewById(R.id.tvBack);
        llMenu = view.findViewById(R.id.llMenu);
        llSetting = view.findViewById(R.id.llSetting);
        tvMenu = view.findViewById(R.id.tvMenu);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubtitle = view.findViewById(R.id.tvSubtitle);
        ivTitle = view.findViewById(R.id.title_img);
        ivSetting = view.findViewById(R.id.ivSetting);
        ivMenu = view.findViewById(R.id.ivMenu);
        mRlyBackground = view.findViewById(R.id.titleBar_parent);
        llBack.setOnClickListener(this);
        llMenu.setOnClickListener(this);
        llSetting.setOnClickListener(this);
    }

    /**
     * 显示、隐藏Menu
     * @param isShow
     */
    public void setMenu(boolean isShow) {
        if (isShow) {
            llMenu.setVisibility(View.VISIBLE);
        } else {
            llMenu.setVisibility(View.GONE);
        }
    }

    public void setSetting(boolean isShow) {
        if (isShow) {
            llSetting.setVisibility(View.VISIBLE);
        } else {
            llSetting.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Menu字体大小
     * @param sp
     */
    public void setMenuTextSize(float sp) {
        tvMenu.setTextSize(sp);
    }

    public void setBackTextSize(float sp) {
        tvBack.setTextSize(sp);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
    }

    public void setTitle(boolean isShow) {
        if (isShow) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Calling this always makes the subtitle visible, even for an empty or null string; nothing
     * here hides it again.
     */
    public void setSubtitle(String subTitle) {
        tvSubtitle.setVisibility(View.VISIBLE);
        tvSubtitle.setText(subTitle);
    }

    public void setTitleImg(String url) {
        ivTitle.setVisibility(VISIBLE);
        GlideImageLoader.INSTANCE.loadImage(ivTitle, url, false);
    }

    public void setTitleBold(boolean isBold) {
        tvTitle.getPaint().setFakeBoldText(isBold);
    }

    /**
     * 设置标题栏
     * @param resId
     */
    public void setTitle(int resId) {
        tvTitle.setText(resId);
        tvTitle.setGravity(Gravity.CENTER);
    }

    /**
     * setTitleColor(“#ffffff”);
     * setTitleColor(0xffffffff);
     * setTitleColor(resource.getColor(R.color.color_titlebar_white));
     *
     * @param color 错误的用法，将会出现字体消失的问题
     *              yeCustomTitleBar.setTitleColor("0xffffffff");
     */
    public void setTitleColor(String color) {
        tvTitle.setTextColor(Color.parseColor(color));
    }

    /**
     * setTitleColor(resource.getColor(R.color.color_titlebar_white));
     *
     * @param color
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public String getTitleName() {
        return tvTitle.getText().toString();
    }

    //设置menu 图片
    public void setMenuImg(int resId) {
        ivMenu.setImageResource(resId);
        ivMenu.setVisibility(View.VISIBLE);
    }

    //设置setting 图片
    public void setSettingImg(int resId) {
        ivSetting.setImageResource(resId);
        ivSetting.setVisibility(View.VISIBLE);
    }

    public void setBackName(String back) {
        tvBack.setText(back);
        tvBack.setVisibility(View.VISIBLE);
    }

    /**
     * A zero id is treated as "no text" and ignored, which leaves the back label and its
     * visibility unchanged.
     */
    public void setBackName(int backRid) {
        if (backRid != 0) {
            tvBack.setText(backRid);
            tvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置TitleBar 背景颜色
     *
     * @param color
     */
    public void setTitleBarBackgroundColor(int color) {
        mRlyBackground.setBackgroundColor(color);
    }

    /**
     * Null or empty names are ignored, so the previous text stays; unlike the id overload, gravity
     * is not changed.
     */
    public void setMenuName(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvMenu.setText(name);
        }
    }

    public void setMenuName(int resourceId) {
        if (resourceId != 0) {
            tvMenu.setText(resourceId);
            tvMenu.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 设置Menu字体颜色
     *
     * @param color
     */
    public void setMenuNameColor(String color) {
        tvMenu.setTextColor(Color.parseColor(color));
    }

    /**
     * The argument is a color resource id that ContextCompat resolves, so passing a raw ARGB value
     * here is not equivalent to setTitleColor(int).
     */
    public void setMenuNameColor(int color) {
        tvMenu.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    /**
     * 设置Menu是否可用
     * @param enable
     */
    public void setMenuEable(boolean enable){
        llMenu.setEnabled(enable);
    }

    //get menuTextView Value
    public String getMenuName() {
        return tvMenu.getText().toString();
    }

    public void hideBackImage() {
        ivBack.setVisibility(View.GONE);
    }

    public void setBackImage(int resId) {
        ivBack.setImageResource(resId);
    }

    /**
     * 隐藏或者显示menu按钮
     *
     * @param isShow
     */
    public void showMenuButton(boolean isShow) {
        if (isShow) {
            llMenu.setVisibility(View.VISIBLE);
        } else {
            llMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
     * drawable's intrinsic size first. A null drawable leaves the current drawables in place, but
     * the padding is applied either way.
     */
    public void setMenuTextViewDrawableRight(Drawable drawable, int drawablePadding) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvMenu.setCompoundDrawables(null, null, drawable, null);
        }
        tvMenu.setCompoundDrawablePadding(drawablePadding);
    }

    public View getMenuView() {
        return llMenu;
    }

    public void setOnTitleBarClickListener(OnCustomTitleBarClickListener onCustomTitleBarClickListener) {
        this.mOnCustomTitleBarClickListener = onCustomTitleBarClickListener;
    }

    @Override
    public void onClick(View v) {
        if (PhoneUtils.isFastClick()) {
            return;
        }
        if (mOnCustomTitleBarClickListener == null) {
            return;
        }
        int id = v.getId();
        if (R.id.llBack == id) {
            mOnCustomTitleBarClickListener.onBackClicked(v);
        } else if (R.id.llMenu == id) {
            mOnCustomTitleBarClickListener.onMenuClicked(v);
        } else if (R.id.llSetting == id) {
            mOnCustomTitleBarClickListener.onSettingClicked(v);
        }
    }

    /**
     * 按钮点击事件回调
     */
    public interface OnCustomTitleBarClickListener {
        void onBackClicked(View v);

        void onMenuClicked(View v);

        void onSettingClicked(View v);
    }

}
