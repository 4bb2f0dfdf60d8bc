/*
 * Inflates or wraps the club_home layout and exposes its views as final fields under a
 * LinearLayout root. Control runs inflate → bind → constructor. bind resolves forty-three required
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * The constructor stores them and afterwards looks up three more ids with root.findViewById.
 * Several fields have names that differ from their layout ids, such as infoView, which is filled
 * from moreMemberView, so read a field's id from bind rather than guessing it from the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.ScrollLayout;

/**
 * The views of club_home.
 */
public final class ClubHomeBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This field, joinButton and the other TextView fields only need TextView methods, so any
   * TextView subclass in the layout, such as a Button, passes the lookup.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * Bound from the camelCase id authView. It is a separate field from authImage, which the
   * constructor fills from auth_image.
   */
  @NonNull
  public final View authView;

  /**
   * ShapeableImageView is a Material Components ImageView subclass, so the lookup in bind throws
   * ClassCastException if avatar_image is a plain ImageView in the layout.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final View blackListView;

  @NonNull
  public final View chatView;

  @NonNull
  public final View closeView;

  @NonNull
  public final TextView clubNameText;

  @NonNull
  public final TextView clubNameTitleText;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView declarationText;

  @NonNull
  public final View editView;

  /**
   * Bound as a CheckBox, so the entry_effect_switch view must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox entryEffectSwitch;

  /**
   * Plain View here, unlike the HintView type the club chat detail binding uses for hint_view, so
   * only View methods are reachable without a cast.
   */
  @NonNull
  public final View hintView;

  /**
   * Comes from the id moreMemberView, not from an info_view id. Renaming the field or the id must
   * keep this pairing in bind.
   */
  @NonNull
  public final View infoView;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView joinStatusText;

  @NonNull
  public final View joinView;

  @NonNull
  public final ImageView levelImage;

  /**
   * Plain View, so the layout may use any view class for loading_view.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final View moreClickView;

  @NonNull
  public final View noStarsView;

  @NonNull
  public final View optionsView;

  @NonNull
  public final View ownerView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final View rankView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ScrollLayout so its own methods are reachable without a cast; a scroll_layout view of
   * another class fails the lookup's cast.
   */
  @NonNull
  public final ScrollLayout scrollLayout;

  @NonNull
  public final View shareView;

  @NonNull
  public final View starTextView;

  @NonNull
  public final View starView;

  @NonNull
  public final FrameLayout starsContainer;

  @NonNull
  public final TextView starsHintText;

  @NonNull
  public final RecyclerView starsList;

  @NonNull
  public final View statusBarView;

  /**
   * The ProgressBar type lets callers set progress directly. The lookup casts, so
   * sweetness_progress must be a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar sweetnessProgress;

  @NonNull
  public final TextView sweetnessText;

  @NonNull
  public final View taskView;

  @NonNull
  public final RecyclerView userList;

  /**
   * This field and the two after it are filled by the constructor, not by bind, so bind's
   * missing-view check does not cover them.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Resolved by the constructor from title_layout; typed View, so any class of view with that id
   * is accepted.
   */
  @NonNull
  public final View titleLayout;

  /**
   * Distinct from authView: resolved from auth_image by the constructor, not from authView by
   * bind.
   */
  @NonNull
  public final View authImage;

  /**
   * Takes the root plus the forty-three views bind found, in bind's lookup order. Many parameters
   * share View or TextView, so arguments swapped at the call still compile; keep the order in step
   * with bind's call.
   */
  public ClubHomeBinding(@NonNull LinearLayout root, @NonNull TextView actionButton, @NonNull View authView, @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView backgroundImage, @NonNull View blackListView, @NonNull View chatView, @NonNull View closeView, @NonNull TextView clubNameText, @NonNull TextView clubNameTitleText, @NonNull View contentView, @NonNull TextView createTimeText, @NonNull TextView declarationText, @NonNull View editView, @NonNull CheckBox entryEffectSwitch, @NonNull View hintView, @NonNull View infoView, @NonNull TextView joinButton, @NonNull TextView joinStatusText, @NonNull View joinView, @NonNull ImageView levelImage, @NonNull View loadingView, @NonNull TextView memberCountText, @NonNull TextView memberText, @NonNull ImageView moreButton, @NonNull View moreClickView, @NonNull View noStarsView, @NonNull View optionsView, @NonNull View ownerView, @NonNull TextView rankText, @NonNull View rankView, @NonNull RecyclerView recyclerView, @NonNull ScrollLayout scrollLayout, @NonNull View shareView, @NonNull View starTextView, @NonNull View starView, @NonNull FrameLayout starsContainer, @NonNull TextView starsHintText, @NonNull RecyclerView starsList, @NonNull View statusBarView, @NonNull ProgressBar sweetnessProgress, @NonNull TextView sweetnessText, @NonNull View taskView, @NonNull RecyclerView userList) {
    this.root = root;
    this.actionButton = actionButton;
    this.authView = authView;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.blackListView = blackListView;
    this.chatView = chatView;
    this.closeView = closeView;
    this.clubNameText = clubNameText;
    this.clubNameTitleText = clubNameTitleText;
    this.contentView = contentView;
    this.createTimeText = createTimeText;
    this.declarationText = declarationText;
    this.editView = editView;
    this.entryEffectSwitch = entryEffectSwitch;
    this.hintView = hintView;
    this.infoView = infoView;
    this.joinButton = joinButton;
    this.joinStatusText = joinStatusText;
    this.joinView = joinView;
    this.levelImage = levelImage;
    this.loadingView = loadingView;
    this.memberCountText = memberCountText;
    this.memberText = memberText;
    this.moreButton = moreButton;
    this.moreClickView = moreClickView;
    this.noStarsView = noStarsView;
    this.optionsView = optionsView;
    this.ownerView = ownerView;
    this.rankText = rankText;
    this.rankView = rankView;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.shareView = shareView;
    this.starTextView = starTextView;
    this.starView = starView;
    this.starsContainer = starsContainer;
    this.starsHintText = starsHintText;
    this.starsList = starsList;
    this.statusBarView = statusBarView;
    this.sweetnessProgress = sweetnessProgress;
    this.sweetnessText = sweetnessText;
    this.taskView = taskView;
    this.userList = userList;
    // root.findViewById searches root and its descendants, unlike the ViewBindings helper in bind,
    // which skips root itself.
    this.backgroundView = root.findViewById(R.id.background_view);
    this.titleLayout = root.findViewById(R.id.title_layout);
    this.authImage = root.findViewById(R.id.auth_image);
  }

  @NonNull
  public static ClubHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for root, while attachToRoot false
    // keeps the return value the layout's root for bind's LinearLayout cast. The attach is then
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.club_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubHomeBinding bind(@NonNull View root) {
    // id always names the lookup in progress. A null result breaks out of the labeled block with
    // id unchanged, and the throw after it reports that id. Example: if member_count_text is
    // absent, the twenty-one lookups before it succeeded, id is R.id.member_count_text, and
    // member_text through user_list are never searched.
    int id;
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches the subtrees of root's children and returns null when none has
      // the id. The generic result is cast at this assignment, so a view of another class throws
      // ClassCastException before the null check.
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.authView;
      // Ids such as authView, blackListView and chatView are camelCase while others use
      // underscores; each lookup must use the id exactly as declared in the layout.
      View authView = ViewBindings.findChildViewById(root, id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.background_image;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(root, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.blackListView;
      View blackListView = ViewBindings.findChildViewById(root, id);
      if (blackListView == null) {
        break missingId;
      }

      id = R.id.chatView;
      View chatView = ViewBindings.findChildViewById(root, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(root, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.club_name_text;
      TextView clubNameText = ViewBindings.findChildViewById(root, id);
      if (clubNameText == null) {
        break missingId;
      }

      id = R.id.club_name_title_text;
      TextView clubNameTitleText = ViewBindings.findChildViewById(root, id);
      if (clubNameTitleText == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(root, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.declaration_text;
      TextView declarationText = ViewBindings.findChildViewById(root, id);
      if (declarationText == null) {
        break missingId;
      }

      id = R.id.edit_view;
      View editView = ViewBindings.findChildViewById(root, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.entry_effect_switch;
      CheckBox entryEffectSwitch = ViewBindings.findChildViewById(root, id);
      if (entryEffectSwitch == null) {
        break missingId;
      }

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.moreMemberView;
      // The local is named infoView but the id searched is moreMemberView, so an error here names
      // moreMemberView.
      View infoView = ViewBindings.findChildViewById(root, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(root, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.join_status_text;
      TextView joinStatusText = ViewBindings.findChildViewById(root, id);
      if (joinStatusText == null) {
        break missingId;
      }

      id = R.id.joinView;
      View joinView = ViewBindings.findChildViewById(root, id);
      if (joinView == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(root, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(root, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.member_count_text;
      TextView memberCountText = ViewBindings.findChildViewById(root, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.member_text;
      TextView memberText = ViewBindings.findChildViewById(root, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(root, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_click_view;
      View moreClickView = ViewBindings.findChildViewById(root, id);
      if (moreClickView == null) {
        break missingId;
      }

      id = R.id.no_stars_view;
      View noStarsView = ViewBindings.findChildViewById(root, id);
      if (noStarsView == null) {
        break missingId;
      }

      id = R.id.options_view;
      View optionsView = ViewBindings.findChildViewById(root, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.owner_view;
      View ownerView = ViewBindings.findChildViewById(root, id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(root, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.rankView;
      View rankView = ViewBindings.findChildViewById(root, id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollLayout scrollLayout = ViewBindings.findChildViewById(root, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.shareView;
      View shareView = ViewBindings.findChildViewById(root, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.starTextView;
      View starTextView = ViewBindings.findChildViewById(root, id);
      if (starTextView == null) {
        break missingId;
      }

      id = R.id.starView;
      View starView = ViewBindings.findChildViewById(root, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.stars_container;
      FrameLayout starsContainer = ViewBindings.findChildViewById(root, id);
      if (starsContainer == null) {
        break missingId;
      }

      id = R.id.stars_hint_text;
      TextView starsHintText = ViewBindings.findChildViewById(root, id);
      if (starsHintText == null) {
        break missingId;
      }

      id = R.id.stars_list;
      RecyclerView starsList = ViewBindings.findChildViewById(root, id);
      if (starsList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(root, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.sweetness_progress;
      ProgressBar sweetnessProgress = ViewBindings.findChildViewById(root, id);
      if (sweetnessProgress == null) {
        break missingId;
      }

      id = R.id.sweetness_text;
      TextView sweetnessText = ViewBindings.findChildViewById(root, id);
      if (sweetnessText == null) {
        break missingId;
      }

      // taskView, like rankView and shareView, is a camelCase id typed as plain View, so only its
      // presence is checked.
      id = R.id.taskView;
      View taskView = ViewBindings.findChildViewById(root, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(root, id);
      if (userList == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ClubHomeBinding((LinearLayout) root, actionButton, authView, avatarImage, backgroundImage, blackListView, chatView, closeView, clubNameText, clubNameTitleText, contentView, createTimeText, declarationText, editView, entryEffectSwitch, hintView, infoView, joinButton, joinStatusText, joinView, levelImage, loadingView, memberCountText, memberText, moreButton, moreClickView, noStarsView, optionsView, ownerView, rankText, rankView, recyclerView, scrollLayout, shareView, starTextView, starView, starsContainer, starsHintText, starsList, statusBarView, sweetnessProgress, sweetnessText, taskView, userList);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
