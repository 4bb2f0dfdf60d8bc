/*
 * Function0 supplier keyed by a fixed variant. Each call for variant 0 builds a separate
 * ClubTitleAdapter, so repeated calls never share an instance.
 */
package app.message;

import com.zhy.qianyan.ui.message.ClubTitleActivity;

import adapter.ClubTitleAdapter;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 supplies a new ClubTitleAdapter; any other variant opens the user info route and
 * returns Unit.INSTANCE.
 */
public final class ProviderFactory implements Function0 {
    /**
     * Fixed at construction; only 0 yields an adapter.
     */
    public final int variant;

    public ProviderFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = ClubTitleActivity.DEFAULT_FLAG;
                return new ClubTitleAdapter();
            default:
                Request router = DRouter.build("qianyan://app/app/user_info");
                // No callback is passed, so no result comes back from the opened route.
                router.start(null, null);
                return Unit.INSTANCE;
        }
    }
}
