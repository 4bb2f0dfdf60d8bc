/*
 * Holds the avatar views of avatar_group under two sets of names. The first eight fields carry
 * @NonNull, and the constructor gives the next eight the very same references. Each alias is
 * assigned from the parameter rather than looked up, so both names of a view always point at one
 * object. There is no inflate or bind; whoever creates the holder supplies the eight views.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of avatar_group, bound by AvatarGroupView: the single avatar, the pair and the triple
 * with their layouts. The avatar and group names are the same views under the names that its
 * Java readers use.
 */
public final class AvatarGroupBinding2 {
  @NonNull
  public final ShapeableImageView singleAvatar;

  @NonNull
  public final ShapeableImageView pairFirst;

  @NonNull
  public final ShapeableImageView pairSecond;

  @NonNull
  public final ShapeableImageView tripleFirst;

  @NonNull
  public final ShapeableImageView tripleSecond;

  @NonNull
  public final ShapeableImageView tripleThird;

  @NonNull
  public final ConstraintLayout pairLayout;

  @NonNull
  public final ConstraintLayout tripleLayout;

  public final ShapeableImageView avatarSingle;

  public final ShapeableImageView avatarDoubleFirst;

  public final ShapeableImageView avatarDoubleSecond;

  public final ShapeableImageView avatarTripleFirst;

  public final ShapeableImageView avatarTripleSecond;

  public final ShapeableImageView avatarTripleThird;

  /**
   * Same object as pairLayout.
   */
  public final ConstraintLayout groupDouble;

  public final ConstraintLayout groupTriple;

  /**
   * Takes eight views and fills sixteen fields; a new view needs its primary field and, if readers
   * use the other name, an alias assigned here.
   */
  public AvatarGroupBinding2(@NonNull ShapeableImageView singleAvatar,
      @NonNull ShapeableImageView pairFirst, @NonNull ShapeableImageView pairSecond,
      @NonNull ShapeableImageView tripleFirst, @NonNull ShapeableImageView tripleSecond,
      @NonNull ShapeableImageView tripleThird, @NonNull ConstraintLayout pairLayout,
      @NonNull ConstraintLayout tripleLayout) {
    this.singleAvatar = singleAvatar;
    this.pairFirst = pairFirst;
    this.pairSecond = pairSecond;
    this.tripleFirst = tripleFirst;
    this.tripleSecond = tripleSecond;
    this.tripleThird = tripleThird;
    this.pairLayout = pairLayout;
    this.tripleLayout = tripleLayout;
    // Aliases are assigned from the parameters, so each equals its primary field by reference.
    this.avatarSingle = singleAvatar;
    this.avatarDoubleFirst = pairFirst;
    this.avatarDoubleSecond = pairSecond;
    this.avatarTripleFirst = tripleFirst;
    this.avatarTripleSecond = tripleSecond;
    this.avatarTripleThird = tripleThird;
    this.groupDouble = pairLayout;
    this.groupTriple = tripleLayout;
  }
}
