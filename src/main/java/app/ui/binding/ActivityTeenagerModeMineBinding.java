/*
 * Holds the views of the teenager-mode profile screen as final fields, all given to the
 * constructor already found, so no lookups happen here. Nine more fields are second names for
 * views already passed in. Both names refer to one object, so a change through either name shows
 * on the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.SettingItemView;

/**
 * The views of teenager_mode_mine, bound by TeenagerModeMineActivity.
 */
public final class ActivityTeenagerModeMineBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SettingItemView aboutItem;

  @NonNull
  public final SettingItemView accountSecurityItem;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final ImageView loginPromptImage;

  @NonNull
  public final ImageView userInfoImage;

  @NonNull
  public final SettingItemView helpAndFeedbackItem;

  @NonNull
  public final SettingItemView qrCodeItem;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * hiding it hides those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ImageView systemNoticeImage;

  @NonNull
  public final View systemNoticeDot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final SettingItemView recycleBinItem;

  @NonNull
  public final SwitchCompat teenagerModeSwitch;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout teenagerModeLayout;

  @NonNull
  public final TextView teenagerModeText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View vipView;

  /**
   * Same object as group but typed as View, so code using this name cannot call Group methods
   * without a cast. Visibility set here still reaches the Group's referenced views.
   */
  @NonNull
  public final View accountLayout;

  @NonNull
  public final View loginLayout;

  /**
   * Same TextView as tipsText, so text written under either name replaces text written under the
   * other.
   */
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View redDot;

  @NonNull
  public final View loginHint;

  @NonNull
  public final TextView explainText;

  /**
   * Same TextView as logoutText. A view keeps one OnClickListener, so a listener set through one
   * name replaces any listener set through the other.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View cardBackground;

  /**
   * The first twenty-four fields come straight from the arguments and the last nine reuse them, so
   * the constructor needs no view lookup and cannot fail on a missing id. The arguments must
   * follow the parameter order.
   */
  public ActivityTeenagerModeMineBinding(@NonNull ConstraintLayout root, @NonNull SettingItemView aboutItem, @NonNull SettingItemView accountSecurityItem, @NonNull AvatarView avatarView, @NonNull ImageView backImage, @NonNull TextView logoutText, @NonNull ImageView loginPromptImage, @NonNull ImageView userInfoImage, @NonNull SettingItemView helpAndFeedbackItem, @NonNull SettingItemView qrCodeItem, @NonNull Group group, @NonNull TextView hintText, @NonNull TextView tipsText, @NonNull ImageView systemNoticeImage, @NonNull View systemNoticeDot, @NonNull ProgressBar progressBar, @NonNull TextView extraText, @NonNull SettingItemView recycleBinItem, @NonNull SwitchCompat teenagerModeSwitch, @NonNull View statusBarView, @NonNull ConstraintLayout teenagerModeLayout, @NonNull TextView teenagerModeText, @NonNull View dividerView, @NonNull View vipView) {
    this.root = root;
    this.aboutItem = aboutItem;
    this.accountSecurityItem = accountSecurityItem;
    this.avatarView = avatarView;
    this.backImage = backImage;
    this.logoutText = logoutText;
    this.loginPromptImage = loginPromptImage;
    this.userInfoImage = userInfoImage;
    this.helpAndFeedbackItem = helpAndFeedbackItem;
    this.qrCodeItem = qrCodeItem;
    this.group = group;
    this.hintText = hintText;
    this.tipsText = tipsText;
    this.systemNoticeImage = systemNoticeImage;
    this.systemNoticeDot = systemNoticeDot;
    this.progressBar = progressBar;
    this.extraText = extraText;
    this.recycleBinItem = recycleBinItem;
    this.teenagerModeSwitch = teenagerModeSwitch;
    this.statusBarView = statusBarView;
    this.teenagerModeLayout = teenagerModeLayout;
    this.teenagerModeText = teenagerModeText;
    this.dividerView = dividerView;
    this.vipView = vipView;
    // the names that the account and settings observers use for the same views
    this.accountLayout = group;
    this.loginLayout = hintText;
    this.nicknameText = tipsText;
    this.progressText = extraText;
    this.redDot = systemNoticeDot;
    this.loginHint = loginPromptImage;
    this.explainText = teenagerModeText;
    this.actionButton = logoutText;
    this.cardBackground = dividerView;
  }
}
