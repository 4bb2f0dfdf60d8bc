/*
 * Both actions go through the input method service: opening focuses the view and asks for an
 * implicit show, closing hides by the view's window token, and hideInputMethod feeds the
 * activity's focused view into closeKeyboard.
 */
package com.zhy.qianyan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for a view.
 */
public class KeyBoardUtils {

    public static void openKeyboard(Context context, View view) {
        // The input method shows only for the focused view, so focus is taken first.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Context context, View view) {
        // An activity with no focused view passes null here, and then there is nothing to close.
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Closes the keyboard of the activity's focused view. */
    public static void hideInputMethod(Activity activity) {
        closeKeyboard(activity, activity.getCurrentFocus());
    }
}
