/*
 * Holds the ConstraintLayout root of the user info form and its twelve views as final fields,
 * copied as given by the constructor. The views come in matching male and female sets of icon,
 * check image and text, plus the avatar, nickname field, submit button, action text and a status
 * bar view. No lookup happens here, so the caller decides which views fill each field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of fragment_complete_user_info, bound by CompleteUserInfoFragment.
 */
public final class CompleteUserInfoBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * A ConstraintLayout like root, but a separate view inside it.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final ImageView maleCheck;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final ImageView femaleCheck;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View statusBar;

  /**
   * Thirteen positional parameters, with the male and female triples in the same type order, so
   * exchanging maleCheck and femaleCheck, for example, compiles without complaint.
   */
  public CompleteUserInfoBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout backLayout, @NonNull ImageView maleIcon, @NonNull ImageView maleCheck, @NonNull TextView maleText, @NonNull Button submitButton, @NonNull ImageView femaleIcon, @NonNull ImageView femaleCheck, @NonNull TextView femaleText, @NonNull EditText nicknameEdit, @NonNull TextView actionText, @NonNull View statusBar) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.backLayout = backLayout;
    this.maleIcon = maleIcon;
    this.maleCheck = maleCheck;
    this.maleText = maleText;
    this.submitButton = submitButton;
    this.femaleIcon = femaleIcon;
    this.femaleCheck = femaleCheck;
    this.femaleText = femaleText;
    this.nicknameEdit = nicknameEdit;
    this.actionText = actionText;
    this.statusBar = statusBar;
  }
}
