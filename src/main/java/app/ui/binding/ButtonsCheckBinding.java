/*
 * Holds two buttons, a check box and an image from one constraint layout. The constructor receives
 * the layout but stores only the four child views, in the order passed.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonsCheckBinding {

    public final Button positiveButton;

    public final Button negativeButton;

    public final CheckBox checkBox;

    public final ImageView image;

    public ButtonsCheckBinding(ConstraintLayout constraintLayout, Button button, Button button2, CheckBox checkBox, ImageView imageView) {
        this.positiveButton = button;
        this.negativeButton = button2;
        this.checkBox = checkBox;
        this.image = imageView;
    }
}
