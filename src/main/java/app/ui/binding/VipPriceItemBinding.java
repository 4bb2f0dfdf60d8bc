package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of item_vip_price, bound by its caller.
 */
public final class VipPriceItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView giveGrowthView;

  @NonNull
  public final RadiusTextView cornerTagView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final View backgroundView;

  public VipPriceItemBinding(@NonNull ConstraintLayout root, @NonNull TextView giveGrowthView, @NonNull RadiusTextView cornerTagView, @NonNull TextView titleView, @NonNull TextView originalPriceView, @NonNull TextView priceView, @NonNull View backgroundView) {
    this.root = root;
    this.giveGrowthView = giveGrowthView;
    this.cornerTagView = cornerTagView;
    this.titleView = titleView;
    this.originalPriceView = originalPriceView;
    this.priceView = priceView;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public static VipPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.growth_text;
      TextView giveGrowthView = ViewBindings.findChildViewById(root, id);
      if (giveGrowthView == null) {
        break missingId;
      }

      id = R.id.hint;
      RadiusTextView cornerTagView = ViewBindings.findChildViewById(root, id);
      if (cornerTagView == null) {
        break missingId;
      }

      id = R.id.month;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPriceView = ViewBindings.findChildViewById(root, id);
      if (originalPriceView == null) {
        break missingId;
      }

      id = R.id.sale_price;
      TextView priceView = ViewBindings.findChildViewById(root, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.view;
      View backgroundView = ViewBindings.findChildViewById(root, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new VipPriceItemBinding((ConstraintLayout) root, giveGrowthView, cornerTagView, titleView, originalPriceView, priceView, backgroundView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
