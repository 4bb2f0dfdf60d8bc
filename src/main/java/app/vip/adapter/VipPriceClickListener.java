/*
 * Click handler for one VIP price row that makes its price the recommended one. Every price in the
 * adapter is set to 0, this price is set to 1, the list is redrawn, and then the adapter's
 * optional listener receives the holder's position and the price.
 */
package app.vip.adapter;

import android.view.View;

import com.zhy.qianyan.core.data.model.VipPrice;

import app.shop.VipPriceAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VipPriceClickListener implements View.OnClickListener {
  public final VipPrice price;
  public final VipPriceAdapter.VipPriceViewHolder listener;
  public final VipPriceAdapter adapter;

  public VipPriceClickListener(
      VipPriceAdapter adapter,
      VipPrice price,
      VipPriceAdapter.VipPriceViewHolder listener) {
    this.adapter = adapter;
    this.price = price;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Clearing every entry first means that, among the adapter's prices, only this one can end at
    // 1.
    for (VipPrice vipPrice : adapter.getPrices()) {
      vipPrice.setRecommend(0);
    }

    price.setRecommend(1);
    // Every row is rebound, so the previously recommended row redraws as unselected.
    adapter.notifyDataSetChanged();
    Function2<Integer, VipPrice, Unit> selectListener = adapter.getListener();
    if (selectListener != null) {
      // getBindingAdapterPosition returns NO_POSITION (-1) when the holder is no longer bound, and
      // that value is passed on unchanged.
      selectListener.invoke(listener.getBindingAdapterPosition(), price);
    }
  }
}
