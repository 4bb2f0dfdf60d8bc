/*
 * Injection entry point that fills a MineFragment's members.
 */
package app.mine;

public abstract interface FragmentComponentInjector {
    public abstract void inject(MineFragment fragment);
}
