/*
 * Holds a root view with title and subtitle texts, filled by one of two constructors that take
 * different argument sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderTextBinding {

    /**
     * Typed View so that it can hold either the layout or an edit text, depending on the
     * constructor used.
     */
    public final View root;

    public final TextView title;

    public final TextView subtitle;

    public HeaderTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.title = textView;
        this.subtitle = textView2;
    }

    /**
     * In this form, root is the first edit text, subtitle is the second, title is the text view,
     * and the layout argument is not stored.
     */
    public HeaderTextBinding(ConstraintLayout constraintLayout, EditText editText, EditText editText2, TextView textView) {
        this.root = editText;
        this.title = textView;
        this.subtitle = editText2;
    }
}
