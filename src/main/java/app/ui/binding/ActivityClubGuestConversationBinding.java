/*
 * Gives typed access to twelve required child views of one layout, among them a WebView and a
 * HintView, so callers reach them without repeated lookups. Both inflate methods build the view
 * tree and delegate to bind, which can also wrap a tree inflated elsewhere. bind checks the
 * children one at a time in a fixed order and fails on the first absent one with a
 * NullPointerException that carries its resource name. Only when all twelve are found does it cast
 * root to LinearLayout and call the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;

/**
 * The views of activity_club_guest_conversation.
 */
public final class ActivityClubGuestConversationBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView clubNameText;

  @NonNull
  public final TextView declarationText;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView menuButton;

  /**
   * Typed as plain View, so bind accepts any view class under this id; callers who need more than
   * View methods must cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final WebView webView;

  /**
   * Takes the root and the twelve children in the order bind finds them; no argument is checked
   * here.
   */
  public ActivityClubGuestConversationBinding(@NonNull LinearLayout root, @NonNull ImageView avatarImage, @NonNull TextView clubNameText, @NonNull TextView declarationText, @NonNull HintView hintView, @NonNull TextView joinButton, @NonNull ImageView levelIcon, @NonNull TextView memberCountText, @NonNull TextView menuButton, @NonNull View progressBar, @NonNull TextView rankText, @NonNull View statusBar, @NonNull WebView webView) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.clubNameText = clubNameText;
    this.declarationText = declarationText;
    this.hintView = hintView;
    this.joinButton = joinButton;
    this.levelIcon = levelIcon;
    this.memberCountText = memberCountText;
    this.menuButton = menuButton;
    this.progressBar = progressBar;
    this.rankText = rankText;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityClubGuestConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubGuestConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, the view is added
    // right after, and parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_club_guest_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubGuestConversationBinding bind(@NonNull View root) {
    int id;
    // Each id is stored before its lookup so that after a break out of this block, id still holds
    // the one that failed. For example, if avatar_image and club_name_text are found but
    // declaration_text is not, the error names declaration_text.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.club_name_text;
      TextView clubNameText = ViewBindings.findChildViewById(root, id);
      if (clubNameText == null) {
        break missingId;
      }

      id = R.id.declaration_text;
      TextView declarationText = ViewBindings.findChildViewById(root, id);
      if (declarationText == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(root, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(root, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.member_count_text;
      TextView memberCountText = ViewBindings.findChildViewById(root, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      TextView menuButton = ViewBindings.findChildViewById(root, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(root, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(root, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The cast to WebView happens on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null.
      return new ActivityClubGuestConversationBinding((LinearLayout) root, avatarImage, clubNameText, declarationText, hintView, joinButton, levelIcon, memberCountText, menuButton, progressBar, rankText, statusBar, webView);
    }
    String missingId = root.getResources().getResourceName(id);
    // Throws instead of returning null, so every caller of bind gets either a fully populated
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
