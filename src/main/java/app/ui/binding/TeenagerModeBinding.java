/*
 * Collects the views of teenager_mode, passed in by its caller, into final fields, and also
 * exposes some of them under second names. avatarImage and nicknameText refer to the same objects
 * as avatarView and titleView, so a change made through either name shows through the other.
 * signText alone is found by id in root at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;

/**
 * The views of teenager_mode, bound by its caller.
 */
public final class TeenagerModeBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final TextView tabHomeView;

  @NonNull
  public final TextView tabNameView;

  @NonNull
  public final TextView toggleView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView menuItemView;

  @NonNull
  public final Group defaultDiaryGroup;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView signText;

  /**
   * The constructor takes eleven views; the three extra fields are derived from these or from the
   * lookup below, so callers never supply them.
   */
  public TeenagerModeBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarView, @NonNull TextView tabHomeView, @NonNull TextView tabNameView, @NonNull TextView toggleView, @NonNull View statusBarView, @NonNull ImageView menuItemView, @NonNull Group defaultDiaryGroup, @NonNull TextView titleView, @NonNull ViewPager viewPager, @NonNull ImageButton menuButton) {
    this.root = root;
    this.avatarView = avatarView;
    this.tabHomeView = tabHomeView;
    this.tabNameView = tabNameView;
    this.toggleView = toggleView;
    this.statusBarView = statusBarView;
    this.menuItemView = menuItemView;
    this.defaultDiaryGroup = defaultDiaryGroup;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.menuButton = menuButton;
    // the same views under the names that its Java reader uses
    this.avatarImage = avatarView;
    this.nicknameText = titleView;
    // a view that another caller names, looked up in the same layout
    this.signText = root.findViewById(R.id.sign_text);
  }
}
