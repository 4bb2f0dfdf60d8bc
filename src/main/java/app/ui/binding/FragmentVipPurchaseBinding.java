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
      id = R.id.cb_deduct;
      CheckBox cbDeduct = ViewBindings.findChildViewById(root, id);
      if (cbDeduct == null) {
        break missingId;
      }

      id = R.id.cb_pay_type0;
      CheckBox cbPayType0 = ViewBindings.findChildViewById(root, id);
      if (cbPayType0 == null) {
        break missingId;
      }

      id = R.id.cb_pay_type2;
      CheckBox cbPayType2 = ViewBindings.findChildViewById(root, id);
      if (cbPayType2 == null) {
        break missingId;
      }

      id = R.id.cb_pay_type3;
      CheckBox cbPayType3 = ViewBindings.findChildViewById(root, id);
      if (cbPayType3 == null) {
        break missingId;
      }

      id = R.id.pay_type_one;
      CheckBox payTypeOne = ViewBindings.findChildViewById(root, id);
      if (payTypeOne == null) {
        break missingId;
      }

      id = R.id.pay_type_three;
      CheckBox payTypeThree = ViewBindings.findChildViewById(root, id);
      if (payTypeThree == null) {
        break missingId;
      }

      id = R.id.pay_type_two;
      CheckBox payTypeTwo = ViewBindings.findChildViewById(root, id);
      if (payTypeTwo == null) {
        break missingId;
      }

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
