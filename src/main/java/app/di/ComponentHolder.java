/*
 * Keeps the AppComponent3 given to the constructor in its public component field.
 */
package app.di;

public final class ComponentHolder {
    public final AppComponent3 component;

    public ComponentHolder(AppComponent3 component, SubComponentImpl staticNimModule, ActivityInjectorImpl activityInjectorImpl) {
        this.component = component;
    }
}
