package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of activity_scrap_edit.
 */
public final class ActivityScrapEditBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout animPanel;

  @NonNull
  public final FrameLayout textPanel;

  @NonNull
  public final View toolbarFour;

  @NonNull
  public final View toolbarOne;

  @NonNull
  public final View toolbarThree;

  @NonNull
  public final View toolbarTwo;

  public ActivityScrapEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout animPanel, @NonNull FrameLayout textPanel, @NonNull View toolbarFour, @NonNull View toolbarOne, @NonNull View toolbarThree, @NonNull View toolbarTwo) {
    this.root = root;
    this.animPanel = animPanel;
    this.textPanel = textPanel;
    this.toolbarFour = toolbarFour;
    this.toolbarOne = toolbarOne;
    this.toolbarThree = toolbarThree;
    this.toolbarTwo = toolbarTwo;
  }

  @NonNull
  public static ActivityScrapEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrapEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scrap_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrapEditBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.anim_panel;
      FrameLayout animPanel = ViewBindings.findChildViewById(root, id);
      if (animPanel == null) {
        break missingId;
      }

      id = R.id.text_panel;
      FrameLayout textPanel = ViewBindings.findChildViewById(root, id);
      if (textPanel == null) {
        break missingId;
      }

      id = R.id.toolbar_four;
      View toolbarFour = ViewBindings.findChildViewById(root, id);
      if (toolbarFour == null) {
        break missingId;
      }

      id = R.id.toolbar_one;
      View toolbarOne = ViewBindings.findChildViewById(root, id);
      if (toolbarOne == null) {
        break missingId;
      }

      id = R.id.toolbar_three;
      View toolbarThree = ViewBindings.findChildViewById(root, id);
      if (toolbarThree == null) {
        break missingId;
      }

      id = R.id.toolbar_two;
      View toolbarTwo = ViewBindings.findChildViewById(root, id);
      if (toolbarTwo == null) {
        break missingId;
      }

      return new ActivityScrapEditBinding((LinearLayout) root, animPanel, textPanel, toolbarFour, toolbarOne, toolbarThree, toolbarTwo);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
