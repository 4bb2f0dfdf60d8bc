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
 * The views of vip_pay.
 */
public final class VipPayBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox option1Box;

  @NonNull
  public final CheckBox option2Box;

  @NonNull
  public final CheckBox option3Box;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CheckBox recommendBox;

  public VipPayBinding(@NonNull LinearLayout root, @NonNull CheckBox option1Box, @NonNull CheckBox option2Box, @NonNull CheckBox option3Box, @NonNull TextView priceText, @NonNull CheckBox recommendBox) {
    this.root = root;
    this.option1Box = option1Box;
    this.option2Box = option2Box;
    this.option3Box = option3Box;
    this.priceText = priceText;
    this.recommendBox = recommendBox;
  }

  @NonNull
  public static VipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPayBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.option1_box;
      CheckBox option1Box = ViewBindings.findChildViewById(root, id);
      if (option1Box == null) {
        break missingId;
      }

      id = R.id.option2_box;
      CheckBox option2Box = ViewBindings.findChildViewById(root, id);
      if (option2Box == null) {
        break missingId;
      }

      id = R.id.option3_box;
      CheckBox option3Box = ViewBindings.findChildViewById(root, id);
      if (option3Box == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recommend_box;
      CheckBox recommendBox = ViewBindings.findChildViewById(root, id);
      if (recommendBox == null) {
        break missingId;
      }

      return new VipPayBinding((LinearLayout) root, option1Box, option2Box, option3Box, priceText, recommendBox);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
