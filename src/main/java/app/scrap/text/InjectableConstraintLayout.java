/*
 * Base ConstraintLayout that takes part in Hilt view injection. generatedComponent() builds a
 * ViewComponentManager on first use and returns its component. The two-argument constructor uses
 * that component to inject into itself once.
 */
package app.scrap.text;

import app.di.ViewInjector;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;


public abstract class InjectableConstraintLayout extends ConstraintLayout implements GeneratedComponentManager {
    public ViewComponentManager componentHolder;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Built on first use and reused afterwards, so every call reads from the same manager.
        if (componentHolder == null) {
            componentHolder = new ViewComponentManager(this, false);
        }
        return componentHolder.generatedComponent();
    }

    public InjectableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Design-time previews skip injection, and the flag limits it to one run. The cast below
        // requires the instance to be a ScrapTextFontsView, or it throws ClassCastException.
        if (!isInEditMode() && !injected) {
            injected = true;
            ((ViewInjector) generatedComponent()).injectFonts((ScrapTextFontsView) this);
        }
    }

    public InjectableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
