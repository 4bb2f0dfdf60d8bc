/*
 * Declares one injection entry point for a MireRenDialog.
 */
package mireren;

public interface ActivityInjector {
    void inject(MireRenDialog mMireRenDialogFragment);
}
