package app.dialog2;

import app.router.Router2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InviteLinkSupplier implements Function0 {
    public final int msgId;

    public InviteLinkSupplier(int msgId) {
        this.msgId = msgId;
    }

    /**
     * Opens the invite route, passing this message id as the "msg_id" extra.
     */
    @Override
    public final Object invoke() {
        ((Router2) Router2.of("qianyan://app/app/invite").withExtra(this.msgId, "msg_id")).navigate(null, null);
        return Unit.INSTANCE;
    }
}
