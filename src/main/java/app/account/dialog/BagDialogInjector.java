/*
 * One-method contract: inject takes an ExchangeDialog and returns nothing.
 */
package app.account.dialog;

public interface BagDialogInjector {
    void inject(ExchangeDialog exchangeDialog);
}
