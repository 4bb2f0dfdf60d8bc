// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
