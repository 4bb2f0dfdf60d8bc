package app.message;

import app.adapter.RemindMemberAdapter;
import app.function.ValueProvider;

import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;
import kotlin.Unit;

/*
 * ValueProvider chosen by kind: 0 creates the remind member adapter,
 * otherwise returns Unit.
 */
public final class ZeroArgProvider implements ValueProvider {

    public ZeroArgProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // kind 0 returns a new adapter on each call. Any other kind returns Unit.
        switch (kind) {
            case 0: {
                int defaultState = ChooseRemindMemberActivity.DEFAULT_STATE;
                return new RemindMemberAdapter();
            }
            default:
                return Unit.INSTANCE;
        }
    }
    public final int kind;
}
