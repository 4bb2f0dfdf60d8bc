package app.message;

import android.view.View;

/**
 * Opens the friend route on every click. The clicked view is ignored.
 */
public final class OpenFriendClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        r3.h_2.g("qianyan://app/app/friend").h(null, null);
    }
}
