/*
 * Declares one injection entry point that takes a CandyFragment.
 */
package app.account3;

public interface ComponentInjector {
    void inject(CandyFragment fragment);
}
