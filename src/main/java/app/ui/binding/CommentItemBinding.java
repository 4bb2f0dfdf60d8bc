/*
 * Inflates a comment row from a numeric layout id into an optional parent without attaching it. It
 * then finds nine children in a fixed order and wraps them with the root. The first child that
 * cannot be found stops the lookups and becomes the subject of a NullPointerException, so a
 * returned binding has every field filled. Adding the row to a hierarchy is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.SubCommentView;

import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final SubCommentView subCommentView;

  @NonNull
  public final TextView contentText;

  /**
   * The constructor only stores references and does no lookup or null check, so the non-null
   * promise on the fields rests on inflate.
   */
  public CommentItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull ShapeableImageView coverImage,
      @NonNull ImageView likeIcon, @NonNull TextView likeCount,
      @NonNull SubCommentView subCommentView, @NonNull TextView contentText) {
    this.root = root;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.coverImage = coverImage;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
    this.subCommentView = subCommentView;
    this.contentText = contentText;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the row to it.
    View rootView = inflater.inflate(2131493216, parent, false);
    int id;
    // Labeled block: every lookup stores its id before searching, and a miss breaks out past the
    // return, so only the throw sees id. For example, a row that has avatar_view and
    // content_layout but no name_text leaves id at R.id.name_text, and the message ends in
    // id/name_text. Later children are then never looked up.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.sub_comment_view;
      SubCommentView subCommentView = (SubCommentView) ViewBindings.findChildViewById(rootView, id);
      if (subCommentView == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeeded. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new CommentItemBinding((ConstraintLayout) rootView, avatarView, contentLayout,
          nameText, timeText, coverImage, likeIcon, likeCount, subCommentView, contentText);
    }
    // getResourceName gives the package:type/entry form of the id, so the message points at the
    // exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
