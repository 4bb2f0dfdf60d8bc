package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonTextButtonBinding {

    public final Button primaryButton;

    public final TextView label;

    public final Button secondaryButton;

    public ButtonTextButtonBinding(ConstraintLayout root, Button primaryButton, TextView label, Button secondaryButton) {
        this.primaryButton = primaryButton;
        this.label = label;
        this.secondaryButton = secondaryButton;
    }
}
