/*
 * Injector contract with one method that takes a ScrapLocationCardDialogFragment.
 */
package app.scrap5;

public interface ScrapComponentInjector {
    void injectFragment(ScrapLocationCardDialogFragment scrapLocationCardDialogFragment);
}
