/*
 * Holds references to the views of the teenager-mode VIP screen as final fields, so screen code
 * can reach each view without searching the tree again. The class has no inflate or bind method.
 * Code outside it must find every view and hand it to the constructor, and the object then stays
 * tied to that one view tree.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.view.UiSeeKBar;

/**
 * The views of activity_teenager_mode_vip, bound by its caller.
 */
public final class ActivityTeenagerModeVipBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatCheckedTextView btnAliPay;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final AppCompatCheckedTextView btnBitEasyPay;

  @NonNull
  public final UiSeeKBar seekBar;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final AppCompatCheckedTextView btnWechat;

  public ActivityTeenagerModeVipBinding(@NonNull ConstraintLayout root, @NonNull AppCompatCheckedTextView btnAliPay, @NonNull TextView btnPay, @NonNull TextView btnRecord, @NonNull TextView tvPrice, @NonNull TextView tvOriginalPrice, @NonNull AppCompatCheckedTextView btnBitEasyPay, @NonNull UiSeeKBar seekBar, @NonNull TextView tvUid, @NonNull View vStatusBar, @NonNull ImageView ivGoBack, @NonNull AppCompatCheckedTextView btnWechat) {
    this.root = root;
    this.btnAliPay = btnAliPay;
    this.btnPay = btnPay;
    this.btnRecord = btnRecord;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.btnBitEasyPay = btnBitEasyPay;
    this.seekBar = seekBar;
    this.tvUid = tvUid;
    this.vStatusBar = vStatusBar;
    this.ivGoBack = ivGoBack;
    this.btnWechat = btnWechat;
  }
}
