/*
 * Builds an adapter on demand by type: 0 gives a plain ImageButtonAdapter, and any other type
 * gives a FeedbackImageAdapter seeded with one empty-string item.
 */
package app.scrap2;

import app.scrap4.ImageButtonAdapter;
import feedback.FeedbackImageAdapter;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class LazyAdapterSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new ImageButtonAdapter();
            default:
                FeedbackImageAdapter adapter = new FeedbackImageAdapter();
                List<String> images = adapter.items;
                images.add("");
                // The one empty entry sits at index 0 (size 1 minus 1) and is announced with
                // notifyItemInserted so that a bound RecyclerView shows it.
                adapter.notifyItemInserted(images.size() - 1);
                return adapter;
        }
    }

    public LazyAdapterSupplier(int type) {
        this.type = type;
    }

    public final int type;
}
