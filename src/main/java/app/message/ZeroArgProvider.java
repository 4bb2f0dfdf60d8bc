/*
 * Lazy factory whose kind picks the result: 0 returns a new RemindMemberAdapter on every call, and
 * any other kind returns Unit.
 */
package app.message;

import app.adapter.RemindMemberAdapter;

import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * Function0 chosen by kind: 0 creates the remind member adapter,
 * otherwise returns Unit.
 */
public final class ZeroArgProvider implements Function0 {

    public ZeroArgProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int defaultState = ChooseRemindMemberActivity.DEFAULT_STATE;
                return new RemindMemberAdapter();
            }
            default:
                return Unit.INSTANCE;
        }
    }
    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int kind;
}
