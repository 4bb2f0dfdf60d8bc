/*
 * Holds the ConstraintLayout root of dialog_user_profile and its views. The constructor takes ten
 * views but fills twelve fields: one extra field is found by ID under root, and one repeats a
 * passed view under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonListUserDescView;

/**
 * The views of dialog_user_profile, bound by its caller.
 */
public final class DialogUserProfileBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView focusIcon;

  @NonNull
  public final LinearLayout focusLayout;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View line;

  @NonNull
  public final Button privateChatButton;

  @NonNull
  public final TextView roleAction;

  @NonNull
  public final Button toolsButton;

  @NonNull
  public final CommonListUserDescView userDesc;

  /**
   * Not a constructor argument; the constructor fills it by calling findViewById on root with
   * R.id.gift_num_view, which searches root and its descendants.
   */
  @NonNull
  public final TextView giftNumView;

  /**
   * The same CommonListUserDescView as userDesc, not a second view.
   */
  @NonNull
  public final CommonListUserDescView userDescView;

  /**
   * Ten positional parameters, with two Buttons and three TextViews among them, so a swap of
   * same-typed arguments compiles yet binds the wrong view.
   */
  public DialogUserProfileBinding(@NonNull ConstraintLayout root, @NonNull ImageView focusIcon, @NonNull LinearLayout focusLayout, @NonNull TextView focusText, @NonNull TextView hintText, @NonNull View line, @NonNull Button privateChatButton, @NonNull TextView roleAction, @NonNull Button toolsButton, @NonNull CommonListUserDescView userDesc) {
    this.root = root;
    this.focusIcon = focusIcon;
    this.focusLayout = focusLayout;
    this.focusText = focusText;
    this.hintText = hintText;
    this.line = line;
    this.privateChatButton = privateChatButton;
    this.roleAction = roleAction;
    this.toolsButton = toolsButton;
    this.userDesc = userDesc;
    // the same view under the name that its Java reader uses
    this.giftNumView = root.findViewById(R.id.gift_num_view);
    this.userDescView = userDesc;
  }
}
