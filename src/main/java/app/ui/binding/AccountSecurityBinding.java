/*
 * Holds the views of activity_account_security as given to its constructor. The eleven constructor
 * arguments fill the first fields, and the last six fields get no views of their own but point at
 * some of those same views. So a change made through huaweiText changes the very view that
 * huaweiStatus refers to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_account_security, bound by its caller.
 */
public final class AccountSecurityBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout huaweiLayout;

  @NonNull
  public final TextView huaweiStatus;

  /**
   * passwordLayout is the one row layout with no status view among the fields.
   */
  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  /**
   * phoneNumber is also reachable as phoneBadge and phoneText.
   */
  @NonNull
  public final TextView phoneNumber;

  /**
   * phoneStatus is also reachable as phoneRow, where it is typed only as a View.
   */
  @NonNull
  public final TextView phoneStatus;

  @NonNull
  public final ConstraintLayout qqLayout;

  @NonNull
  public final TextView qqStatus;

  @NonNull
  public final ConstraintLayout wechatLayout;

  @NonNull
  public final TextView wechatStatus;

  /**
   * huaweiText, qqText and wechatText each refer to the status TextView of the same row.
   */
  @NonNull
  public final TextView huaweiText;

  @NonNull
  public final View phoneBadge;

  @NonNull
  public final View phoneRow;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView wechatText;

  public AccountSecurityBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout huaweiLayout, @NonNull TextView huaweiStatus, @NonNull ConstraintLayout passwordLayout, @NonNull ConstraintLayout phoneLayout, @NonNull TextView phoneNumber, @NonNull TextView phoneStatus, @NonNull ConstraintLayout qqLayout, @NonNull TextView qqStatus, @NonNull ConstraintLayout wechatLayout, @NonNull TextView wechatStatus) {
    this.root = root;
    this.huaweiLayout = huaweiLayout;
    this.huaweiStatus = huaweiStatus;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.phoneStatus = phoneStatus;
    this.qqLayout = qqLayout;
    this.qqStatus = qqStatus;
    this.wechatLayout = wechatLayout;
    this.wechatStatus = wechatStatus;
    // the same views under the names that the account observer reads: each bind status, and the phone number
    // (shown once bound) and status (shown while unbound)
    this.huaweiText = huaweiStatus;
    this.phoneBadge = phoneNumber;
    this.phoneRow = phoneStatus;
    this.phoneText = phoneNumber;
    this.qqText = qqStatus;
    this.wechatText = wechatStatus;
  }
}
