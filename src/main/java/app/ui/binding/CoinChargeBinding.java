package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;

/**
 * The views of coin_charge, bound by its caller.
 */
public final class CoinChargeBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatCheckedTextView alipayCheck;

  @NonNull
  public final TextView container;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final HintView pointView;

  @NonNull
  public final AppCompatCheckedTextView wechatCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckedTextView balanceCheck;

  @NonNull
  public final CheckBox alipayOption;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View errorView;

  @NonNull
  public final CheckBox wechatOption;

  public CoinChargeBinding(@NonNull ConstraintLayout root, @NonNull AppCompatCheckedTextView alipayCheck, @NonNull TextView container, @NonNull TextView payButton, @NonNull HintView pointView, @NonNull AppCompatCheckedTextView wechatCheck, @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckedTextView balanceCheck) {
    this.root = root;
    this.alipayCheck = alipayCheck;
    this.container = container;
    this.payButton = payButton;
    this.pointView = pointView;
    this.wechatCheck = wechatCheck;
    this.recyclerView = recyclerView;
    this.balanceCheck = balanceCheck;
    // views that other callers name, looked up in the same layout
    this.alipayOption = root.findViewById(R.id.alipay_option);
    this.balanceText = root.findViewById(R.id.balance_text);
    this.errorView = root.findViewById(R.id.error_view);
    this.wechatOption = root.findViewById(R.id.wechat_option);
  }
}
