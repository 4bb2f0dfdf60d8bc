/*
 * Declares injection of a ScrapStickerPanelPagerFragment through a single method.
 */
package app.scrap3;

public interface ComponentInjector {
    void inject(ScrapStickerPanelPagerFragment fragment);
}
