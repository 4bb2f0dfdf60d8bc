/*
 * Keeps five of the views a caller passes in: a check box, two buttons, a frame and a label;
 * nothing here inflates or finds views.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckBoxFrameBinding {

    public final CheckBox checkBox;

    public final Button primaryButton;

    public final FrameLayout frame;

    public final TextView label;

    public final Button secondaryButton;

    /**
     * Only checkBox, button2, frameLayout, textView and button3 are stored; the other arguments
     * are taken but not kept.
     */
    public CheckBoxFrameBinding(ConstraintLayout rootView, CheckBox checkBox, LinearLayout linearLayout, ImageView imageView, Button button, Button button2, FrameLayout frameLayout, TextView textView, Button button3, LinearLayout linearLayout2) {
        this.checkBox = checkBox;
        this.primaryButton = button2;
        this.frame = frameLayout;
        this.label = textView;
        this.secondaryButton = button3;
    }
}
