/*
 * Holds the ConstraintLayout root of one coin_price_item row and ten views inside it as final
 * fields, all filled by the constructor from views the caller has already found. There is no
 * inflate or bind here, so nothing checks that the views come from one tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of coin_price_item, bound by its caller.
 */
public final class CoinPriceItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView purse;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadiusTextView cornerMark;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final TextView originalPrice;

  /**
   * A ConstraintLayout Group sets visibility on every view it references at once, so toggling this
   * one shows or hides all of those views together.
   */
  @NonNull
  public final Group originalPriceGroup;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadiusTextView recommendTag;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View background;

  public CoinPriceItemBinding(@NonNull ConstraintLayout root, @NonNull TextView purse, @NonNull TextView title, @NonNull RadiusTextView cornerMark, @NonNull ImageView giftIcon, @NonNull ImageView recommendIcon, @NonNull TextView originalPrice, @NonNull Group originalPriceGroup, @NonNull TextView price, @NonNull RadiusTextView recommendTag, @NonNull View background) {
    this.root = root;
    this.purse = purse;
    this.title = title;
    this.cornerMark = cornerMark;
    this.giftIcon = giftIcon;
    this.recommendIcon = recommendIcon;
    this.originalPrice = originalPrice;
    this.originalPriceGroup = originalPriceGroup;
    this.price = price;
    this.recommendTag = recommendTag;
    this.background = background;
  }
}
