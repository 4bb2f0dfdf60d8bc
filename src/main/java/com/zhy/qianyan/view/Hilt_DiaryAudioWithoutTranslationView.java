package com.zhy.qianyan.view;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.core.shared.view.DiaryAudioWithoutTranslationViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * Base for DiaryAudioWithoutTranslationView only. Any other subclass makes the cast in inject
 * throw ClassCastException.
 */
public abstract class Hilt_DiaryAudioWithoutTranslationView extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_DiaryAudioWithoutTranslationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public Hilt_DiaryAudioWithoutTranslationView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    /**
     * Runs once the FrameLayout constructor has returned, so injected members are unset during it.
     * The flag makes later calls do nothing.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((DiaryAudioWithoutTranslationViewInjector) componentManager.generatedComponent()).injectView((DiaryAudioWithoutTranslationView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created, so a call before inject still works.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
