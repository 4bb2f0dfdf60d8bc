/*
 * Binds the item_rank layout, a LinearLayout root holding a club's rank, rank change, name, icon,
 * level icon, member count, declaration and countdown, an AvatarGroupView, an action button, and
 * names, avatars and declarations for first, second and third entries. inflate creates the tree,
 * attaches it to parent when asked, and passes it to bind. bind looks up all nineteen children in
 * a fixed order, stopping at the first one absent, and only then calls the constructor, which
 * stores every reference as given. A missing child makes bind throw NullPointerException naming
 * its id.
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
import com.zhy.qianyan.view.AvatarGroupView;

/**
 * The views of item_rank.
 */
public final class ItemRankBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final AvatarGroupView avatarGroup;

  @NonNull
  public final ImageView clubIcon;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView declaration;

  @NonNull
  public final ImageView firstAvatar;

  @NonNull
  public final TextView firstDeclaration;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView membersText;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView rankChange;

  @NonNull
  public final ImageView secondAvatar;

  @NonNull
  public final TextView secondDeclaration;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final ImageView thirdAvatar;

  @NonNull
  public final TextView thirdDeclaration;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final TextView tvCountdown;

  /**
   * After root, the parameters follow the order of the lookups in bind; thirteen of them are
   * TextViews and five are ImageViews, so swapping two of the same type compiles and only shows up
   * as data drawn in the wrong place.
   */
  public ItemRankBinding(@NonNull LinearLayout root, @NonNull TextView actionButton, @NonNull AvatarGroupView avatarGroup, @NonNull ImageView clubIcon, @NonNull TextView clubName, @NonNull TextView declaration, @NonNull ImageView firstAvatar, @NonNull TextView firstDeclaration, @NonNull TextView firstName, @NonNull ImageView levelIcon, @NonNull TextView membersText, @NonNull TextView rank, @NonNull TextView rankChange, @NonNull ImageView secondAvatar, @NonNull TextView secondDeclaration, @NonNull TextView secondName, @NonNull ImageView thirdAvatar, @NonNull TextView thirdDeclaration, @NonNull TextView thirdName, @NonNull TextView tvCountdown) {
    this.root = root;
    this.actionButton = actionButton;
    this.avatarGroup = avatarGroup;
    this.clubIcon = clubIcon;
    this.clubName = clubName;
    this.declaration = declaration;
    this.firstAvatar = firstAvatar;
    this.firstDeclaration = firstDeclaration;
    this.firstName = firstName;
    this.levelIcon = levelIcon;
    this.membersText = membersText;
    this.rank = rank;
    this.rankChange = rankChange;
    this.secondAvatar = secondAvatar;
    this.secondDeclaration = secondDeclaration;
    this.secondName = secondName;
    this.thirdAvatar = thirdAvatar;
    this.thirdDeclaration = thirdDeclaration;
    this.thirdName = thirdName;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false builds the root's layout parameters from parent;
    // the explicit addView then needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View root) {
    // id tracks the current lookup; e.g. if rank_change is absent, the lookups from action_button
    // through rank succeed, id holds R.id.rank_change at the break, and the message names it,
    // while second_avatar and later ids are never looked up.
    int id;
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches the views below root, not root itself, and returns null when
      // none has this id.
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      // The found view is cast to AvatarGroupView on assignment, so a view with this id but of
      // another class throws ClassCastException rather than reaching the missing-id branch.
      AvatarGroupView avatarGroup = ViewBindings.findChildViewById(root, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.club_icon;
      ImageView clubIcon = ViewBindings.findChildViewById(root, id);
      if (clubIcon == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(root, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.declaration;
      TextView declaration = ViewBindings.findChildViewById(root, id);
      if (declaration == null) {
        break missingId;
      }

      id = R.id.first_avatar;
      ImageView firstAvatar = ViewBindings.findChildViewById(root, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.first_declaration;
      TextView firstDeclaration = ViewBindings.findChildViewById(root, id);
      if (firstDeclaration == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(root, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(root, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.members_text;
      TextView membersText = ViewBindings.findChildViewById(root, id);
      if (membersText == null) {
        break missingId;
      }

      // Each lookup is independent of the others, so reordering these steps only changes which id
      // is reported when several are missing.
      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(root, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_change;
      TextView rankChange = ViewBindings.findChildViewById(root, id);
      if (rankChange == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      ImageView secondAvatar = ViewBindings.findChildViewById(root, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.second_declaration;
      TextView secondDeclaration = ViewBindings.findChildViewById(root, id);
      if (secondDeclaration == null) {
        break missingId;
      }

      id = R.id.second_name;
      TextView secondName = ViewBindings.findChildViewById(root, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.third_avatar;
      ImageView thirdAvatar = ViewBindings.findChildViewById(root, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.third_declaration;
      TextView thirdDeclaration = ViewBindings.findChildViewById(root, id);
      if (thirdDeclaration == null) {
        break missingId;
      }

      id = R.id.third_name;
      TextView thirdName = ViewBindings.findChildViewById(root, id);
      if (thirdName == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all nineteen lookups returned a
      // view.
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(root, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ItemRankBinding((LinearLayout) root, actionButton, avatarGroup, clubIcon, clubName, declaration, firstAvatar, firstDeclaration, firstName, levelIcon, membersText, rank, rankChange, secondAvatar, secondDeclaration, secondName, thirdAvatar, thirdDeclaration, thirdName, tvCountdown);
    }
    // getResourceName returns the package:type/entry form of id, so a missing tv_countdown gives a
    // name ending in id/tv_countdown.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
