/*
 * Resolves the six named children of a user_recommend_dialog tree into final fields. inflate
 * creates the tree, attaches it to the parent only when asked, and passes its root to bind. bind
 * looks the ids up in a fixed order and throws a NullPointerException naming the first one
 * missing, so an instance exists only when all six are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;

/**
 * The views of user_recommend_dialog.
 */
public final class UserRecommendDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final TextView selectAllText;

  /**
   * pager is a ViewPager2 and indicator a plain View; cancelText, confirmButton and selectAllText
   * are all TextView, so swapping them compiles but binds the wrong views.
   */
  public UserRecommendDialogBinding(@NonNull LinearLayout root, @NonNull TextView cancelText, @NonNull TextView confirmButton, @NonNull View indicator, @NonNull ViewPager2 pager, @NonNull ImageView selectAllIcon, @NonNull TextView selectAllText) {
    this.root = root;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
    this.indicator = indicator;
    this.pager = pager;
    this.selectAllIcon = selectAllIcon;
    this.selectAllText = selectAllText;
  }

  @NonNull
  public static UserRecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters while the addView below
    // does the attaching, which throws NullPointerException on a null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRecommendDialogBinding bind(@NonNull View root) {
    int id;
    // The ids here are camelCase, such as R.id.cancelText, and each is stored in id before its
    // lookup so that a break reports it; findChildViewById searches below root only.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(root, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.selectAllIcon;
      ImageView selectAllIcon = ViewBindings.findChildViewById(root, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(root, id);
      if (selectAllText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when root is not a LinearLayout.
      return new UserRecommendDialogBinding((LinearLayout) root, cancelText, confirmButton, indicator, pager, selectAllIcon, selectAllText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
