package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRootBinding {

    public final ConstraintLayout root;

    public SingleRootBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4) {
        this.root = constraintLayout;
    }
}
