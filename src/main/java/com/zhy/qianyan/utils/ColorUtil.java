package com.zhy.qianyan.utils;

import android.animation.ArgbEvaluator;
import android.graphics.Color;

/**
 * Colours of the React Native version's views: a colour's text, and the blend between two.
 */
public class ColorUtil {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** The colour at fraction (0 to 1) of the way from start to end. */
    public static int eval(float fraction, int startColor, int endColor) {
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }
}
