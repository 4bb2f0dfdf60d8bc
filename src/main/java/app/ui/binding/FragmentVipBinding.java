/*
 * Holds the twenty-two child views of the VIP purchase layout plus its LinearLayout root, and
 * creates them. inflate builds the layout unattached, optionally adds it to the parent, then
 * passes the root to bind. bind looks up each child in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. Callers therefore get either a binding
 * with every field set or an exception, never a partly filled one.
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
 * The views of fragment_vip.
 */
public final class FragmentVipBinding {
  /**
   * The view that bind was given, cast to LinearLayout; when reached through inflate it is the
   * layout's own root, not the parent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox annualVip;

  /**
   * businessVipDetail, buyVip and rechargeRecord are kept as plain View, so listeners and
   * visibility work directly but anything type-specific needs a cast by the caller.
   */
  @NonNull
  public final View businessVipDetail;

  @NonNull
  public final View buyVip;

  @NonNull
  public final TextView buyVipPrice;

  @NonNull
  public final CheckBox discountSwitch;

  @NonNull
  public final CheckBox firstOption;

  @NonNull
  public final CheckBox monthlyVip;

  @NonNull
  public final CheckBox permanentVip;

  @NonNull
  public final RecyclerView priceListRv;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View rechargeRecord;

  @NonNull
  public final CheckBox secondOption;

  @NonNull
  public final CheckBox thirdOption;

  @NonNull
  public final SectionHeaderView userInfo1;

  @NonNull
  public final SectionHeaderView userInfo2;

  @NonNull
  public final SectionHeaderView userInfo3;

  @NonNull
  public final CheckBox vipAgreementCheck;

  @NonNull
  public final TextView vipAgreementText;

  @NonNull
  public final TextView vipCandyTotal;

  @NonNull
  public final CheckBox vipDiscountCheck;

  @NonNull
  public final RecyclerView vipFeaturesList;

  @NonNull
  public final FrameLayout vipLinkLayout;

  /**
   * Only stores the references and checks nothing, so a binding built here directly, rather than
   * through bind, depends on the caller passing the right views in the right order.
   */
  public FragmentVipBinding(@NonNull LinearLayout root, @NonNull CheckBox annualVip, @NonNull View businessVipDetail, @NonNull View buyVip, @NonNull TextView buyVipPrice, @NonNull CheckBox discountSwitch, @NonNull CheckBox firstOption, @NonNull CheckBox monthlyVip, @NonNull CheckBox permanentVip, @NonNull RecyclerView priceListRv, @NonNull TextView priceText, @NonNull View rechargeRecord, @NonNull CheckBox secondOption, @NonNull CheckBox thirdOption, @NonNull SectionHeaderView userInfo1, @NonNull SectionHeaderView userInfo2, @NonNull SectionHeaderView userInfo3, @NonNull CheckBox vipAgreementCheck, @NonNull TextView vipAgreementText, @NonNull TextView vipCandyTotal, @NonNull CheckBox vipDiscountCheck, @NonNull RecyclerView vipFeaturesList, @NonNull FrameLayout vipLinkLayout) {
    this.root = root;
    this.annualVip = annualVip;
    this.businessVipDetail = businessVipDetail;
    this.buyVip = buyVip;
    this.buyVipPrice = buyVipPrice;
    this.discountSwitch = discountSwitch;
    this.firstOption = firstOption;
    this.monthlyVip = monthlyVip;
    this.permanentVip = permanentVip;
    this.priceListRv = priceListRv;
    this.priceText = priceText;
    this.rechargeRecord = rechargeRecord;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
    this.userInfo3 = userInfo3;
    this.vipAgreementCheck = vipAgreementCheck;
    this.vipAgreementText = vipAgreementText;
    this.vipCandyTotal = vipCandyTotal;
    this.vipDiscountCheck = vipDiscountCheck;
    this.vipFeaturesList = vipFeaturesList;
    this.vipLinkLayout = vipLinkLayout;
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root even when parent
   * is given; parent then only contributes layout params. Adding it by hand afterwards preserves
   * that, and a true attachToParent needs a non-null parent for the addView call.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View root) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found; the code after the block reads it to build the message.
    int id;
    // A labeled block: any break leaves it and falls through to the throw, while a full run
    // returns from inside it, so the throw is reached only when a view is missing.
    missingId: {
      id = R.id.annualVip;
      // findChildViewById searches root's descendants, not root itself, and returns null when none
      // has the id; the result is cast to the variable's type, so a view of another type fails
      // with ClassCastException.
      CheckBox annualVip = ViewBindings.findChildViewById(root, id);
      if (annualVip == null) {
        break missingId;
      }

      id = R.id.businessVipDetail;
      View businessVipDetail = ViewBindings.findChildViewById(root, id);
      if (businessVipDetail == null) {
        break missingId;
      }

      id = R.id.buyVip;
      View buyVip = ViewBindings.findChildViewById(root, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.buy_vip_price;
      TextView buyVipPrice = ViewBindings.findChildViewById(root, id);
      if (buyVipPrice == null) {
        break missingId;
      }

      id = R.id.discount_switch;
      CheckBox discountSwitch = ViewBindings.findChildViewById(root, id);
      if (discountSwitch == null) {
        break missingId;
      }

      id = R.id.first_option;
      CheckBox firstOption = ViewBindings.findChildViewById(root, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.monthlyVip;
      CheckBox monthlyVip = ViewBindings.findChildViewById(root, id);
      if (monthlyVip == null) {
        break missingId;
      }

      id = R.id.permanentVip;
      CheckBox permanentVip = ViewBindings.findChildViewById(root, id);
      if (permanentVip == null) {
        break missingId;
      }

      id = R.id.price_list_rv;
      RecyclerView priceListRv = ViewBindings.findChildViewById(root, id);
      if (priceListRv == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rechargeRecord;
      View rechargeRecord = ViewBindings.findChildViewById(root, id);
      if (rechargeRecord == null) {
        break missingId;
      }

      id = R.id.second_option;
      CheckBox secondOption = ViewBindings.findChildViewById(root, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      CheckBox thirdOption = ViewBindings.findChildViewById(root, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.user_info1;
      SectionHeaderView userInfo1 = ViewBindings.findChildViewById(root, id);
      if (userInfo1 == null) {
        break missingId;
      }

      id = R.id.user_info2;
      SectionHeaderView userInfo2 = ViewBindings.findChildViewById(root, id);
      if (userInfo2 == null) {
        break missingId;
      }

      id = R.id.user_info3;
      SectionHeaderView userInfo3 = ViewBindings.findChildViewById(root, id);
      if (userInfo3 == null) {
        break missingId;
      }

      id = R.id.vip_agreement_check;
      CheckBox vipAgreementCheck = ViewBindings.findChildViewById(root, id);
      if (vipAgreementCheck == null) {
        break missingId;
      }

      id = R.id.vip_agreement_text;
      TextView vipAgreementText = ViewBindings.findChildViewById(root, id);
      if (vipAgreementText == null) {
        break missingId;
      }

      id = R.id.vip_candy_total;
      TextView vipCandyTotal = ViewBindings.findChildViewById(root, id);
      if (vipCandyTotal == null) {
        break missingId;
      }

      id = R.id.vip_discount_check;
      CheckBox vipDiscountCheck = ViewBindings.findChildViewById(root, id);
      if (vipDiscountCheck == null) {
        break missingId;
      }

      id = R.id.vip_features_list;
      RecyclerView vipFeaturesList = ViewBindings.findChildViewById(root, id);
      if (vipFeaturesList == null) {
        break missingId;
      }

      id = R.id.vipLinkLayout;
      FrameLayout vipLinkLayout = ViewBindings.findChildViewById(root, id);
      if (vipLinkLayout == null) {
        break missingId;
      }

      // The cast requires root to be a LinearLayout, otherwise ClassCastException is thrown after
      // every lookup has passed. Arguments must follow the constructor's order, since several
      // share a type and a swap would still compile.
      return new FragmentVipBinding((LinearLayout) root, annualVip, businessVipDetail, buyVip, buyVipPrice, discountSwitch, firstOption, monthlyVip, permanentVip, priceListRv, priceText, rechargeRecord, secondOption, thirdOption, userInfo1, userInfo2, userInfo3, vipAgreementCheck, vipAgreementText, vipCandyTotal, vipDiscountCheck, vipFeaturesList, vipLinkLayout);
    }
    // Turns the numeric id into its full resource name. For example, if vipDiscountCheck is
    // absent, annualVip through vipCandyTotal have passed, id holds R.id.vip_discount_check, and
    // the message names that id.
    String missingId = root.getResources().getResourceName(id);
    // Only the first missing view is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
