package app.gift;

/** Injects the dependencies of a {@link VipPurchaseFragment}. */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, guarded by the injected flag in HiltBaseInjectedFragment.
     */
    void inject(VipPurchaseFragment vipPurchaseFragment);
}
