package app.message;

import com.zhy.qianyan.ui.message.ClubTitleActivity;

import adapter.ClubTitleAdapter;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

/**
 * Variant 0 supplies a new ClubTitleAdapter; any other variant opens the user info route and
 * returns nb.s_2.a.
 */
public final class ProviderFactory implements Bb.a_2 {
    public final int variant;

    public ProviderFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0:
                int i = ClubTitleActivity.stable;
                return new ClubTitleAdapter();
            default:
                Request router = DRouter.build("qianyan://app/app/user_info");
                router.start(null, null);
                return nb.s_2.a;
        }
    }
}
