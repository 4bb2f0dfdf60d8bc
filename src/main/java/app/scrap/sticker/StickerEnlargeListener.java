/*
 * Click handler that copies the sticker's current state into its bean, raises both rate values by
 * 30dp converted to pixels and passes the bean to the sticker's operation listener.
 */
package app.scrap.sticker;

import android.view.View;

import com.zhy.qianyan.view.scrap.bean.StickerBean;

import app.signing.DensityUtils;

public final class StickerEnlargeListener implements View.OnClickListener {
    public final StickerView sticker;

    public StickerEnlargeListener(StickerView stickerView) {
        this.sticker = stickerView;
    }

    @Override
    public final void onClick(View view) {
        StickerView stickerView = this.sticker;
        // The bean is refreshed from the view first, so the offsets are added to the sticker's
        // present values.
        StickerBean updateBeanFromView = stickerView.updateBeanFromView();
        // Adds dpToPx(30) to both rates, e.g. 90 at density 3, before the bean goes to onBeanUpdated.
        updateBeanFromView.setXRate(updateBeanFromView.getXRate() + DensityUtils.dp2px(30));
        updateBeanFromView.setYRate(updateBeanFromView.getYRate() + DensityUtils.dp2px(30));
        stickerView.operationListener.onBeanUpdated(updateBeanFromView);
    }
}
