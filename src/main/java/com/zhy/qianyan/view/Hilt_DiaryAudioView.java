/*
 * Injects DiaryAudioView, a FrameLayout, with its dependencies while it is being built. Both
 * constructors call inject(), which creates the ViewComponentManager on first use, fetches the
 * generated component and passes the view to that component's injectView. The injected flag limits
 * this to one pass per instance. generatedComponent() shares the same lazily created manager, so
 * the two methods may run in either order.
 */
package com.zhy.qianyan.view;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.core.shared.view.DiaryAudioViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class Hilt_DiaryAudioView extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_DiaryAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public Hilt_DiaryAudioView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((DiaryAudioViewInjector) componentManager.generatedComponent()).injectView((DiaryAudioView) this);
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
