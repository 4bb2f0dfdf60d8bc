package app.dialog2;

import app.router.Router2;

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
        ((Router2) Router2.of("qianyan://app/app/invite").withExtra(this.msgId, "msg_id")).navigate(null, null);
        return nb.s_2.a;
    }
}
