/*
 * Declares one injection entry point for a CoinChargeDialog.
 */
package mireren;

public interface FragmentInjector {
    void inject(CoinChargeDialog coinChargeDialog);
}
