/*
 * Binds five required children of one layout, a FrameLayout, two image views and two text views,
 * to final fields. inflate builds the tree, attaches it to a parent if asked, and passes it to
 * bind. bind finds each child under root in order and throws a NullPointerException naming the
 * first missing id. Otherwise it returns a binding whose root is the top view of the tree cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of activity_private_conversation.
 */
public final class ActivityPrivateConversationBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView userCard;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Stores the views in the order bind finds them; no argument is checked.
   */
  public ActivityPrivateConversationBinding(@NonNull LinearLayout root, @NonNull ImageView ivBackground, @NonNull ImageView ivBack, @NonNull TextView nicknameView, @NonNull TextView userCard, @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.ivBackground = ivBackground;
    this.ivBack = ivBack;
    this.nicknameView = nicknameView;
    this.userCard = userCard;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityPrivateConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Attachment follows separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_private_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateConversationBinding bind(@NonNull View root) {
    int id;
    // Each lookup first sets id, so breaking out leaves the missing one's id for the error below.
    // If iv_background is found but iv_back is not, id equals R.id.iv_back.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(root, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(root, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.user_card;
      TextView userCard = ViewBindings.findChildViewById(root, id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // Cast to FrameLayout on assignment, so a view of another class under fragment_container
      // throws ClassCastException.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(root, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // root must be a LinearLayout or the cast throws.
      return new ActivityPrivateConversationBinding((LinearLayout) root, ivBackground, ivBack, nicknameView, userCard, fragmentContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    // The message is a fixed prefix joined with the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
