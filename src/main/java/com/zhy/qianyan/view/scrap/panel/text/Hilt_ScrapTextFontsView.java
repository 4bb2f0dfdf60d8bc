/*
 * Injects ScrapTextFontsView, a ConstraintLayout, from inside its constructors by calling
 * inject(). inject() builds the ViewComponentManager on demand, casts its generated component to
 * the matching injector and injects this view. The injected flag makes later calls do nothing.
 */
package com.zhy.qianyan.view.scrap.panel.text;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.shared.view.scrap.panel.text.ScrapTextFontsViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class Hilt_ScrapTextFontsView extends ConstraintLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_ScrapTextFontsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public Hilt_ScrapTextFontsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((ScrapTextFontsViewInjector) componentManager.generatedComponent()).injectView((ScrapTextFontsView) this);
        }
    }

    /**
     * Creates the manager if inject() has not done so yet. Each later call returns the component
     * from that same manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
