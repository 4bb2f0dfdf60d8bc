/*
 * Gives the layout its own GradientDrawable as background, with corners rounded to 8 dp at
 * construction. The two setters change the fill and the outline on that same drawable, so each
 * keeps the other's setting.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zhy.qianyan.utils.ColorUtil;

/**
 * A container with rounded corners whose fill colour ("#RRGGBB") and outline colour (a colour
 * resource) can be changed.
 */
public class CustomCornerView extends RelativeLayout {

    private final GradientDrawable background = new GradientDrawable();

    public CustomCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels: at density 2 the radius is 16 px.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setFillColor(String color) {
        background.setColor(ColorUtil.parseColor(color));
    }

    public void setStrokeColor(int colorRes) {
        // The outline is one dp wide, cut to whole pixels: 2 px at density 2, 1 px at density 1.5.
        background.setStroke((int) getResources().getDisplayMetrics().density, ContextCompat.getColor(getContext(), colorRes));
    }
}
