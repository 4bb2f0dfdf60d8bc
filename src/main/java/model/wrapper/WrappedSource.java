/*
 * Wraps a Source in BaseWrapper and adds no behavior of its own.
 */
package model.wrapper;

import sources.Source;

import wrapping.BaseWrapper;

public final class WrappedSource extends BaseWrapper {
		public WrappedSource(Source delegate) {
			super(delegate);
		}
	}
