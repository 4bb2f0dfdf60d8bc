/*
 * Holds the views of one club_tag layout, each passed in by the caller and stored unchanged, with
 * no lookup done here.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of club_tag, bound by its caller.
 */
public final class ClubTagBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final RadiusTextView tagView;

  @NonNull
  public final TextView clubNameText;

  /**
   * Both ShapeableImageView parameters share a type, as do the TextView ones. Passing them in the
   * wrong order still compiles but swaps, for example, avatarView and iconView.
   */
  public ClubTagBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarView, @NonNull TextView nicknameText, @NonNull ShapeableImageView iconView, @NonNull TextView tagText, @NonNull RadiusTextView tagView, @NonNull TextView clubNameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.iconView = iconView;
    this.tagText = tagText;
    this.tagView = tagView;
    this.clubNameText = clubNameText;
  }
}
