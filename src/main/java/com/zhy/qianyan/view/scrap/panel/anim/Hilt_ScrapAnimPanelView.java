/*
 * Gives ScrapAnimPanelView, a ConstraintLayout, its dependencies as soon as the superclass
 * constructor returns: either constructor calls inject(). inject() fetches the generated component
 * from a lazily made ViewComponentManager and calls its injectView with this view. The injected
 * flag keeps the injection to one pass.
 */
package com.zhy.qianyan.view.scrap.panel.anim;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.shared.view.scrap.panel.anim.ScrapAnimPanelViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class Hilt_ScrapAnimPanelView extends ConstraintLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_ScrapAnimPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public Hilt_ScrapAnimPanelView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    /**
     * Runs before the subclass constructor body, so injected members are already set when that
     * body starts. generatedComponent() and this method share one manager, whichever creates it
     * first.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((ScrapAnimPanelViewInjector) componentManager.generatedComponent()).injectView((ScrapAnimPanelView) this);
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
