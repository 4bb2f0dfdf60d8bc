/*
 * Binds dialog_mire_ren: a LinearLayout root holding thirteen children, among them four
 * CheckBoxes, six TextViews, a ViewPager, a RecyclerView and a View. inflate builds the layout and
 * passes the root to bind. bind finds the children by ID one at a time and returns a binding only
 * when every one is present. A single absent view makes bind throw, so the layout and this class
 * must change together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.zhy.qianyan.R;

/**
 * The views of dialog_mire_ren.
 */
public final class DialogMireRenBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox mireRenAgreementCb;

  @NonNull
  public final TextView mireRenAgreementTv;

  /**
   * mireRenAlipayRadio, mireRenPhoneBalanceRadio and mireRenWechatRadio are CheckBoxes, not
   * RadioButtons in a RadioGroup, so nothing in this class makes checking one uncheck the others.
   */
  @NonNull
  public final CheckBox mireRenAlipayRadio;

  @NonNull
  public final TextView mireRenCloseTv;

  @NonNull
  public final TextView mireRenCommitBtn;

  /**
   * Also a CheckBox, so its on/off state is read through isChecked like the other CheckBoxes.
   */
  @NonNull
  public final CheckBox mireRenDiscountSwitch;

  @NonNull
  public final TextView mireRenDiscountTv;

  /**
   * Typed as plain View, so any custom indicator behaviour needs a cast.
   */
  @NonNull
  public final View mireRenIndicator;

  /**
   * Both this ViewPager and vipInfoPagerRv are bound, and bind requires both to exist in the
   * layout.
   */
  @NonNull
  public final ViewPager mireRenInfoPager;

  @NonNull
  public final TextView mireRenPayPriceTv;

  @NonNull
  public final CheckBox mireRenPhoneBalanceRadio;

  @NonNull
  public final CheckBox mireRenWechatRadio;

  @NonNull
  public final RecyclerView vipInfoPagerRv;

  public DialogMireRenBinding(@NonNull LinearLayout root, @NonNull CheckBox mireRenAgreementCb, @NonNull TextView mireRenAgreementTv, @NonNull CheckBox mireRenAlipayRadio, @NonNull TextView mireRenCloseTv, @NonNull TextView mireRenCommitBtn, @NonNull CheckBox mireRenDiscountSwitch, @NonNull TextView mireRenDiscountTv, @NonNull View mireRenIndicator, @NonNull ViewPager mireRenInfoPager, @NonNull TextView mireRenPayPriceTv, @NonNull CheckBox mireRenPhoneBalanceRadio, @NonNull CheckBox mireRenWechatRadio, @NonNull RecyclerView vipInfoPagerRv) {
    this.root = root;
    this.mireRenAgreementCb = mireRenAgreementCb;
    this.mireRenAgreementTv = mireRenAgreementTv;
    this.mireRenAlipayRadio = mireRenAlipayRadio;
    this.mireRenCloseTv = mireRenCloseTv;
    this.mireRenCommitBtn = mireRenCommitBtn;
    this.mireRenDiscountSwitch = mireRenDiscountSwitch;
    this.mireRenDiscountTv = mireRenDiscountTv;
    this.mireRenIndicator = mireRenIndicator;
    this.mireRenInfoPager = mireRenInfoPager;
    this.mireRenPayPriceTv = mireRenPayPriceTv;
    this.mireRenPhoneBalanceRadio = mireRenPhoneBalanceRadio;
    this.mireRenWechatRadio = mireRenWechatRadio;
    this.vipInfoPagerRv = vipInfoPagerRv;
  }

  @NonNull
  public static DialogMireRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated detached; a true attachToParent then relies on parent being
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_mire_ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMireRenBinding bind(@NonNull View root) {
    int id;
    // Every step sets id first and then breaks on a miss, so at the throw id holds the first ID
    // not found, and later views are not searched.
    missingId: {
      id = R.id.mire_ren_agreement_cb;
      CheckBox mireRenAgreementCb = ViewBindings.findChildViewById(root, id);
      if (mireRenAgreementCb == null) {
        break missingId;
      }

      id = R.id.mire_ren_agreement_tv;
      TextView mireRenAgreementTv = ViewBindings.findChildViewById(root, id);
      if (mireRenAgreementTv == null) {
        break missingId;
      }

      // This ID is camelCase while the ones above are snake_case; each R.id name here must match
      // the layout's android:id exactly, whatever its style.
      id = R.id.mireRenAlipayRadio;
      CheckBox mireRenAlipayRadio = ViewBindings.findChildViewById(root, id);
      if (mireRenAlipayRadio == null) {
        break missingId;
      }

      id = R.id.mireRenCloseTv;
      TextView mireRenCloseTv = ViewBindings.findChildViewById(root, id);
      if (mireRenCloseTv == null) {
        break missingId;
      }

      id = R.id.mireRenCommitBtn;
      TextView mireRenCommitBtn = ViewBindings.findChildViewById(root, id);
      if (mireRenCommitBtn == null) {
        break missingId;
      }

      id = R.id.mire_ren_discount_switch;
      CheckBox mireRenDiscountSwitch = ViewBindings.findChildViewById(root, id);
      if (mireRenDiscountSwitch == null) {
        break missingId;
      }

      id = R.id.mire_ren_discount_tv;
      TextView mireRenDiscountTv = ViewBindings.findChildViewById(root, id);
      if (mireRenDiscountTv == null) {
        break missingId;
      }

      // Found as a plain View, so any view type in the layout with this ID is accepted.
      id = R.id.mire_ren_indicator;
      View mireRenIndicator = ViewBindings.findChildViewById(root, id);
      if (mireRenIndicator == null) {
        break missingId;
      }

      id = R.id.mire_ren_info_pager;
      ViewPager mireRenInfoPager = ViewBindings.findChildViewById(root, id);
      if (mireRenInfoPager == null) {
        break missingId;
      }

      id = R.id.mire_ren_pay_price_tv;
      TextView mireRenPayPriceTv = ViewBindings.findChildViewById(root, id);
      if (mireRenPayPriceTv == null) {
        break missingId;
      }

      id = R.id.mireRenPhoneBalanceRadio;
      CheckBox mireRenPhoneBalanceRadio = ViewBindings.findChildViewById(root, id);
      if (mireRenPhoneBalanceRadio == null) {
        break missingId;
      }

      id = R.id.mireRenWechatRadio;
      CheckBox mireRenWechatRadio = ViewBindings.findChildViewById(root, id);
      if (mireRenWechatRadio == null) {
        break missingId;
      }

      id = R.id.vip_info_pager_rv;
      RecyclerView vipInfoPagerRv = ViewBindings.findChildViewById(root, id);
      if (vipInfoPagerRv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is cast to LinearLayout with no
      // check.
      return new DialogMireRenBinding((LinearLayout) root, mireRenAgreementCb, mireRenAgreementTv, mireRenAlipayRadio, mireRenCloseTv, mireRenCommitBtn, mireRenDiscountSwitch, mireRenDiscountTv, mireRenIndicator, mireRenInfoPager, mireRenPayPriceTv, mireRenPhoneBalanceRadio, mireRenWechatRadio, vipInfoPagerRv);
    }
    // The resource name tells which required view the inflated layout lacked, for example one
    // ending in id/mire_ren_indicator.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
