/*
 * Binds the profile page layout built from R.layout.activity_personal_home. bind requires
 * forty-five child views in a fixed order and passes them, after the constraint layout root, to
 * the constructor, which stores them by position. The constructor then looks up twenty-seven more
 * views with findViewById on the root it was given. Those are not checked, so each is null when
 * its id is absent from that tree.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zhy.qianyan.view.AvatarGroupView;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.LikeView;
import com.zhy.qianyan.view.QYHorizontalScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ProfilePageBinding {

    /**
     * A Group helper is a view in the tree that refers to other views by id, so bind finds it like
     * any other child.
     */
    public final Group headerGroup;

    public final TextView name;

    public final AppBarLayout appBar;

    public final AvatarGroupView avatarGroup;

    /**
     * Same object as avatarView; the constructor sets both from its sixth argument.
     */
    public final AvatarView avatar;

    public final ImageView cover;

    public final ImageView background;

    public final TextView title;

    public final View divider;

    public final Group infoGroup;

    public final TextView followers;

    public final TextView following;

    public final TextView likes;

    public final TextView fans;

    public final TextView posts;

    public final TextView views;

    public final TextView score;

    public final Group emptyGroup;

    public final TextView bio;

    public final ImageView badge;

    public final View line;

    public final ImageView shareIcon;

    public final ImageView moreIcon;

    public final TextView location;

    /**
     * A nested constraint layout found by bind under R.id.container. It is never the root, because
     * findChildViewById does not match the root view itself.
     */
    public final ConstraintLayout container;

    public final TextView age;

    public final QYHorizontalScrollView tagScroll;

    public final TextView tagText;

    public final ImageView tagIcon;

    public final LikeView likeView;

    public final TextView likeCount;

    public final MagicIndicator tabIndicator;

    public final TextView tabTitle;

    public final ImageView tabIcon;

    public final TextView tabSubtitle;

    public final Group tabGroup;

    public final TextView noteText;

    public final TextView noteCount;

    public final TextView noteTime;

    public final ImageView noteImage;

    public final View noteDivider;

    public final TextView noteDesc;

    public final SwipeRefreshLayout refreshLayout;

    public final ViewPager2 pager;

    public final ImageButton backButton;

    /**
     * The first constructor argument. bind passes the inflated root here after casting it, and
     * every findViewById lookup in the constructor runs on it.
     */
    public final ConstraintLayout root;

    public final AvatarView avatarView;

  /**
   * This field and each field below it are filled by findViewById in the constructor, not by the
   * checked lookups in bind, so each holds null when the root has no view with its id.
   */
  @NonNull
  public final ImageView ivWorldSkin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final View guardView;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvBalance;

  /**
   * Typed View, so a view of any type under club_layout is accepted. Narrower fields such as
   * tvClubName throw ClassCastException at assignment if the found view has another type.
   */
  @NonNull
  public final View clubLayout;

  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView ipIcon;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final View visitorLayout;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final View ownerLayout;

  @NonNull
  public final View focusLayout;

  @NonNull
  public final View favoriteLayout;

  @NonNull
  public final View bagLayout;

  @NonNull
  public final AvatarGroupView bagAvatarGroup;

  @NonNull
  public final TextView tvBagEmpty;

  @NonNull
  public final TextView candyHole1;

  @NonNull
  public final TextView candyHole2;

  @NonNull
  public final TextView candyHole3;

  @NonNull
  public final TextView candyHole4;

  @NonNull
  public final TextView candyHole5;

    /**
     * Stores arguments strictly by position. bind passes the views in the order it finds them, and
     * many neighbours share a type, such as the seven text views from followers to score. Swapping
     * two of them still compiles and quietly swaps which view each field holds.
     */
    public ProfilePageBinding(ConstraintLayout constraintLayout, Group group, TextView textView, AppBarLayout appBarLayout, AvatarGroupView avatarGroupView, AvatarView avatarView, ImageView imageView, ImageView imageView2, TextView textView2, View view, Group group2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, Group group3, TextView textView10, ImageView imageView3, View view2, ImageView imageView4, ImageView imageView5, TextView textView11, ConstraintLayout constraintLayout2, TextView textView12, QYHorizontalScrollView qYHorizontalScrollView, TextView textView13, ImageView imageView6, LikeView likeView, TextView textView14, MagicIndicator magicIndicator, TextView textView15, ImageView imageView7, TextView textView16, Group group4, TextView textView17, TextView textView18, TextView textView19, ImageView imageView8, View view3, TextView textView20, SwipeRefreshLayout swipeRefreshLayout, ViewPager2 viewPager2, ImageButton imageButton) {
        this.headerGroup = group;
        this.name = textView;
        this.appBar = appBarLayout;
        this.avatarGroup = avatarGroupView;
        this.avatar = avatarView;
        this.avatarView = avatarView;
        this.cover = imageView;
        this.background = imageView2;
        this.title = textView2;
        this.divider = view;
        this.infoGroup = group2;
        this.followers = textView3;
        this.following = textView4;
        this.likes = textView5;
        this.fans = textView6;
        this.posts = textView7;
        this.views = textView8;
        this.score = textView9;
        this.emptyGroup = group3;
        this.bio = textView10;
        this.badge = imageView3;
        this.line = view2;
        this.shareIcon = imageView4;
        this.moreIcon = imageView5;
        this.location = textView11;
        // The second constraint layout argument becomes container. The first, leading one is the
        // root.
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.age = textView12;
        this.tagScroll = qYHorizontalScrollView;
        this.tagText = textView13;
        this.tagIcon = imageView6;
        this.likeView = likeView;
        this.likeCount = textView14;
        this.tabIndicator = magicIndicator;
        this.tabTitle = textView15;
        this.tabIcon = imageView7;
        this.tabSubtitle = textView16;
        this.tabGroup = group4;
        this.noteText = textView17;
        this.noteCount = textView18;
        this.noteTime = textView19;
        this.noteImage = imageView8;
        this.noteDivider = view3;
        this.noteDesc = textView20;
        this.refreshLayout = swipeRefreshLayout;
        this.pager = viewPager2;
        this.backButton = imageButton;
        // views that the personal home handlers name, looked up in the same layout
        this.ivWorldSkin = constraintLayout.findViewById(R.id.iv_world_skin);
        // Each generic findViewById takes its type from the field it is assigned to. Unlike the
        // findChildViewById calls in bind, it also matches constraintLayout itself and searches
        // all descendants depth-first, returning the first match.
        this.tvNickname = constraintLayout.findViewById(R.id.tv_nickname);
        this.tvConstellation = constraintLayout.findViewById(R.id.tv_constellation);
        this.tvAddress = constraintLayout.findViewById(R.id.tv_address);
        this.addressIcon = constraintLayout.findViewById(R.id.address_icon);
        this.guardView = constraintLayout.findViewById(R.id.guard_view);
        this.tvFriendCount = constraintLayout.findViewById(R.id.tv_friend_count);
        this.tvPopularity = constraintLayout.findViewById(R.id.tv_popularity);
        this.tvBalance = constraintLayout.findViewById(R.id.tv_balance);
        this.clubLayout = constraintLayout.findViewById(R.id.club_layout);
        this.tvClubName = constraintLayout.findViewById(R.id.tv_club_name);
        this.tvSign = constraintLayout.findViewById(R.id.tv_sign);
        this.ipIcon = constraintLayout.findViewById(R.id.ip_icon);
        this.tvIpAddress = constraintLayout.findViewById(R.id.tv_ip_address);
        this.visitorLayout = constraintLayout.findViewById(R.id.visitor_layout);
        this.tvFocus = constraintLayout.findViewById(R.id.tv_focus);
        this.ownerLayout = constraintLayout.findViewById(R.id.owner_layout);
        this.focusLayout = constraintLayout.findViewById(R.id.focus_layout);
        this.favoriteLayout = constraintLayout.findViewById(R.id.favorite_layout);
        this.bagLayout = constraintLayout.findViewById(R.id.bag_layout);
        this.bagAvatarGroup = constraintLayout.findViewById(R.id.bag_avatar_group);
        this.tvBagEmpty = constraintLayout.findViewById(R.id.tv_bag_empty);
        // candy1 to candy5 fill candyHole1 to candyHole5 in matching order. Each lookup is
        // independent, so one absent id leaves only its own field null.
        this.candyHole1 = constraintLayout.findViewById(R.id.candy1);
        this.candyHole2 = constraintLayout.findViewById(R.id.candy2);
        this.candyHole3 = constraintLayout.findViewById(R.id.candy3);
        this.candyHole4 = constraintLayout.findViewById(R.id.candy4);
        this.candyHole5 = constraintLayout.findViewById(R.id.candy5);
    }

  /**
   * Inflates with no parent, so the root gets no parent-built layout params and is left
   * unattached.
   */
  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attachToRoot false still lets the root take layout params from parent.
    // Attaching happens separately below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_personal_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The null passed by the one-argument
      // overload only works because that overload passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePageBinding bind(@NonNull View root) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the id just tried. The checks run in field order, so only the first missing view is
    // reported and later ones are never looked up.
    missingId: {
      id = R.id.header_group;
      // findChildViewById searches the root's children, not the root. If root is not a ViewGroup
      // it returns null, so this first check reports header_group as missing.
      Group headerGroup = ViewBindings.findChildViewById(root, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      AvatarGroupView avatarGroup = ViewBindings.findChildViewById(root, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      // This one AvatarView feeds both avatar and avatarView.
      AvatarView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(root, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as View, so any view type under divider passes. Typed lookups such as title throw
      // ClassCastException at assignment when the found view has another type.
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = ViewBindings.findChildViewById(root, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(root, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(root, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.likes;
      TextView likes = ViewBindings.findChildViewById(root, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(root, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.posts;
      TextView posts = ViewBindings.findChildViewById(root, id);
      if (posts == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(root, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(root, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(root, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(root, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(root, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(root, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(root, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(root, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(root, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.tag_scroll;
      QYHorizontalScrollView tagScroll = ViewBindings.findChildViewById(root, id);
      if (tagScroll == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(root, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(root, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(root, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(root, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(root, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(root, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(root, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_subtitle;
      TextView tabSubtitle = ViewBindings.findChildViewById(root, id);
      if (tabSubtitle == null) {
        break missingId;
      }

      id = R.id.tab_group;
      Group tabGroup = ViewBindings.findChildViewById(root, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(root, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_count;
      TextView noteCount = ViewBindings.findChildViewById(root, id);
      if (noteCount == null) {
        break missingId;
      }

      id = R.id.note_time;
      TextView noteTime = ViewBindings.findChildViewById(root, id);
      if (noteTime == null) {
        break missingId;
      }

      id = R.id.note_image;
      ImageView noteImage = ViewBindings.findChildViewById(root, id);
      if (noteImage == null) {
        break missingId;
      }

      id = R.id.note_divider;
      View noteDivider = ViewBindings.findChildViewById(root, id);
      if (noteDivider == null) {
        break missingId;
      }

      id = R.id.note_desc;
      TextView noteDesc = ViewBindings.findChildViewById(root, id);
      if (noteDesc == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A SwipeRefreshLayout found as a descendant, separate from the root. The root handed to the
      // constructor is always the ConstraintLayout cast at the return.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.back_button;
      // Last check. Reaching the return means all forty-five ids were found below the root's
      // children.
      ImageButton backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every check, so a root of another
      // type throws ClassCastException rather than the missing-view exception. The order of the
      // remaining arguments must match the constructor's positions.
      return new ProfilePageBinding((ConstraintLayout) root, headerGroup, name, appBar, avatarGroup, avatar, cover, background, title, divider, infoGroup, followers, following, likes, fans, posts, views, score, emptyGroup, bio, badge, line, shareIcon, moreIcon, location, container, age, tagScroll, tagText, tagIcon, likeView, likeCount, tabIndicator, tabTitle, tabIcon, tabSubtitle, tabGroup, noteText, noteCount, noteTime, noteImage, noteDivider, noteDesc, refreshLayout, pager, backButton);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing pager yields a
    // message ending in :id/pager.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
