/*
 * Holds one object in value. The single-argument constructor stores it as given, and the
 * six-layout constructor stores only its third argument.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WrapperHolder {
    public final Object value;

    public WrapperHolder(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6) {
        this.value = constraintLayout3;
    }

    public WrapperHolder(Object wrappedItem) {
        this.value = wrappedItem;
    }
}
