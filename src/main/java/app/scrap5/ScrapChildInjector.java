/*
 * Injector contract that HiltFragmentBaseC uses to inject a ShareDialogFragment on attach.
 */
package app.scrap5;

public interface ScrapChildInjector {
    void injectChild(ShareDialogFragment shareDialogFragment);
}
