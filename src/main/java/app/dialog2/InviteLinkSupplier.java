package app.dialog2;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class InviteLinkSupplier implements Bb.a_2 {
    public final int msgId;

    public InviteLinkSupplier(int msgId) {
        this.msgId = msgId;
    }

    /**
     * Opens the invite route, passing this message id as the "msg_id" extra.
     */
    @Override
    public final Object c() {
        ((Request) DRouter.build("qianyan://app/app/invite").putExtra("msg_id", this.msgId)).start(null, null);
        return nb.s_2.a;
    }
}
