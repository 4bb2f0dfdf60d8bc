package app.dialog2;

// Injects the dependencies of ShareDialogFragment
public interface ShareDialogCallback {
    /**
     * Called once per fragment instance, guarded by HiltBaseFragment's injected flag.
     */
    void inject(ShareDialogFragment arg0);
}
