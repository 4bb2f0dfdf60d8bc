/*
 * Holds the views of one goods entry under a ConstraintLayout root. There is no inflate or bind,
 * so the caller supplies already found views, and the constructor just stores them without checks.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of goods_item, bound by its caller.
 */
public final class GoodsItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView privilegeView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RadiusTextView primaryButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RadiusTextView secondaryButton;

  @NonNull
  public final TextView subPriceView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, and
   * which views those are is decided by the layout, not by this class.
   */
  @NonNull
  public final Group priceGroup;

  public GoodsItemBinding(@NonNull ConstraintLayout root, @NonNull TextView privilegeView, @NonNull ShapeableImageView imageView, @NonNull TextView priceView, @NonNull RadiusTextView primaryButton, @NonNull TextView nameView, @NonNull RadiusTextView secondaryButton, @NonNull TextView subPriceView, @NonNull Group priceGroup) {
    this.root = root;
    this.privilegeView = privilegeView;
    this.imageView = imageView;
    this.priceView = priceView;
    this.primaryButton = primaryButton;
    this.nameView = nameView;
    this.secondaryButton = secondaryButton;
    this.subPriceView = subPriceView;
    this.priceGroup = priceGroup;
  }
}
