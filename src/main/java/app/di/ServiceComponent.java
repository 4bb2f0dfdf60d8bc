package app.di;

import app.hilt.internal.ComponentMarker;
import app.hilt.managers.RetainedComponents;
import app.hilt.service.ServiceComponents;

/**
 * Combines application injection with the service and retained entry points.
 */
public abstract class ServiceComponent implements
        ApplicationInjector,
        ServiceComponents.BuilderEntry,
        RetainedComponents.BuilderEntry,
        ComponentMarker {
}
