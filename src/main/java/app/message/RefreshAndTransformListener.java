package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Refreshes the message tab of its owner, a MessageFragment. (R8 had merged a transform of the IM
 * SDK's own internals into this class; the IM stand-in has no such internals, so it is left out.)
 */
public final class RefreshAndTransformListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;

    public RefreshAndTransformListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onRefresh() {
        MessageFragment messageFragment = (MessageFragment) this.owner;
        LifecycleOwnerKt.getLifecycleScope(messageFragment).launchWhenStarted((scope, continuation) -> MessageRequestCoroutineKt.messageRequestCoroutine(messageFragment, continuation));
    }
}
