/*
 * Holds direct references to the nine views of the my_club_item layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id in a fixed order, then either returns a filled binding or throws
 * naming the first id it could not find. The binding keeps nothing beyond its final fields, so an
 * instance stays tied to the one view tree it was built from.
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
 * The views of my_club_item.
 */
public final class MyClubItemBinding {
  /**
   * Top of the inflated tree; bind casts the given root to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout avatarGroup;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankMsgText;

  @NonNull
  public final TextView sweetnessText;

  public MyClubItemBinding(@NonNull LinearLayout root, @NonNull FrameLayout avatarGroup, @NonNull TextView clubName, @NonNull ImageView icon, @NonNull TextView infoText, @NonNull TextView joinButton, @NonNull ImageView rankIcon, @NonNull TextView rankMsgText, @NonNull TextView sweetnessText) {
    this.root = root;
    this.avatarGroup = avatarGroup;
    this.clubName = clubName;
    this.icon = icon;
    this.infoText = infoText;
    this.joinButton = joinButton;
    this.rankIcon = rankIcon;
    this.rankMsgText = rankMsgText;
    this.sweetnessText = sweetnessText;
  }

  @NonNull
  public static MyClubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view, so the view is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.my_club_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyClubItemBinding bind(@NonNull View root) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just tried; a full
    // success returns from inside, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.avatar_group;
      FrameLayout avatarGroup = ViewBindings.findChildViewById(root, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(root, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(root, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(root, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(root, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_msg_text;
      TextView rankMsgText = ViewBindings.findChildViewById(root, id);
      if (rankMsgText == null) {
        break missingId;
      }

      id = R.id.sweetness_text;
      TextView sweetnessText = ViewBindings.findChildViewById(root, id);
      if (sweetnessText == null) {
        break missingId;
      }

      return new MyClubItemBinding((LinearLayout) root, avatarGroup, clubName, icon, infoText, joinButton, rankIcon, rankMsgText, sweetnessText);
    }
    // Example: if club_name is absent, avatar_group passes, the second lookup breaks out, and
    // getResourceName turns the club_name id into the resource name that ends the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
