/*
 * Defines a one-method callback that receives the Fragment an action concerns.
 */
package app.message;

import androidx.fragment.app.Fragment;

public interface MessageActionCallback {
    void onAction(Fragment item);
}
