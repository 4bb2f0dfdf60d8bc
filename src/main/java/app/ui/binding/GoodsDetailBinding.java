package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of goods_detail, bound by its caller.
 */
public final class GoodsDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final ConstraintLayout optionsLayout;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final RadiusTextView buyButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout svipPriceLayout;

  @NonNull
  public final TextView svipPriceText;

  @NonNull
  public final FrameLayout vipPriceLayout;

  @NonNull
  public final TextView vipPriceText;

  @NonNull
  public final TextView vipTipText;

  public GoodsDetailBinding(@NonNull ConstraintLayout root, @NonNull RadiusTextView actionButton, @NonNull TextView priceText, @NonNull TextView originalPriceText, @NonNull TextView stockText, @NonNull TextView salesText, @NonNull RecyclerView detailList, @NonNull ConstraintLayout infoLayout, @NonNull TextView infoText, @NonNull CommonTitleBar titleBar, @NonNull TextView vipButton, @NonNull ConstraintLayout optionsLayout, @NonNull TextView optionText) {
    this.root = root;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.stockText = stockText;
    this.salesText = salesText;
    this.detailList = detailList;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.titleBar = titleBar;
    this.vipButton = vipButton;
    this.optionsLayout = optionsLayout;
    this.optionText = optionText;
    // views that other callers name, looked up in the same layout
    this.buyButton = root.findViewById(R.id.buy_button);
    this.descText = root.findViewById(R.id.desc_text);
    this.expireText = root.findViewById(R.id.expire_text);
    this.imageList = root.findViewById(R.id.image_list);
    this.nameText = root.findViewById(R.id.name_text);
    this.svipPriceLayout = root.findViewById(R.id.svip_price_layout);
    this.svipPriceText = root.findViewById(R.id.svip_price_text);
    this.vipPriceLayout = root.findViewById(R.id.vip_price_layout);
    this.vipPriceText = root.findViewById(R.id.vip_price_text);
    this.vipTipText = root.findViewById(R.id.vip_tip_text);
  }
}
