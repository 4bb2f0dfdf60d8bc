package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * The owner's type depends on use: an ArrayList for transform and a MessageFragment for refresh.
 * Calling the other method throws ClassCastException.
 */
public final class RefreshAndTransformListener implements SwipeRefreshLayout.OnRefreshListener, com.netease.nimlib.x.e_2.a_2 {
    public final Object owner;

    public RefreshAndTransformListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object transform(Object obj) {
        return com.netease.nimlib.e.c.i.k_2.f((ArrayList) this.owner, (com.netease.nimlib.push.packet.b.c_2) obj);
    }

    @Override
    public void onRefresh() {
        MessageFragment messageFragment = (MessageFragment) this.owner;
        LifecycleOwnerKt.getLifecycleScope(messageFragment).launchWhenStarted((scope, continuation) -> MessageRequestCoroutineKt.messageRequestCoroutine(messageFragment, continuation));
    }
}
