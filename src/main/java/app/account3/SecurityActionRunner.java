package app.account3;

import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

/**
 * kind selects the action, and target must have the type that kind expects, or the cast throws
 * ClassCastException.
 */
public final class SecurityActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public SecurityActionRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0 opens the bind-phone route. No caller builds another kind: the merged
            // lambda's other case named a class that the program does not hold.
            case 0:
                ((AccountSecurityActivity) obj).getClass();
                DRouter.build("qianyan://app/app/bind_phone").start(null, null);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
