package app.di;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

// Shared by a view holder and a component builder; each constructor fills the three slots.
public final class ViewBindingsBuilder implements ViewComponentBuilder {
    /**
     * The slots are typed Object. The constructor used decides what they hold, and readers must
     * cast to match it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewBindingsBuilder(TextView titleView, TextView subtitleView, ImageView iconView, TextView valueView, SwitchCompat switchView) {
        this.first = iconView;
        this.second = valueView;
        this.third = switchView;
    }

    /**
     * Stores the app component, the activity sub-component and the activity injector, in that
     * order.
     */
    public ViewBindingsBuilder(AppComponent3 singletonComponent, SubComponentImpl activityComponent, ActivityInjectorImpl activityInjector) {
        this.first = singletonComponent;
        this.second = activityComponent;
        this.third = activityInjector;
    }

    /** Builds the view component; no view binding reads the view itself. */
    @Override
    public ViewBindingsBuilder view(View view) {
        return this;
    }

    @Override
    public ViewComponent build() {
        return new ViewInjector((AppComponent3) first);
    }
}
