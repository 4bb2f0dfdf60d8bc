/*
 * Holds the views of an account page: an avatar, labels, three purchase buttons, a tab indicator
 * with a ViewPager2, a status bar spacer and a back button. The caller looks up the twelve views
 * and passes them in. The constructor stores them, then assigns five of them again under second
 * names, so each alias and its source refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.view.AvatarView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of my_account, bound by its caller.
 */
public final class MyAccountBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView btnPurchase1;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView btnPurchase2;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView btnPurchase3;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Alias fields hold no views of their own: text set through balance appears in labelText, and
   * the same holds for the other four aliases.
   */
  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView nickname;

  /**
   * Same ViewPager2 as pager, so setting an adapter through either name replaces the adapter of
   * the one pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView vipLabel;

  /**
   * Takes only the twelve views; every alias below is derived from them, so callers never pass
   * one.
   */
  public MyAccountBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar, @NonNull TextView labelText, @NonNull TextView btnPurchase1, @NonNull TextView detailText, @NonNull MagicIndicator indicator, @NonNull TextView btnPurchase2, @NonNull TextView hintText, @NonNull TextView btnPurchase3, @NonNull View statusBar, @NonNull ImageView back, @NonNull ViewPager2 pager) {
    this.root = root;
    this.avatar = avatar;
    this.labelText = labelText;
    this.btnPurchase1 = btnPurchase1;
    this.detailText = detailText;
    this.indicator = indicator;
    this.btnPurchase2 = btnPurchase2;
    this.hintText = hintText;
    this.btnPurchase3 = btnPurchase3;
    this.statusBar = statusBar;
    this.back = back;
    this.pager = pager;
    // the same views under the names that the account binder reads: the candy count, the VIP
    // expiry hint, the name and the open/renew button
    this.balance = labelText;
    this.expireDate = detailText;
    this.nickname = hintText;
    this.viewPager = pager;
    this.vipLabel = btnPurchase3;
  }
}
