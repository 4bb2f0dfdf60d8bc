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
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox annualVip;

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
    int id;
    missingId: {
      id = R.id.vip_link_layout;
      FrameLayout vipLinkLayout = ViewBindings.findChildViewById(root, id);
      if (vipLinkLayout == null) {
        break missingId;
      }

      return new FragmentVipBinding((LinearLayout) root, annualVip, businessVipDetail, buyVip, buyVipPrice, discountSwitch, firstOption, monthlyVip, permanentVip, priceListRv, priceText, rechargeRecord, secondOption, thirdOption, userInfo1, userInfo2, userInfo3, vipAgreementCheck, vipAgreementText, vipCandyTotal, vipDiscountCheck, vipFeaturesList, vipLinkLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
