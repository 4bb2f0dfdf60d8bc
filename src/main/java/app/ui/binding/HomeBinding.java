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
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextAlignView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of fragment_home.
 */
public final class HomeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final ScrapTextAlignView avatarGroup;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View favoriteDot;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final View iconView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  public HomeBinding(@NonNull LinearLayout root, @NonNull ImageView actionIcon, @NonNull FrameLayout actionLayout, @NonNull ScrapTextAlignView avatarGroup, @NonNull ImageView backgroundImage, @NonNull View favoriteDot, @NonNull FrameLayout headerLayout, @NonNull View iconView, @NonNull MagicIndicator indicator, @NonNull ImageView searchIcon, @NonNull View statusBar, @NonNull TextView titleView, @NonNull ViewPager viewPager) {
    this.root = root;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.avatarGroup = avatarGroup;
    this.backgroundImage = backgroundImage;
    this.favoriteDot = favoriteDot;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.indicator = indicator;
    this.searchIcon = searchIcon;
    this.statusBar = statusBar;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View root) {
    int id;
    missingId: {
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
      ScrapTextAlignView avatarGroup = ViewBindings.findChildViewById(root, id);
      if (avatarGroup == null) {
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

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(root, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      View iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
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

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeBinding((LinearLayout) root, actionIcon, actionLayout, avatarGroup, backgroundImage, favoriteDot, headerLayout, iconView, indicator, searchIcon, statusBar, titleView, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
