/*
 * Wraps a PopupWindow configured through PopupWindowBuilder. create() copies the builder's
 * settings into a new focusable window with a transparent background. showAsDropDown sets the host
 * window's alpha to 0.5 when dimming is enabled and to 1 otherwise. The window's own dismiss hook
 * sets alpha back to 1 before the caller's listener runs, so the screen brightens however the
 * pop-up closes. Dimming only works when the context is an Activity.
 */
package com.zhy.qianyan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up menu built by PopupWindowBuilder: its view and size, whether a touch outside closes it,
 * and whether the screen behind it darkens while it shows.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final Context context;
    private final boolean backgroundDark;
    private final PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        onDismissListener = builder.onDismissListener;
        // The last argument makes the pop-up focusable, so it takes key input while it shows.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Colour 0 is fully transparent, so only the content view is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Runs on every dismissal, whether through dissmiss() or a touch outside, so the dim is
        // never left behind.
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // With dimming off this still sets alpha to 1, which clears any dim left by another
        // window.
        setBackgroundAlpha(backgroundDark ? 0.5f : 1f);
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Alpha applies to the whole activity window, e.g. 0.5 shows it half transparent; other
     * contexts are left unchanged.
     */
    private void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * If size() is never called, the pop-up wraps its content.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        private boolean backgroundDark;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new window from the builder's current values, so one builder can
         * produce several pop-ups.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
