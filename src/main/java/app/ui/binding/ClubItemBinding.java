/*
 * Holds the views of one club_item layout, each passed in by the caller and stored without any
 * lookup. Six extra fields are aliases: each one repeats a constructor view under a second name.
 * Writing through either name changes the same view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.AvatarGroupView;

/**
 * The views of club_item, bound by its caller.
 */
public final class ClubItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView declarationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView clubIcon;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView declaration;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView membersText;

  @NonNull
  public final TextView rankText;

  /**
   * Takes seven views but fills thirteen fields: iconView/clubIcon, nameText/clubName and
   * declarationText/declaration are the same three objects.
   */
  public ClubItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarView, @NonNull ShapeableImageView iconView, @NonNull TextView nameText, @NonNull TextView declarationText, @NonNull TextView statusText, @NonNull TextView nicknameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.declarationText = declarationText;
    this.statusText = statusText;
    this.nicknameText = nicknameText;
    // the same view under the name that its Java reader uses
    this.clubIcon = iconView;
    this.clubName = nameText;
    this.declaration = declarationText;
    // One ShapeableImageView serves as both imageBg and avatarView, so an image set through either
    // name replaces the other.
    this.imageBg = avatarView;
    // membersText and statusText are one TextView; the text set last through either name is the
    // one shown.
    this.membersText = statusText;
    // rankText shares nicknameText's TextView in the same way.
    this.rankText = nicknameText;
  }
}
