/*
 * Keeps a label and an action button passed in by the caller; the LinearLayout root argument is
 * not stored.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.qianyan.view.ActionButton;

public final class TextActionBinding {

    public final TextView label;

    public final ActionButton action;

    public TextActionBinding(LinearLayout rootView, TextView textView, ActionButton actionButton) {
        this.label = textView;
        this.action = actionButton;
    }
}
