package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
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

  public ClubItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarView, @NonNull ShapeableImageView iconView, @NonNull TextView nameText, @NonNull TextView declarationText, @NonNull TextView statusText, @NonNull TextView nicknameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.declarationText = declarationText;
    this.statusText = statusText;
    this.nicknameText = nicknameText;
    // views that other callers name, looked up in the same layout
    this.clubIcon = root.findViewById(R.id.club_icon);
    this.clubName = root.findViewById(R.id.club_name);
    this.declaration = root.findViewById(R.id.declaration);
    this.imageBg = root.findViewById(R.id.image_bg);
    this.membersText = root.findViewById(R.id.members_text);
    this.rankText = root.findViewById(R.id.rank_text);
  }
}
