/*
 * Holds the views of the group chat detail screen under a ConstraintLayout root. It has no inflate
 * or bind, so the caller finds the views and passes them to the constructor. Besides storing each
 * one, the constructor gives three of them a second name, so the list, hint view and progress bar
 * can each be reached by either field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.SectionHeaderView;

/**
 * The views of activity_group_chat_detail, bound by its caller.
 */
public final class GroupChatDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout baseInfoLayout;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout ownerLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView manageText;

  @NonNull
  public final SectionHeaderView sectionHeader;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final View contentView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View loadingView;

  /**
   * Fifteen parameters, five of them ConstraintLayouts and three TextViews, so a swapped argument
   * still compiles; the caller must pass them in exactly this order.
   */
  public GroupChatDetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout baseInfoLayout, @NonNull HintView hintView, @NonNull Button actionButton, @NonNull FrameLayout ownerLayout, @NonNull ConstraintLayout nameLayout, @NonNull TextView nameText, @NonNull ConstraintLayout optionLayout, @NonNull TextView optionText, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView manageText, @NonNull SectionHeaderView sectionHeader, @NonNull ConstraintLayout topLayout, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.baseInfoLayout = baseInfoLayout;
    this.hintView = hintView;
    this.actionButton = actionButton;
    this.ownerLayout = ownerLayout;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.manageText = manageText;
    this.sectionHeader = sectionHeader;
    this.topLayout = topLayout;
    this.titleBar = titleBar;
    // the views that showLoadingState hides, under the names that the result handler shows them by
    this.contentView = recyclerView;
    this.errorView = hintView;
    this.loadingView = progressBar;
  }
}
