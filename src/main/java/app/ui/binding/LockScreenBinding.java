/*
 * Holds a root and four views for a lock screen, set through one of two constructors: one makes a
 * single image both the root and the first view, the other takes a ConstraintLayout root with two
 * texts, a lock view group and a title bar. inflate builds set_gesture_unlock, finds hint_text,
 * tips, lock_view and title_bar in that order, and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup;

public final class LockScreenBinding {
  public final View firstView;

  public final View secondView;

  public final View lockView;

  public final View titleBar;

  @NonNull
  public final View root;

  /**
   * root and firstView are the same image view in this form; the remaining three arguments fill
   * secondView, lockView and titleBar in order.
   */
  public LockScreenBinding(@NonNull ShapeableImageView loginNormal,
      @NonNull View loginNormalEffect, @NonNull ImageView lollipop, @NonNull ImageView readImage) {
    this.root = loginNormal;
    this.firstView = loginNormal;
    this.secondView = loginNormalEffect;
    this.lockView = lollipop;
    this.titleBar = readImage;
  }

  public LockScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView normalLogin,
      @NonNull TextView immediateLogin, @NonNull LockScreenViewGroup lockView,
      @NonNull CommonTitleBar readGroup) {
    this.root = rootView;
    this.firstView = normalLogin;
    this.secondView = immediateLogin;
    this.lockView = lockView;
    this.titleBar = readGroup;
  }

  /**
   * The gesture password setting page (set_gesture_unlock), bound through the second constructor.
   */
  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the root's own layout_ attributes produce no layout params;
    // the caller must attach root wherever it is shown.
    View root = inflater.inflate(R.layout.set_gesture_unlock, null, false);
    int id;
    missingId: {
      // id tracks the lookup in progress, so a missing tips view, for example, is reported by its
      // own name even though hint_text was found.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(root, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(root, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.lock_view;
      LockScreenViewGroup lockView = ViewBindings.findChildViewById(root, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // hint_text and tips fill firstView and secondView, so callers reach the hint text through
      // firstView; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new LockScreenBinding((ConstraintLayout) root, hintText, tips, lockView, titleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
