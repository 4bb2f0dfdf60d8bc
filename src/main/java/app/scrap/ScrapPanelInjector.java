/*
 * Single-method contract for injecting into a ScrapBrushPagerFragment.
 */
package app.scrap;

public interface ScrapPanelInjector {
    void inject(ScrapBrushPagerFragment scrapBrushPagerFragment);
}
