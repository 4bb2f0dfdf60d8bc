/*
 * Function0 supplier that builds a new adapter on each call: variant 0 gives a ClubMemberAdapter,
 * and any other variant gives a TalkAdapter.
 */
package app.message;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import com.zhy.qianyan.ui.message.MineTalkActivity;

import adapter.TalkAdapter;
import app.club.ui.ClubMemberAdapter;
import kotlin.jvm.functions.Function0;

public final class FragmentProviderFactory implements Function0 {
    /**
     * Fixed at construction; any value other than 0, e.g. 1 or -1, yields a TalkAdapter.
     */
    public final int variant;

    public FragmentProviderFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = ClubChatDetailActivity.DEFAULT_FLAG;
                return new ClubMemberAdapter();
            default:
                int i2 = MineTalkActivity.defaultValue;
                return new TalkAdapter();
        }
    }
}
