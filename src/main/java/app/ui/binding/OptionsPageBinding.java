package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;

/**
 * A screen with three check boxes, an action button, progress bar, hint view, title bar and a
 * Group.
 */
public final class OptionsPageBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final Group group;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final CheckBox thirdCheckBox;

  /**
   * The three CheckBox arguments share a type, so passing them out of order still compiles but
   * binds first, second and third to the wrong views.
   */
  public OptionsPageBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull HintView hintView, @NonNull ProgressBar progressBar,
      @NonNull Button actionButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull CheckBox thirdCheckBox,
      @NonNull CommonTitleBar titleBar) {
    this.group = group;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.titleBar = titleBar;
  }
}
