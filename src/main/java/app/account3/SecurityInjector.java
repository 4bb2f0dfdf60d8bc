/*
 * Declares one injection entry point that takes a VipFragment.
 */
package app.account3;

public interface SecurityInjector {
    void inject(VipFragment host);
}
