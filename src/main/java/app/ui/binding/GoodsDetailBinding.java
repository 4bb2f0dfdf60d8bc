/*
 * Holds the views of the goods detail screen under a ConstraintLayout root. It has no inflate or
 * bind, so its caller finds the views and passes them in. The constructor only stores them and
 * checks nothing, so the @NonNull marks hold only as far as the caller keeps them.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of goods_detail, bound by its caller.
 */
public final class GoodsDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadiusTextView buyButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView imageList;

  /**
   * Each member price is stored both as a ConstraintLayout and as a TextView, so a caller can
   * change one's visibility and the other's text independently.
   */
  @NonNull
  public final ConstraintLayout svipPriceLayout;

  @NonNull
  public final TextView svipPriceText;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView vipTipText;

  @NonNull
  public final ConstraintLayout vipPriceLayout;

  @NonNull
  public final TextView vipPriceText;

  /**
   * Thirteen parameters, several of the same type, so arguments passed in the wrong order still
   * compile; the caller must follow this order.
   */
  public GoodsDetailBinding(@NonNull ConstraintLayout root, @NonNull RadiusTextView buyButton, @NonNull TextView descText, @NonNull TextView expireText, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull RecyclerView imageList, @NonNull ConstraintLayout svipPriceLayout, @NonNull TextView svipPriceText, @NonNull CommonTitleBar titleBar, @NonNull TextView vipTipText, @NonNull ConstraintLayout vipPriceLayout, @NonNull TextView vipPriceText) {
    this.root = root;
    this.buyButton = buyButton;
    this.descText = descText;
    this.expireText = expireText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.imageList = imageList;
    this.svipPriceLayout = svipPriceLayout;
    this.svipPriceText = svipPriceText;
    this.titleBar = titleBar;
    this.vipTipText = vipTipText;
    this.vipPriceLayout = vipPriceLayout;
    this.vipPriceText = vipPriceText;
  }
}
