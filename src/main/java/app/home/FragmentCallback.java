/*
 * Declares a single-method callback that receives a HomeFragment instance.
 */
package app.home;

public interface FragmentCallback {
    void onFragmentReady(HomeFragment homeFragment);
}
