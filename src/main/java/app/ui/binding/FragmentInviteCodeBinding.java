/*
 * Binds fragment_invite_code's LinearLayout root to seven children: action and option texts, a
 * back button, the invite code EditText and its frame, an option layer and the status bar. Two
 * inflate overloads create the layout, the shorter one with no parent. Both pass the root to bind,
 * which looks up the seven ids in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of fragment_invite_code.
 */
public final class FragmentInviteCodeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final FrameLayout inviteCodeLayout;

  /**
   * Typed View, as is statusBar, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View optionLayer;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final View statusBar;

  public FragmentInviteCodeBinding(@NonNull LinearLayout root, @NonNull TextView actionText, @NonNull TextView backButton, @NonNull EditText inviteCodeInput, @NonNull FrameLayout inviteCodeLayout, @NonNull View optionLayer, @NonNull TextView optionText, @NonNull View statusBar) {
    this.root = root;
    this.actionText = actionText;
    this.backButton = backButton;
    this.inviteCodeInput = inviteCodeInput;
    this.inviteCodeLayout = inviteCodeLayout;
    this.optionLayer = optionLayer;
    this.optionText = optionText;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached during inflation; when attachToParent is true the addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteCodeBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(root, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      // invite_code_input is looked up after the two text views, so its absence is reported only
      // when both of those exist.
      id = R.id.invite_code_input;
      EditText inviteCodeInput = ViewBindings.findChildViewById(root, id);
      if (inviteCodeInput == null) {
        break missingId;
      }

      id = R.id.invite_code_layout;
      FrameLayout inviteCodeLayout = ViewBindings.findChildViewById(root, id);
      if (inviteCodeLayout == null) {
        break missingId;
      }

      id = R.id.option_layer;
      View optionLayer = ViewBindings.findChildViewById(root, id);
      if (optionLayer == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(root, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(root, id);
      if (statusBar == null) {
        break missingId;
      }

      // All seven were found; the cast requires root to be a LinearLayout.
      return new FragmentInviteCodeBinding((LinearLayout) root, actionText, backButton, inviteCodeInput, inviteCodeLayout, optionLayer, optionText, statusBar);
    }
    // Converts the id left by the failing check into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
