/*
 * Groups the five child views of a sub-comment row, passed in already found, into final fields;
 * unlike most bindings here it keeps no root view and offers no inflate or bind.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of view_sub_comment_item, bound by SubCommentItemView.
 */
public final class SubCommentItemBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  /**
   * contentView, nicknameView and timeView share the type TextView, so only their position in this
   * call tells them apart.
   */
  public SubCommentItemBinding(@NonNull AvatarView avatarView, @NonNull TextView contentView, @NonNull ImageView actionView, @NonNull TextView nicknameView, @NonNull TextView timeView) {
    this.avatarView = avatarView;
    this.contentView = contentView;
    this.actionView = actionView;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
  }
}
