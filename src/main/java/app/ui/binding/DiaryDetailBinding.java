/*
 * Binds one item_diary_detail row: a LinearLayout root with eleven children, among them custom
 * header, content, image grid, avatar group, like and bottom views, a FrameLayout, a RecyclerView
 * and three views typed only as View. inflate inflates detached, optionally attaches, then calls
 * bind. bind finds every child by ID in field order and either returns the binding or throws,
 * naming the first one missing. Since every child is required, removing any of them from the
 * layout makes bind fail.
 */
package app.ui.binding;

import com.zhy.qianyan.view.DiaryContentWithoutImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarGroupView;
import com.zhy.qianyan.view.DetailBottomView;
import com.zhy.qianyan.view.DiaryContentView;
import com.zhy.qianyan.view.DiaryImageView;
import com.zhy.qianyan.view.DiaryHeaderView;
import com.zhy.qianyan.view.LikeView;

/**
 * The views of item_diary_detail, a diary detail row.
 */
public final class DiaryDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AvatarGroupView avatarGroupView;

  @NonNull
  public final DetailBottomView bottomView;

  /**
   * Typed as DiaryContentWithoutImageView; the view with ID content_view must be of that type or a
   * subclass for the assignment in bind to work.
   */
  @NonNull
  public final DiaryContentWithoutImageView contentView;

  @NonNull
  public final DiaryHeaderView headerView;

  /**
   * hintView, imageView and titleView are bound as plain View, so bind accepts any view type at
   * those IDs and callers must cast to use more.
   */
  @NonNull
  public final View hintView;

  @NonNull
  public final DiaryImageView imageGridView;

  @NonNull
  public final View imageView;

  /**
   * A FrameLayout found by R.id.layout, separate from the LinearLayout root.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleView;

  public DiaryDetailBinding(@NonNull LinearLayout root, @NonNull AvatarGroupView avatarGroupView, @NonNull DetailBottomView bottomView, @NonNull DiaryContentWithoutImageView contentView, @NonNull DiaryHeaderView headerView, @NonNull View hintView, @NonNull DiaryImageView imageGridView, @NonNull View imageView, @NonNull FrameLayout layout, @NonNull LikeView likeView, @NonNull RecyclerView recyclerView, @NonNull View titleView) {
    this.root = root;
    this.avatarGroupView = avatarGroupView;
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.hintView = hintView;
    this.imageGridView = imageGridView;
    this.imageView = imageView;
    this.layout = layout;
    this.likeView = likeView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static DiaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the returned View as the row's own root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_diary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryDetailBinding bind(@NonNull View root) {
    int id;
    // id is set before each search, so a break leaves it naming the failed ID, and the lookups
    // after it are skipped. For example, a missing like_view stops the search before recycler_view
    // and title_view.
    missingId: {
      id = R.id.avatar_group_view;
      AvatarGroupView avatarGroupView = ViewBindings.findChildViewById(root, id);
      if (avatarGroupView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      DetailBottomView bottomView = ViewBindings.findChildViewById(root, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_view;
      DiaryContentWithoutImageView contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.header_view;
      DiaryHeaderView headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      // The same ID name is used in dialog_select_friend, but here the lookup runs only within
      // this row's root, so that other layout's view is never found.
      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      DiaryImageView imageGridView = ViewBindings.findChildViewById(root, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(root, id);
      if (likeView == null) {
        break missingId;
      }

      // Searched only under this row's root.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments follow the constructor order; three of them are plain View, so swapping
      // hintView, imageView or titleView compiles yet binds the wrong view.
      return new DiaryDetailBinding((LinearLayout) root, avatarGroupView, bottomView, contentView, headerView, hintView, imageGridView, imageView, layout, likeView, recyclerView, titleView);
    }
    // This line runs only after a break; it turns the failing ID into its resource name, and the
    // throw below ends bind without returning a binding.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
