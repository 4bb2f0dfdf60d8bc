/*
 * Injects DiaryTranslateTextView, a LinearLayout, during construction: both constructors call
 * inject() once the superclass is built. inject() creates the ViewComponentManager if it is
 * missing and hands the view to the generated component's injectView. generatedComponent() reuses
 * that manager or creates it.
 */
package com.zhy.qianyan.view;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.core.shared.view.DiaryTranslateTextViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class Hilt_DiaryTranslateTextView extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_DiaryTranslateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public Hilt_DiaryTranslateTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    /**
     * The flag is set before the component is fetched, so a second call returns at once. The cast
     * to DiaryTranslateTextView means only instances of that subclass can get through here.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((DiaryTranslateTextViewInjector) componentManager.generatedComponent()).injectView((DiaryTranslateTextView) this);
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
