package app.scrap3;

import Wc.o0_2;

import com.zhy.qianyan.core.data.model.ScrapToolResource;

import nb.s_2;

/**
 * Handles taps on uninstalled tools by launching StickerInstallContinuation on o0_2.e of the
 * fragment.
 */
public final class ScrapToolClickLambda implements Bb.p_2 {
    public final ScrapStickerPanelPagerFragment component;
    public final StickerResourceAdapter adapter;

    public ScrapToolClickLambda(ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment, StickerResourceAdapter stickerResourceAdapter) {
        this.component = scrapStickerPanelPagerFragment;
        this.adapter = stickerResourceAdapter;
    }

    @Override
    public final Object A(Object obj, Object obj2) {
        ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment = this.component;
        // obj must be the Integer adapter position and obj2 the ScrapToolResource; any other types
        // fail the casts.
        o0_2.e(scrapStickerPanelPagerFragment).d(new StickerInstallContinuation(scrapStickerPanelPagerFragment, (ScrapToolResource) obj2, this.adapter, ((Integer) obj).intValue(), null));
        return s_2.a;
    }
}
