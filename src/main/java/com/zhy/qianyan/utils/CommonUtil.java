/*
 * Builds SpannableString copies of tip text in which one fixed character range is coloured
 * #966dff, made bold and enlarged; the two methods differ only in that range and in the size
 * factor.
 */
package com.zhy.qianyan.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class CommonUtil {

    public static SpannableString getImTipStyleSpannable(CharSequence s) {
        SpannableString ss = new SpannableString(s);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        // The range 0 to 2 styles the first two characters, e.g. in "OK, done" only "OK"; setSpan
        // throws IndexOutOfBoundsException if s is shorter than two characters.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#966dff")), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(styleSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(sizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }
    public static SpannableString getReportTipStyleSpannable(CharSequence s) {
        SpannableString ss = new SpannableString(s);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
        // The end index is exclusive, so characters 3 and 4 are styled, e.g. "abcdefg" gets "de"
        // at 1.1 times size; s must be at least five characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#966dff")), 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(styleSpan, 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(sizeSpan, 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }
}
