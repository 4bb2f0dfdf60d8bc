/*
 * Takes a position and a tool resource from the adapter's item click and starts the sticker
 * install for them on the fragment's lifecycle scope, returning Unit.
 */
package app.scrap3;


import com.zhy.qianyan.core.data.model.ScrapToolResource;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Handles taps on uninstalled tools by launching StickerInstallContinuation on the lifecycle scope of the
 * fragment.
 */
public final class ScrapToolClickLambda implements Function2 {
    public final ScrapStickerPanelPagerFragment component;
    public final StickerResourceAdapter adapter;

    public ScrapToolClickLambda(ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment, StickerResourceAdapter stickerResourceAdapter) {
        this.component = scrapStickerPanelPagerFragment;
        this.adapter = stickerResourceAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment = this.component;
        // The first argument must be the Integer position and the second the ScrapToolResource,
        // the order ScrapToolItemClickListener uses; the install waits until the fragment is at
        // least started.
        LifecycleOwnerKt.getLifecycleScope(scrapStickerPanelPagerFragment).launchWhenStarted((scope, continuation) -> StickerInstallContinuationKt.installSticker(scrapStickerPanelPagerFragment, (ScrapToolResource) obj2, this.adapter, ((Integer) obj).intValue(), continuation));
        return Unit.INSTANCE;
    }
}
