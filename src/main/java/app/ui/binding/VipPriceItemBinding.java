/*
 * Gives typed access to the price card's views. inflate builds the tree from item_vip_price and
 * passes it to bind, which finds six required children by id and hands them to the constructor.
 * The constructor stores each view under two field names, so both sets of fields always refer to
 * the same objects. A missing child stops binding with an exception that names it, and a root that
 * is not a ConstraintLayout fails the cast.
 */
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
  public final TextView giveGrowthText;

  @NonNull
  public final RadiusTextView cornerTag;

  /**
   * Bound from the view with the month id; the field names here do not follow the ids, so bind is
   * where each field is matched to its id.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final View background;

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

  public VipPriceItemBinding(@NonNull ConstraintLayout root, @NonNull TextView giveGrowthText, @NonNull RadiusTextView cornerTag, @NonNull TextView title, @NonNull TextView originalPrice, @NonNull TextView price, @NonNull View background) {
    this.root = root;
    this.giveGrowthText = giveGrowthText;
    this.cornerTag = cornerTag;
    this.title = title;
    this.originalPrice = originalPrice;
    this.price = price;
    this.background = background;
    // the names that app.shop.VipPriceAdapter uses for the same views
    this.giveGrowthView = giveGrowthText;
    this.cornerTagView = cornerTag;
    this.titleView = title;
    this.originalPriceView = originalPrice;
    this.priceView = price;
    this.backgroundView = background;
  }

  @NonNull
  public static VipPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets parent supply the root's layout params, and attaching, when asked,
    // is done separately through addView before binding.
    View root = inflater.inflate(R.layout.item_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceItemBinding bind(@NonNull View root) {
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // The lookups run in a fixed order: growth_text, hint, month, original_price, sale_price,
      // view. If both hint and sale_price are missing, the error names hint, because its lookup
      // fails first.
      id = R.id.growth_text;
      TextView giveGrowthText = ViewBindings.findChildViewById(root, id);
      if (giveGrowthText == null) {
        break missingId;
      }

      id = R.id.hint;
      RadiusTextView cornerTag = ViewBindings.findChildViewById(root, id);
      if (cornerTag == null) {
        break missingId;
      }

      id = R.id.month;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(root, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.sale_price;
      TextView price = ViewBindings.findChildViewById(root, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.view;
      View background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      return new VipPriceItemBinding((ConstraintLayout) root, giveGrowthText, cornerTag, title, originalPrice, price, background);
    }
    // getResourceName returns the package:type/entry form, so a missing month view is reported
    // with a name ending in id/month.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
