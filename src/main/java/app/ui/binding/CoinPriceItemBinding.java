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
  public final TextView purseView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadiusTextView cornerMarkView;

  @NonNull
  public final ImageView giftIconView;

  @NonNull
  public final ImageView recommendIconView;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final Group originalPriceGroup;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RadiusTextView recommendTagView;

  @NonNull
  public final View backgroundView;

  public CoinPriceItemBinding(@NonNull ConstraintLayout root, @NonNull TextView purseView, @NonNull TextView titleView, @NonNull RadiusTextView cornerMarkView, @NonNull ImageView giftIconView, @NonNull ImageView recommendIconView, @NonNull TextView originalPriceView, @NonNull Group originalPriceGroup, @NonNull TextView priceView, @NonNull RadiusTextView recommendTagView, @NonNull View backgroundView) {
    this.root = root;
    this.purseView = purseView;
    this.titleView = titleView;
    this.cornerMarkView = cornerMarkView;
    this.giftIconView = giftIconView;
    this.recommendIconView = recommendIconView;
    this.originalPriceView = originalPriceView;
    this.originalPriceGroup = originalPriceGroup;
    this.priceView = priceView;
    this.recommendTagView = recommendTagView;
    this.backgroundView = backgroundView;
  }
}
