/*
 * Binds a personal QR code page: title bar, avatar, nickname, QR image, a skin image with a
 * change-skin control, and close, save and share controls. bind looks up nine required children by
 * id. When all exist it passes them to the constructor, which also fetches a tenth view,
 * code_text, on its own. A required view that is not found ends binding with an exception naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of mine_qrcode.
 */
public final class MineQRCodeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View ivSave;

  @NonNull
  public final View ivShare;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final View tvChangeSkin;

  @NonNull
  public final TextView tvNickname;

  /**
   * Not among the views bind requires; the constructor fills it with root.findViewById.
   */
  @NonNull
  public final TextView codeText;

  public MineQRCodeBinding(@NonNull LinearLayout root, @NonNull CommonTitleBar commonTitleBar, @NonNull ImageView ivAvatar, @NonNull View ivClose, @NonNull View ivSave, @NonNull View ivShare, @NonNull ImageView ivSkin, @NonNull ImageView qrImg, @NonNull View tvChangeSkin, @NonNull TextView tvNickname) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivSkin = ivSkin;
    this.qrImg = qrImg;
    this.tvChangeSkin = tvChangeSkin;
    this.tvNickname = tvNickname;
    // Done after the stored fields, using View.findViewById, which searches root and all its
    // descendants.
    this.codeText = root.findViewById(R.id.code_text);
  }

  /**
   * Shortcut with no parent; the view is not attached anywhere.
   */
  @NonNull
  public static MineQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineQRCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes layout parameters, and the addView
    // below handles attachToParent.
    View root = inflater.inflate(R.layout.mine_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineQRCodeBinding bind(@NonNull View root) {
    int id;
    // Breaking out of this block skips construction with id still set to the lookup that failed.
    // The order runs from common_title_bar to tv_nickname, so the first absent id in that order is
    // the one named.
    missingId: {
      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(root, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_save;
      View ivSave = ViewBindings.findChildViewById(root, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      View ivShare = ViewBindings.findChildViewById(root, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      ImageView ivSkin = ViewBindings.findChildViewById(root, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(root, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.tv_change_skin;
      View tvChangeSkin = ViewBindings.findChildViewById(root, id);
      if (tvChangeSkin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(root, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All nine views were found; the root must be a LinearLayout for this cast to succeed.
      return new MineQRCodeBinding((LinearLayout) root, commonTitleBar, ivAvatar, ivClose, ivSave, ivShare, ivSkin, qrImg, tvChangeSkin, tvNickname);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
