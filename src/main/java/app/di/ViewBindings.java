/*
 * Holds two objects and, when made from a component pair, serves as the Hilt activity component
 * builder.
 */
package app.di;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.qianyan.view.ActionButton;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ViewBindings implements ActivityComponentBuilder {

    public final Object action;
    public final Object title;

    /**
     * Stores the text view as title and the button as action.
     */
    public ViewBindings(LinearLayout linearLayout, TextView textView, ActionButton actionButton) {
        this.title = textView;
        this.action = actionButton;
    }

    public ViewBindings(AppComponent3 appComponent, SubComponentImpl subComponentImpl) {
        this.title = appComponent;
        this.action = subComponentImpl;
    }

    /** Builds the activity component; no activity binding reads the activity itself. */
    @Override
    public ViewBindings activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        // The casts need the component-pair constructor; an instance made from views throws
        // ClassCastException here.
        return new ActivityInjectorImpl((AppComponent3) title, (SubComponentImpl) action);
    }
}
