/*
 * Gives typed access to the purchase screen's views. inflate builds the tree from vip_purchase and
 * calls bind, which looks up fifteen required children by id in a fixed order and hands them to
 * the constructor, with the root cast to LinearLayout. The constructor stores them and also
 * fetches error_view from the root, which bind's missing-view check does not cover. The first
 * required view that is absent ends binding with an exception that names it.
 */
package app.ui.binding;

import com.zhy.qianyan.view.HintView;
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
import com.zhy.qianyan.view.LoginHeaderView;

/**
 * The views of vip_purchase.
 */
public final class VipPurchaseBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The payment choices are separate CheckBox views, and nothing in this binding links them, so
   * making one exclusive of another is up to the code that uses them.
   */
  @NonNull
  public final CheckBox alipayRadio;

  @NonNull
  public final CheckBox balancePayRadio;

  @NonNull
  public final CheckBox cbAliPayCheckbox;

  @NonNull
  public final CheckBox cbHuaweiPayCheckbox;

  @NonNull
  public final CheckBox cbVipCheckbox;

  @NonNull
  public final CheckBox cbWxPayCheckbox;

  /**
   * Typed only as View, like tvVip and loadingProgress, so code that needs a more specific type
   * must cast it.
   */
  @NonNull
  public final View etMsg;

  @NonNull
  public final FrameLayout flLoginFormLayout;

  @NonNull
  public final View loadingProgress;

  @NonNull
  public final LoginHeaderView loginHeaderView;

  @NonNull
  public final RecyclerView rvShowcaseList;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View tvVip;

  @NonNull
  public final TextView tvVipBuy;

  @NonNull
  public final CheckBox wechatPayRadio;

  @NonNull
  public final HintView errorView;

  public VipPurchaseBinding(@NonNull LinearLayout root, @NonNull CheckBox alipayRadio, @NonNull CheckBox balancePayRadio, @NonNull CheckBox cbAliPayCheckbox, @NonNull CheckBox cbHuaweiPayCheckbox, @NonNull CheckBox cbVipCheckbox, @NonNull CheckBox cbWxPayCheckbox, @NonNull View etMsg, @NonNull FrameLayout flLoginFormLayout, @NonNull View loadingProgress, @NonNull LoginHeaderView loginHeaderView, @NonNull RecyclerView rvShowcaseList, @NonNull TextView tvPrice, @NonNull View tvVip, @NonNull TextView tvVipBuy, @NonNull CheckBox wechatPayRadio) {
    this.root = root;
    this.alipayRadio = alipayRadio;
    this.balancePayRadio = balancePayRadio;
    this.cbAliPayCheckbox = cbAliPayCheckbox;
    this.cbHuaweiPayCheckbox = cbHuaweiPayCheckbox;
    this.cbVipCheckbox = cbVipCheckbox;
    this.cbWxPayCheckbox = cbWxPayCheckbox;
    this.etMsg = etMsg;
    this.flLoginFormLayout = flLoginFormLayout;
    this.loadingProgress = loadingProgress;
    this.loginHeaderView = loginHeaderView;
    this.rvShowcaseList = rvShowcaseList;
    this.tvPrice = tvPrice;
    this.tvVip = tvVip;
    this.tvVipBuy = tvVipBuy;
    this.wechatPayRadio = wechatPayRadio;
    // findViewById also checks root itself and searches the whole tree, unlike the child lookups
    // in bind, and bind never tests this result, so a layout without error_view still binds.
    this.errorView = root.findViewById(R.id.error_view);
  }

  @NonNull
  public static VipPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build the root's layout params here, and the root is attached
    // through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPurchaseBinding bind(@NonNull View root) {
    // Holds the id of the current lookup, so the code after the block can name whichever view was
    // not found.
    int id;
    missingId: {
      // The order affects only the error: the first null in this sequence, which starts at
      // alipay_radio, is the one reported.
      id = R.id.alipay_radio;
      CheckBox alipayRadio = ViewBindings.findChildViewById(root, id);
      if (alipayRadio == null) {
        break missingId;
      }

      id = R.id.balance_pay_radio;
      CheckBox balancePayRadio = ViewBindings.findChildViewById(root, id);
      if (balancePayRadio == null) {
        break missingId;
      }

      id = R.id.cb_ali_pay_checkbox;
      CheckBox cbAliPayCheckbox = ViewBindings.findChildViewById(root, id);
      if (cbAliPayCheckbox == null) {
        break missingId;
      }

      id = R.id.cb_huawei_pay_checkbox;
      CheckBox cbHuaweiPayCheckbox = ViewBindings.findChildViewById(root, id);
      if (cbHuaweiPayCheckbox == null) {
        break missingId;
      }

      id = R.id.cb_vip_checkbox;
      CheckBox cbVipCheckbox = ViewBindings.findChildViewById(root, id);
      if (cbVipCheckbox == null) {
        break missingId;
      }

      id = R.id.cb_wx_pay_checkbox;
      CheckBox cbWxPayCheckbox = ViewBindings.findChildViewById(root, id);
      if (cbWxPayCheckbox == null) {
        break missingId;
      }

      id = R.id.et_msg;
      View etMsg = ViewBindings.findChildViewById(root, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.fl_login_form_layout;
      FrameLayout flLoginFormLayout = ViewBindings.findChildViewById(root, id);
      if (flLoginFormLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      View loadingProgress = ViewBindings.findChildViewById(root, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.login_header_view;
      LoginHeaderView loginHeaderView = ViewBindings.findChildViewById(root, id);
      if (loginHeaderView == null) {
        break missingId;
      }

      id = R.id.rv_showcase_list;
      RecyclerView rvShowcaseList = ViewBindings.findChildViewById(root, id);
      if (rvShowcaseList == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(root, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      View tvVip = ViewBindings.findChildViewById(root, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_buy;
      TextView tvVipBuy = ViewBindings.findChildViewById(root, id);
      if (tvVipBuy == null) {
        break missingId;
      }

      id = R.id.wechat_pay_radio;
      CheckBox wechatPayRadio = ViewBindings.findChildViewById(root, id);
      if (wechatPayRadio == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and several share the CheckBox
      // type, so swapping two would compile and bind the wrong views.
      return new VipPurchaseBinding((LinearLayout) root, alipayRadio, balancePayRadio, cbAliPayCheckbox, cbHuaweiPayCheckbox, cbVipCheckbox, cbWxPayCheckbox, etMsg, flLoginFormLayout, loadingProgress, loginHeaderView, rvShowcaseList, tvPrice, tvVip, tvVipBuy, wechatPayRadio);
    }
    // For example, a layout that lacks tv_price but has every view before it reports tv_price's
    // resource name, even when later views such as tv_vip_buy are also missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
