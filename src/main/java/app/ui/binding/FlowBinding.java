/*
 * Pairs a constraint layout root with a Flow helper inside it, both stored as passed.
 */
package app.ui.binding;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FlowBinding {

    public final ConstraintLayout root;

    public final Flow flow;

    public FlowBinding(ConstraintLayout constraintLayout, Flow flow) {
        this.root = constraintLayout;
        this.flow = flow;
    }
}
