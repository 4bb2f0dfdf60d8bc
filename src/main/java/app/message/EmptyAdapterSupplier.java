package app.message;

import androidx.recyclerview.widget.ConcatAdapter;

import kotlin.jvm.functions.Function0;

/**
 * An empty ConcatAdapter; the red packet detail adds its header and receiver list to it once they
 * load.
 */
public final class EmptyAdapterSupplier implements Function0<ConcatAdapter> {
    @Override
    public final ConcatAdapter invoke() {
        return new ConcatAdapter();
    }
}
