/*
 * Collects the views of an invite share card and its dialog: avatar, skin and QR code images,
 * several text views, the card's own ConstraintLayout and a RecyclerView of share targets. Nothing
 * is inflated or looked up; the constructor stores the twelve views it is given. Of the thirteen
 * fields, one is filled from another field's parameter instead of a parameter of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of invite_share_dialog, bound by its caller.
 */
public final class InviteShareDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatarRounded;

  @NonNull
  public final ShapeableImageView skinImage;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView vipTag;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView nicknameText;

  /**
   * There is no contentView parameter; the six TextView parameters, closeText, infoText,
   * saveButton, shareButton, vipTag and nicknameText, can be swapped without a compile error.
   */
  public InviteShareDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatarRounded, @NonNull ShapeableImageView skinImage, @NonNull TextView closeText, @NonNull TextView infoText, @NonNull TextView saveButton, @NonNull TextView shareButton, @NonNull TextView vipTag, @NonNull ImageView qrCodeImage, @NonNull ConstraintLayout cardLayout, @NonNull RecyclerView shareList, @NonNull TextView nicknameText) {
    this.root = root;
    this.avatarRounded = avatarRounded;
    this.skinImage = skinImage;
    this.closeText = closeText;
    this.infoText = infoText;
    // the text that the copy action reads
    this.contentView = infoText;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.vipTag = vipTag;
    this.qrCodeImage = qrCodeImage;
    this.cardLayout = cardLayout;
    this.shareList = shareList;
    this.nicknameText = nicknameText;
  }
}
