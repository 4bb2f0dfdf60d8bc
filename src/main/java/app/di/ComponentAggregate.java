package app.di;

import app.hilt.internal.ComponentMarker;
import app.hilt.managers.ActivityComponents;
import app.hilt.managers.RetainedComponents;

/**
 * Adds nothing beyond the entry interfaces it combines.
 */
public abstract class ComponentAggregate implements ActivityComponents.BuilderEntry, RetainedComponents.LifecycleEntry, ComponentMarker {
}
