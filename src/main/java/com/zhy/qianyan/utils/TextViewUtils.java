package com.zhy.qianyan.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * The layout that a TextView's text takes at a given width, with the view's own paint, spacing
 * and padding, as the view would lay it out.
 */
public class TextViewUtils {

    @TargetApi(Build.VERSION_CODES.M)
    public static StaticLayout getStaticLayout23(TextView textView, int width) {
        CharSequence text = textView.getText();
        return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .build();
    }

    @SuppressWarnings("deprecation")
    public static StaticLayout getStaticLayout(TextView textView, int width) {
        return new StaticLayout(textView.getText(), textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
    }
}
