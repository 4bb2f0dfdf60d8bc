/*
 * Inflates the progress_section layout and binds its section header, hint view and progress bar.
 * inflate always routes through bind, which checks the three children in that order and throws a
 * NullPointerException naming the first that is missing.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.SectionHeaderView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; the inflated root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.progress_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressSectionBinding bind(@NonNull View root) {
    int id;
    // Each step sets id before looking it up, so the labeled break carries the missing view's id;
    // e.g. a layout lacking only progress_bar fails with progress_bar after the header and hint
    // were found.
    missingId: {
      id = R.id.section_header;
      SectionHeaderView sectionHeader = ViewBindings.findChildViewById(root, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // All three are found; the root must be a ConstraintLayout for this cast to pass.
      return new ProgressSectionBinding((ConstraintLayout) root, sectionHeader, hintView, progressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
