package app.message;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import app.club.ui.ClubUserAdapter2;

/**
 * Variant 0 supplies a new ClubUserAdapter2; others return nb.s_2.a with no side effect.
 */
public final class ClubChatDetailProvider implements Bb.a_2 {
    public final int variant;

    public ClubChatDetailProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0:
                int i = ClubChatDetailActivity.stable;
                return new ClubUserAdapter2();
            default:
                return nb.s_2.a;
        }
    }
}
