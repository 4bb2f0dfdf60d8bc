package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of activity_teenager_mode_mine.
 */
public final class ActivityTeenagerModeMineBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout accountLayout;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View avatarView;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  public ActivityTeenagerModeMineBinding(@NonNull LinearLayout root, @NonNull FrameLayout accountLayout, @NonNull TextView actionButton, @NonNull View avatarView, @NonNull View cardBackground, @NonNull TextView explainText, @NonNull TextView loginHint, @NonNull FrameLayout loginLayout, @NonNull TextView nicknameText, @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.root = root;
    this.accountLayout = accountLayout;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.cardBackground = cardBackground;
    this.explainText = explainText;
    this.loginHint = loginHint;
    this.loginLayout = loginLayout;
    this.nicknameText = nicknameText;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @NonNull
  public static ActivityTeenagerModeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerModeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenager_mode_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerModeMineBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.account_layout;
      FrameLayout accountLayout = ViewBindings.findChildViewById(root, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      View avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.card_background;
      View cardBackground = ViewBindings.findChildViewById(root, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.explain_text;
      TextView explainText = ViewBindings.findChildViewById(root, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = ViewBindings.findChildViewById(root, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_layout;
      FrameLayout loginLayout = ViewBindings.findChildViewById(root, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(root, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(root, id);
      if (progressText == null) {
        break missingId;
      }

      return new ActivityTeenagerModeMineBinding((LinearLayout) root, accountLayout, actionButton, avatarView, cardBackground, explainText, loginHint, loginLayout, nicknameText, progressBar, progressText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
