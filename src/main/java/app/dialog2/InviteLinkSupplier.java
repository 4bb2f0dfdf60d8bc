/*
 * Function0 that opens the invite route with the stored message id as the "msg_id" extra, passing
 * no context and no result callback, and then returns Unit.
 */
package app.dialog2;

import com.didi.drouter.api.DRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InviteLinkSupplier implements Function0 {
    public final int msgId;

    public InviteLinkSupplier(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public final Object invoke() {
        DRouter.build("qianyan://app/app/invite").putExtra("msg_id", this.msgId).start(null, null);
        return Unit.INSTANCE;
    }
}
