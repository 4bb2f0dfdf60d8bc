// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// The theme's default text colours, which a text input shows until JS sets its own.
package com.facebook.react.views.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class DefaultStyleValuesUtil {
    public static ColorStateList getDefaultTextColor(Context context) {
        return themeColor(context, android.R.attr.textColor);
    }

    public static ColorStateList getDefaultTextColorHint(Context context) {
        return themeColor(context, android.R.attr.textColorHint);
    }

    private static ColorStateList themeColor(Context context, int attr) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColorStateList(0);
        } finally {
            values.recycle();
        }
    }
}
