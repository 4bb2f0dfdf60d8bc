/*
 * Binds fragment_home to seventeen required children: the header and guide frames, the action
 * button, icon and frame, the avatar group, two background images, the favorite dot, the search
 * icon, the status bar, two title texts, a MagicIndicator with a ViewPager, and a separate
 * ViewPager2. inflate creates the layout and passes its root to bind. bind checks the children one
 * at a time in constructor-parameter order and returns a binding only if all seventeen exist. A
 * single absent view stops the search and raises a NullPointerException naming that view's id.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of fragment_home.
 */
public final class FragmentHomeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final FrameLayout actionLayout;

  /**
   * avatarGroup, favoriteDot and statusBar are typed View, so widget-specific calls on them need a
   * cast.
   */
  @NonNull
  public final View avatarGroup;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View favoriteDot;

  @NonNull
  public final FrameLayout guideLayout;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * The ViewPager found by id pager; viewPager below is a distinct ViewPager2 from id view_pager,
   * so the two fields refer to different views.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the arguments as given without checking them; bind is the path that verifies each view
   * exists before calling here.
   */
  public FragmentHomeBinding(@NonNull LinearLayout root, @NonNull TextView actionButton, @NonNull ImageView actionIcon, @NonNull FrameLayout actionLayout, @NonNull View avatarGroup, @NonNull ImageView background, @NonNull ImageView backgroundImage, @NonNull View favoriteDot, @NonNull FrameLayout guideLayout, @NonNull FrameLayout headerLayout, @NonNull ImageView iconView, @NonNull MagicIndicator indicator, @NonNull ViewPager pager, @NonNull ImageView searchIcon, @NonNull View statusBar, @NonNull TextView titleText, @NonNull TextView titleView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.avatarGroup = avatarGroup;
    this.background = background;
    this.backgroundImage = backgroundImage;
    this.favoriteDot = favoriteDot;
    this.guideLayout = guideLayout;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.indicator = indicator;
    this.pager = pager;
    this.searchIcon = searchIcon;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent only controls the addView below; inflation itself never attaches, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View root) {
    int id;
    // Label for the lookup chain: a break from any of the seventeen checks jumps past the return
    // to the throw, with id naming the failed lookup.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(root, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_layout;
      FrameLayout actionLayout = ViewBindings.findChildViewById(root, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      View avatarGroup = ViewBindings.findChildViewById(root, id);
      if (avatarGroup == null) {
        break missingId;
      }

      // background and background_image are two separate ids, bound to two separate ImageView
      // fields.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(root, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.favorite_dot;
      View favoriteDot = ViewBindings.findChildViewById(root, id);
      if (favoriteDot == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      FrameLayout guideLayout = ViewBindings.findChildViewById(root, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(root, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      // indicator and pager are checked in sequence; if indicator is absent, pager is never looked
      // up and the message names indicator.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(root, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(root, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all seventeen views found; arguments follow the constructor's order, and
      // root must be a LinearLayout or the cast throws.
      return new FragmentHomeBinding((LinearLayout) root, actionButton, actionIcon, actionLayout, avatarGroup, background, backgroundImage, favoriteDot, guideLayout, headerLayout, iconView, indicator, pager, searchIcon, statusBar, titleText, titleView, viewPager);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable id
    // instead of a number; for example, a missing title_view is reported by name rather than by
    // its integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
