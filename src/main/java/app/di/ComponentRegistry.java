/*
 * Pairs a context object with a registry object, both typed Object, so readers must cast according
 * to the constructor that made the instance.
 */
package app.di;

import androidx.lifecycle.LifecycleOwner;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentRegistry {
    public final Object context;

    public final Object registry;

    public ComponentRegistry(LifecycleOwner lifecycleOwner) {
        this.context = lifecycleOwner;
        // An identity-based set compares members by reference, so two equal but distinct objects
        // are both kept.
        Set<?> newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
        this.registry = newSetFromMap;
    }

    public ComponentRegistry(AppComponent3 appComponent, SubComponentImpl staticNimModule) {
        this.context = appComponent;
        this.registry = staticNimModule;
    }

}
