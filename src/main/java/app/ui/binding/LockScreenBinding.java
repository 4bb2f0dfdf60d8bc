package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup;

/**
 * Generic View fields let both constructors fit. titleBar is an image in the first constructor and
 * a common title bar in the second.
 */
public final class LockScreenBinding {
  public final View firstView;

  public final View secondView;

  public final View lockView;

  public final View titleBar;

  public LockScreenBinding(@NonNull ShapeableImageView loginNormal,
      @NonNull View loginNormalEffect, @NonNull ImageView lollipop, @NonNull ImageView readImage) {
    this.firstView = loginNormal;
    this.secondView = loginNormalEffect;
    this.lockView = lollipop;
    this.titleBar = readImage;
  }

  /**
   * firstView and secondView are the normal and immediate login texts, and lockView is the lock
   * screen group.
   */
  public LockScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView normalLogin,
      @NonNull TextView immediateLogin, @NonNull LockScreenViewGroup lockView,
      @NonNull CommonTitleBar readGroup) {
    this.firstView = normalLogin;
    this.secondView = immediateLogin;
    this.lockView = lockView;
    this.titleBar = readGroup;
  }

  @NonNull
  public View getRoot() {
    return firstView;
  }

}
