/*
 * Holds an outer root layout, an inner content layout and a section header, all supplied by the
 * caller; root and content are separate ConstraintLayouts.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.SectionHeaderView;

public final class TwoRootSectionBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout content;

    public final SectionHeaderView header;

    public TwoRootSectionBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, SectionHeaderView sectionHeaderView) {
        this.root = rootView;
        this.content = constraintLayout;
        this.header = sectionHeaderView;
    }
}
