package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.SectionHeaderView;

/**
 * Holds a section layout's root, header, hint and progress bar. All four references are set once
 * in the constructor and marked non-null.
 */
public final class ProgressSectionBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SectionHeaderView sectionHeader;

    @NonNull
    public final HintView hintView;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressSectionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull SectionHeaderView sectionHeader,
        @NonNull HintView hintView,
        @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
        this.hintView = hintView;
        this.progressBar = progressBar;
    }
}
