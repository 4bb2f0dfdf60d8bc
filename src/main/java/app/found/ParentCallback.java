/*
 * Declares one callback, onParentReady, that receives a FoundFragment.
 */
package app.found;

public interface ParentCallback {
    void onParentReady(FoundFragment foundFragment);
}
