/*
 * Keeps the ConstraintLayout root of coin_charge and seven of its views as final fields, set once
 * by the constructor. Three of them are AppCompatCheckedTextView options, but this class holds no
 * selection state and does nothing to make them exclusive. Checked state lives in each view on its
 * own.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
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

  public CoinChargeBinding(@NonNull ConstraintLayout root, @NonNull AppCompatCheckedTextView alipayCheck, @NonNull TextView container, @NonNull TextView payButton, @NonNull HintView pointView, @NonNull AppCompatCheckedTextView wechatCheck, @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckedTextView balanceCheck) {
    this.root = root;
    this.alipayCheck = alipayCheck;
    this.container = container;
    this.payButton = payButton;
    this.pointView = pointView;
    this.wechatCheck = wechatCheck;
    this.recyclerView = recyclerView;
    this.balanceCheck = balanceCheck;
  }
}
