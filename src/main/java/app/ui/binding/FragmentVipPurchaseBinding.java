package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of fragment_vip_purchase.
 */
public final class FragmentVipPurchaseBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox cbDeduct;

  @NonNull
  public final CheckBox cbPayType0;

  @NonNull
  public final CheckBox cbPayType2;

  @NonNull
  public final CheckBox cbPayType3;

  @NonNull
  public final CheckBox payTypeOne;

  @NonNull
  public final CheckBox payTypeThree;

  @NonNull
  public final CheckBox payTypeTwo;

  @NonNull
  public final TextView tvPrice;

  public FragmentVipPurchaseBinding(@NonNull LinearLayout root, @NonNull CheckBox cbDeduct, @NonNull CheckBox cbPayType0, @NonNull CheckBox cbPayType2, @NonNull CheckBox cbPayType3, @NonNull CheckBox payTypeOne, @NonNull CheckBox payTypeThree, @NonNull CheckBox payTypeTwo, @NonNull TextView tvPrice) {
    this.root = root;
    this.cbDeduct = cbDeduct;
    this.cbPayType0 = cbPayType0;
    this.cbPayType2 = cbPayType2;
    this.cbPayType3 = cbPayType3;
    this.payTypeOne = payTypeOne;
    this.payTypeThree = payTypeThree;
    this.payTypeTwo = payTypeTwo;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static FragmentVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPurchaseBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(root, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new FragmentVipPurchaseBinding((LinearLayout) root, cbDeduct, cbPayType0, cbPayType2, cbPayType3, payTypeOne, payTypeThree, payTypeTwo, tvPrice);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
