/*
 * Gathers the views of a profile screen into final fields from a long constructor whose arguments
 * are views found elsewhere; nothing here inflates a layout. Several fields are second names for
 * one view: the seven unannotated fields at the top and the four at the bottom each hold a view
 * that also fills a descriptive field. A change made through either name therefore shows on the
 * same view. Only signIcon and signText are found by the constructor itself, by searching under
 * root.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.HintView;

public final class ProfileScreenBinding {
  /**
   * Holds the same Group as groupBottom.
   */
  public final Group statusGroup;

  /**
   * Holds the same ProgressBar as secondProgress.
   */
  public final ProgressBar loadingProgress;

  /**
   * Holds the same ProgressBar as firstProgress and is the source that growProgress copies.
   */
  public final ProgressBar levelProgress;

  /**
   * Holds the same View as secondDivider.
   */
  public final View messageArrowDot;

  /**
   * Holds the same View as firstDivider.
   */
  public final View messageDot;

  /**
   * Holds the same ImageView as secondInfoIcon.
   */
  public final ImageView messageArrow;

  /**
   * Holds the same ImageView as firstInfoIcon.
   */
  public final ImageView messageIcon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView avatarBadge;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView secondInfoText;

  @NonNull
  public final ImageView firstInfoIcon;

  @NonNull
  public final ImageView secondInfoIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final Group groupTop;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Group groupBottom;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final ShapeableImageView overlayImage;

  @NonNull
  public final Group groupOverlay;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerFooter;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView signText;

  /**
   * Holds the same TextView as firstInfoText.
   */
  public final TextView nicknameText;

  /**
   * Holds the same TextView as secondInfoText.
   */
  public final TextView collapsedNicknameText;

  /**
   * Reaches firstProgress by way of levelProgress.
   */
  public final ProgressBar growProgress;

  /**
   * Holds the same TextView as progressText.
   */
  public final TextView growText;

  /**
   * Views are taken by position, and many parameters share a type, such as four ShapeableImageView
   * parameters in a row from coverImage to thumbImage. Swapped arguments still compile and
   * silently put views in the wrong fields, so callers must match each argument to its position.
   */
  public ProfileScreenBinding(@NonNull ConstraintLayout root, @NonNull Group headerGroup,
      @NonNull Banner banner, @NonNull TextView titleText, @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView avatarImage, @NonNull AvatarView avatarView,
      @NonNull TextView nameText, @NonNull LinearLayout infoLayout, @NonNull TextView subtitleText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView avatarBadge,
      @NonNull ImageView verifiedIcon, @NonNull Group footerGroup, @NonNull HintView hintView,
      @NonNull TextView firstInfoText, @NonNull TextView secondInfoText,
      @NonNull ImageView firstInfoIcon, @NonNull ImageView secondInfoIcon,
      @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull ProgressBar firstProgress, @NonNull ProgressBar secondProgress,
      @NonNull TextView progressText,
      @NonNull ImageView playIcon, @NonNull ImageView shareIcon, @NonNull TextView sectionTitle,
      @NonNull LinearLayout sectionLayout, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView, @NonNull TextView emptyText,
      @NonNull LinearLayout moreLayout, @NonNull ImageView moreIcon, @NonNull ImageView moreArrow,
      @NonNull View dividerTop, @NonNull TextView countText, @NonNull ImageView closeIcon,
      @NonNull View separatorView,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView logoImage,
      @NonNull ShapeableImageView backgroundImage, @NonNull ShapeableImageView thumbImage,
      @NonNull Group groupTop, @NonNull TextView statusText, @NonNull Group groupBottom,
      @NonNull ShapeableImageView bannerImage, @NonNull ShapeableImageView overlayImage,
      @NonNull Group groupOverlay, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerBottom,
      @NonNull View dividerFooter, @NonNull ImageView arrowIcon) {
    // These aliases read only parameters, so they can come before the descriptive fields. Each
    // pair then shares one view; e.g. hiding messageIcon also hides firstInfoIcon, and updating
    // levelProgress also moves firstProgress.
    this.messageIcon = firstInfoIcon;
    this.messageArrow = secondInfoIcon;
    this.messageDot = firstDivider;
    this.messageArrowDot = secondDivider;
    this.levelProgress = firstProgress;
    this.loadingProgress = secondProgress;
    this.statusGroup = groupBottom;
    this.root = root;
    this.headerGroup = headerGroup;
    this.banner = banner;
    this.titleText = titleText;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.avatarBadge = avatarBadge;
    this.verifiedIcon = verifiedIcon;
    this.footerGroup = footerGroup;
    this.hintView = hintView;
    this.firstInfoText = firstInfoText;
    this.secondInfoText = secondInfoText;
    this.firstInfoIcon = firstInfoIcon;
    this.secondInfoIcon = secondInfoIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.progressText = progressText;
    this.playIcon = playIcon;
    this.shareIcon = shareIcon;
    this.sectionTitle = sectionTitle;
    this.sectionLayout = sectionLayout;
    this.listView = listView;
    this.secondListView = secondListView;
    this.emptyText = emptyText;
    this.moreLayout = moreLayout;
    this.moreIcon = moreIcon;
    this.moreArrow = moreArrow;
    this.dividerTop = dividerTop;
    this.countText = countText;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.backgroundImage = backgroundImage;
    this.thumbImage = thumbImage;
    this.groupTop = groupTop;
    this.statusText = statusText;
    this.groupBottom = groupBottom;
    this.bannerImage = bannerImage;
    this.overlayImage = overlayImage;
    this.groupOverlay = groupOverlay;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.dividerBottom = dividerBottom;
    this.dividerFooter = dividerFooter;
    this.arrowIcon = arrowIcon;
    // These two fields are the only ones not taken from a parameter. findViewById searches root's
    // subtree at construction time, so the views with these ids must already be inside root when
    // the constructor runs.
    this.signIcon = root.findViewById(R.id.sign_icon);
    this.signText = root.findViewById(R.id.sign_text);
    // the names that the account observer uses for the same views
    this.nicknameText = firstInfoText;
    this.collapsedNicknameText = secondInfoText;
    // No parameter is named levelProgress, so this reads the field assigned above from
    // firstProgress. A final field must be definitely assigned before it is read, so moving that
    // assignment below this line stops compilation.
    this.growProgress = levelProgress;
    this.growText = progressText;
  }
}
