/*
 * Loads a brush resource that a list item asked for. Given the item's position and resource, it
 * starts ScrapBrushLoadSuspendKt.loadScrapBrush for this fragment and adapter in a coroutine and
 * returns Unit at once.
 */
package app.scrap;


import com.zhy.qianyan.core.data.model.ScrapBrushResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ScrapBrushResourceHandler implements Function2 {
    public final ScrapBrushPagerFragment fragment;
    public final ScrapBrushAdapter adapter;

    public ScrapBrushResourceHandler(ScrapBrushPagerFragment scrapBrushPagerFragment, ScrapBrushAdapter scrapBrushAdapter) {
        fragment = scrapBrushPagerFragment;
        adapter = scrapBrushAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int position = (Integer) obj;
        ScrapBrushResource scrapBrushResource = (ScrapBrushResource) obj2;
        Intrinsics.checkNotNullParameter(scrapBrushResource, "bean");
        ScrapBrushPagerFragment scrapBrushPagerFragment = fragment;
        // launchWhenStarted keeps the load suspended while the fragment is below STARTED. The
        // lifecycle scope cancels it when the fragment is destroyed.
        LifecycleOwnerKt.getLifecycleScope(scrapBrushPagerFragment).launchWhenStarted((scope, continuation) -> ScrapBrushLoadSuspendKt.loadScrapBrush(scrapBrushPagerFragment, scrapBrushResource, adapter, position, continuation));
        return Unit.INSTANCE;
    }
}
