/*
 * Pairs a states object with an annotation object for StatesSource. The two-view constructor
 * stores both views as given. The map constructor builds the annotation as a cache from a
 * NamedStorage, over a resolver of this instance.
 */
package app.ui.binding;

import android.widget.TextView;

import java.util.Map;

import nullability.StatesResolver;
import nullability.StatesSource;
import storage.NamedStorage;

public final class NullabilityStates implements StatesSource {
    public final Object states;
    public final Object annotation;

    public NullabilityStates(TextView textView, TextView textView2) {
        this.states = textView;
        this.annotation = textView2;
    }

    public NullabilityStates(Map<?, ?> states) {
        // Keep this assignment first: this is handed to StatesResolver before the constructor
        // ends, and only fields assigned above are set at that moment.
        this.states = states;
        // Cache created from a resolver over this instance's states.
        this.annotation = new NamedStorage("Java nullability annotation states").createCache(new StatesResolver(this));
    }
}
