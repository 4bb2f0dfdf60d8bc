/*
 * Binds a page layout that has a title bar, a hint view, a progress bar, an action button, three
 * check boxes and a ConstraintLayout Group. The one-argument inflate delegates to the
 * three-argument one with no parent, which inflates, optionally attaches, and passes the root to
 * bind. bind looks up all eight children in a fixed order and throws a NullPointerException naming
 * the first one absent.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class OptionsPageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox firstCheckBox;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
   * references together.
   */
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

  public OptionsPageBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull HintView hintView, @NonNull ProgressBar progressBar,
      @NonNull Button actionButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull CheckBox thirdCheckBox,
      @NonNull CommonTitleBar titleBar) {
    this.root = rootView;
    this.group = group;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.titleBar = titleBar;
  }


  @NonNull
  public static OptionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params, and attachToParent false keeps
    // addView from being called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_page, parent, false);
    // Inflating with attachToRoot false keeps the returned view as the new root rather than
    // parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsPageBinding bind(@NonNull View root) {
    int id;
    // Each lookup sets id before searching, so a break carries the failed id out; for example, if
    // the group, hint view and progress bar are found but the action button is not, the message
    // names the action button's id.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(root, id);
      if (group == null) {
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

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(root, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(root, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.third_check_box;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(root, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the three check boxes are told
      // apart only by their position in this argument list.
      return new OptionsPageBinding((ConstraintLayout) root, group, hintView, progressBar, actionButton, firstCheckBox, secondCheckBox, thirdCheckBox, titleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
