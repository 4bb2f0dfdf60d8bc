package com.zhy.qianyan.shanyan;

import android.content.Context;

/**
 * Sizes of the one-click login page's views.
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
