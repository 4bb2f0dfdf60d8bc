package com.zhy.qianyan.view.reactview;

import android.text.style.ForegroundColorSpan;

/**
 * A mention in the text input: its text in the mention colour, and in the text handed to JS the
 * mention's markup, {at id=ID,name=NAME}, which the native screens read back (formatAit).
 */
class TextColorSpan extends ForegroundColorSpan {
    private final User user;

    TextColorSpan(int color, User user) {
        super(color);
        this.user = user;
    }

    @Override
    public String toString() {
        return "{at id=" + user.id + ",name=" + user.name + "}";
    }
}
