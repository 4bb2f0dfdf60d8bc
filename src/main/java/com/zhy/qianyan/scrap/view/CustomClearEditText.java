/*
 * Adds the platform's clear icon as the right compound drawable and listens to its own text
 * changes to show the icon only while the text is non-empty. A touch released over the icon's
 * strip empties the text, and that change, through the watcher, hides the icon again.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear button at its end: the button shows while there is text, and a tap on it
 * empties the input.
 */
public class CustomClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearDrawable;

    public CustomClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the drawable's existing bounds, so without them the icon would
        // have zero size and not show.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The drawable must already exist here, because the watcher and showClear both use it.
        addTextChangedListener(this);
        showClear(length() > 0);
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; the other three are passed back unchanged, so drawables
        // set in XML survive.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is every x from the icon's left edge to the view's right edge. Example:
        // width 600, right padding 20, icon 48 wide, so an ACTION_UP at x ≥ 532 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Consuming the event keeps the EditText from moving the cursor or opening the
            // keyboard for this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
