/*
 * Abstract sticker base that gives each sticker view a Hilt view component through a
 * ViewComponentManager. The manager is built on the first request and reused after that.
 */
package app.scrap.sticker;

import android.content.Context;

import com.zhy.qianyan.view.scrap.bean.StickerBean;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Sticker view whose injection component is built lazily through ViewComponentManager.
 */
public abstract class HiltStickerView extends StickerView implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The manager is created on the first call and kept in the field, so every later call goes
        // through the same manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public HiltStickerView(Context context, StickerBean stickerBean) {
        super(context, stickerBean);
    }
}
