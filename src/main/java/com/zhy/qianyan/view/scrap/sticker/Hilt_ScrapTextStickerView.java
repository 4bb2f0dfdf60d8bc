/*
 * Injects ScrapTextStickerView directly in its constructor. After ScrapBaseStickerView is built
 * from the context and StickerBean, a ViewComponentManager is created and the generated
 * component's injectView receives this view. There is no separate inject() method; the flag and
 * the null check guard that single pass, and generatedComponent() later reuses the same manager.
 */
package com.zhy.qianyan.view.scrap.sticker;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import app.core.shared.view.scrap.sticker.ScrapTextStickerViewInjector;

import com.zhy.qianyan.view.scrap.bean.StickerBean;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class Hilt_ScrapTextStickerView extends ScrapBaseStickerView implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_ScrapTextStickerView(Context context, StickerBean sticker) {
        super(context, sticker);
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((ScrapTextStickerViewInjector) componentManager.generatedComponent()).injectView((ScrapTextStickerView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
