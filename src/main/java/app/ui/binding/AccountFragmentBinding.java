/*
 * Binds the views of account_fragment: inflate builds the layout and hands it to bind, which looks
 * up each required child by id in field order and then builds the binding, or throws with the
 * resource name of the first id it could not find. The root must be the layout's LinearLayout,
 * since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.SectionHeaderView;

/**
 * The views of account_fragment.
 */
public final class AccountFragmentBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox alipayOption;

  @NonNull
  public final FrameLayout bagLayout;

  @NonNull
  public final SectionHeaderView coinHeader;

  @NonNull
  public final FrameLayout personalHomeLayout;

  @NonNull
  public final RecyclerView priceList;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final CheckBox unionPayOption;

  @NonNull
  public final SectionHeaderView vipHeader;

  @NonNull
  public final CheckBox wechatOption;

  public AccountFragmentBinding(@NonNull LinearLayout root, @NonNull CheckBox alipayOption, @NonNull FrameLayout bagLayout, @NonNull SectionHeaderView coinHeader, @NonNull FrameLayout personalHomeLayout, @NonNull RecyclerView priceList, @NonNull TextView rechargeButton, @NonNull CheckBox unionPayOption, @NonNull SectionHeaderView vipHeader, @NonNull CheckBox wechatOption) {
    this.root = root;
    this.alipayOption = alipayOption;
    this.bagLayout = bagLayout;
    this.coinHeader = coinHeader;
    this.personalHomeLayout = personalHomeLayout;
    this.priceList = priceList;
    this.rechargeButton = rechargeButton;
    this.unionPayOption = unionPayOption;
    this.vipHeader = vipHeader;
    this.wechatOption = wechatOption;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false, so parent only supplies the layout params; adding the
    // view is left to the next step.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View root) {
    // id is set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below; only the final
    // return leaves it with a binding.
    missingId: {
      id = R.id.alipay_option;
      // findChildViewById searches the descendants of root for the id and gives null when no view
      // has it.
      CheckBox alipayOption = ViewBindings.findChildViewById(root, id);
      if (alipayOption == null) {
        break missingId;
      }

      id = R.id.bag_layout;
      FrameLayout bagLayout = ViewBindings.findChildViewById(root, id);
      if (bagLayout == null) {
        break missingId;
      }

      id = R.id.coin_header;
      SectionHeaderView coinHeader = ViewBindings.findChildViewById(root, id);
      if (coinHeader == null) {
        break missingId;
      }

      id = R.id.personal_home_layout;
      FrameLayout personalHomeLayout = ViewBindings.findChildViewById(root, id);
      if (personalHomeLayout == null) {
        break missingId;
      }

      id = R.id.price_list;
      RecyclerView priceList = ViewBindings.findChildViewById(root, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.recharge_button;
      TextView rechargeButton = ViewBindings.findChildViewById(root, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.union_pay_option;
      CheckBox unionPayOption = ViewBindings.findChildViewById(root, id);
      if (unionPayOption == null) {
        break missingId;
      }

      id = R.id.vip_header;
      SectionHeaderView vipHeader = ViewBindings.findChildViewById(root, id);
      if (vipHeader == null) {
        break missingId;
      }

      id = R.id.wechat_option;
      CheckBox wechatOption = ViewBindings.findChildViewById(root, id);
      if (wechatOption == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; root is cast to LinearLayout, so a layout
      // with another top-level type fails here with a ClassCastException.
      return new AccountFragmentBinding((LinearLayout) root, alipayOption, bagLayout, coinHeader, personalHomeLayout, priceList, rechargeButton, unionPayOption, vipHeader, wechatOption);
    }
    // Example: if bag_layout is absent, id still holds R.id.bag_layout and its resource name ends
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
