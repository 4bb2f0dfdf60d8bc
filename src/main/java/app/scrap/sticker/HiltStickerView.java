package app.scrap.sticker;

import android.content.Context;

import com.zhy.qianyan.view.scrap.bean.StickerBean;

import dagger.hilt.internal.GeneratedComponentManager;

import hiltmanagers.ViewComponentProvider;

/**
 * Sticker view whose injection component is built lazily through ViewComponentProvider.
 */
public abstract class HiltStickerView extends StickerView implements GeneratedComponentManager {
    public ViewComponentProvider componentManager;
    public boolean injected;

    @Override // hiltcore.GeneratedComponentManager
    public final Object generatedComponent() {
        // Created on first request without any lock, unlike the fragment's double-checked version.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentProvider(this);
        }
        return this.componentManager.generatedComponent();
    }

    public HiltStickerView(Context context, StickerBean stickerBean) {
        super(context, stickerBean);
    }
}
