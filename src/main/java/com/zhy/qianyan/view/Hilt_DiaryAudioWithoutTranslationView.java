/*
 * Hands out the generated component for a LinearLayout subclass, creating its ViewComponentManager
 * on the first request and reusing it after that.
 */
package com.zhy.qianyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of DiaryAudioWithoutTranslationView: the view's constructor injects it once through
 * generatedComponent().
 */
public abstract class Hilt_DiaryAudioWithoutTranslationView extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    /**
     * Only this three-argument constructor exists, so a subclass must pass a defStyle.
     */
    public Hilt_DiaryAudioWithoutTranslationView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The manager is created only while the field is null, so repeated calls go through the same
     * manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
