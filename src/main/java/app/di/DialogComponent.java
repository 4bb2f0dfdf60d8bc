package app.di;

import app.hilt.internal.ComponentMarker;
import app.hilt.lifecycle.ViewModelFactorySource;

/**
 * Adds nothing beyond the view model entry it combines.
 */
public abstract class DialogComponent implements ViewModelFactorySource.ViewModelEntry, ComponentMarker {
}
