/*
 * Injection entry point that fills in an ActionSheetFragment's dependencies.
 */
package app.dialog2;

public interface HiltFragmentComponent {
    void inject(ActionSheetFragment arg0);
}
