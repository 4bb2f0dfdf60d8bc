/*
 * Supplier that reads user_id from the friend list fragment's arguments. It returns 0 both when
 * the bundle is missing and when the key is absent.
 */
package app.message;

import android.os.BaseBundle;

import com.zhy.qianyan.ui.message.FriendListFragment;

import kotlin.jvm.functions.Function0;

public final class UserIdProvider implements Function0 {
    public final FriendListFragment fragment;

    public UserIdProvider(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    @Override
    public final Object invoke() {
        BaseBundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return Integer.valueOf(arguments.getInt("user_id", 0));
        }
        return 0;
    }
}
