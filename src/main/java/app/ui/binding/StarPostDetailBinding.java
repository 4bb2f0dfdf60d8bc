/*
 * Resolves the named views of an inflated star_post_detail tree once, in its constructor, and
 * keeps them as final fields. inflate creates the tree from the layout with no parent and wraps
 * it, and getRoot returns that root so the caller can show it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of star_post_detail: the post's pictures (or the star's cover), its author and text,
 * and the bar of likes, comments and share (group).
 */
public final class StarPostDetailBinding {
  @NonNull public final View root;
  @NonNull public final View statusBar;
  @NonNull public final ImageView backButton;
  @NonNull public final ImageView moreIcon;
  @NonNull public final ViewPager pager;
  @NonNull public final ImageView coverImage;
  @NonNull public final TextView pageIndicatorText;
  @NonNull public final AvatarView avatarView;
  @NonNull public final TextView contentText;
  @NonNull public final View group;
  @NonNull public final View likeButton;
  @NonNull public final ImageView likeIcon;
  @NonNull public final TextView likeNumText;
  @NonNull public final View commentButton;
  @NonNull public final TextView commentNumText;
  @NonNull public final View shareButton;

  /**
   * Each of the fifteen lookups searches the whole tree under root through findViewById; none
   * depends on another, so they can run in any order.
   */
  public StarPostDetailBinding(@NonNull View root) {
    this.root = root;
    statusBar = root.findViewById(R.id.status_bar);
    backButton = root.findViewById(R.id.back_button);
    moreIcon = root.findViewById(R.id.more_icon);
    pager = root.findViewById(R.id.pager);
    coverImage = root.findViewById(R.id.cover_image);
    pageIndicatorText = root.findViewById(R.id.page_indicator_text);
    avatarView = root.findViewById(R.id.avatar_view);
    contentText = root.findViewById(R.id.content_text);
    group = root.findViewById(R.id.group);
    likeButton = root.findViewById(R.id.like_button);
    likeIcon = root.findViewById(R.id.like_icon);
    likeNumText = root.findViewById(R.id.like_num_text);
    commentButton = root.findViewById(R.id.comment_button);
    commentNumText = root.findViewById(R.id.comment_num_text);
    shareButton = root.findViewById(R.id.share_button);
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StarPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent and false for attaching means the root's layout_ attributes are not
    // applied here; the container it is later added to decides its size.
    return new StarPostDetailBinding(inflater.inflate(R.layout.star_post_detail, null, false));
  }
}
