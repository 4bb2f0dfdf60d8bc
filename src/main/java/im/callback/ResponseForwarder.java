package im.callback;

import com.netease.nimlib.a.c_2;
import com.netease.nimlib.net.a.d.b_2;

/** Passes a network response on to the wrapped handler. */
public final class ResponseForwarder implements b_2.a_2 {

    /**
     * Held as Object and cast to c_2 only when a response arrives, so a target of another type
     * fails at the first callback rather than at construction.
     */
    public final Object target;

    public ResponseForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResponse(String str, int i, Throwable th) {
        // All three arguments pass through unchanged, including a null string or throwable.
        c_2.e((c_2) this.target, str, i, th);
    }
}
