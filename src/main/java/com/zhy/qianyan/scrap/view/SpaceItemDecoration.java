/*
 * Gives each RecyclerView item the same spacing on all four sides, converted from dp by
 * DensityUtils.dp2px at construction. When topNoSpace is set, the first items lose their top
 * offset: three items when hasRefresh is true, and two when it is false.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.signing.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private boolean topNoSpace = false;  // 第一行顶部无间距 默认为false

    /**
     * Every constructor overwrites this with a converted value; the one-argument constructor
     * passes 4 dp.
     */
    private int ver_space = 4;

    private boolean hasRefresh = true;  // 默认为true

    public SpaceItemDecoration(Context context) {
        this(context, 4);
    }

    public SpaceItemDecoration(Context context, float ver_space) {
        this.ver_space = DensityUtils.dp2px(context, ver_space);
    }

    public SpaceItemDecoration(Context context, float ver_space, boolean topNoSpace) {
        this.topNoSpace = topNoSpace;
        this.ver_space = DensityUtils.dp2px(context, ver_space);
    }

    public SpaceItemDecoration(Context context, float ver_space, boolean topNoSpace, boolean hasRefresh) {
        this.topNoSpace = topNoSpace;
        this.hasRefresh = hasRefresh;
        this.ver_space = DensityUtils.dp2px(context, ver_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so the gap between two items is twice
        // ver_space, e.g. 8 dp for 4 dp spacing.
        outRect.set(ver_space, ver_space, ver_space, ver_space);
        if (topNoSpace) {
            if (hasRefresh) {
                // Adapter positions 0 to 2 get no top offset. A view with no adapter position
                // (NO_POSITION, -1) keeps the full spacing.
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1
                        || parent.getChildAdapterPosition(view) == 2) {
                    outRect.set(ver_space, 0, ver_space, ver_space);
                }//前三个item去掉顶部间距
            } else {
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                    outRect.set(ver_space, 0, ver_space, ver_space);
                }//前两个item去掉顶部间距
            }
        }
    }
}
