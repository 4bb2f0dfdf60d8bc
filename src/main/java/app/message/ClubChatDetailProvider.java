/*
 * Function0 supplier; each call for variant 0 builds a separate ClubUserPagingAdapter, so repeated
 * calls never share one instance.
 */
package app.message;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import app.club.ui.ClubUserPagingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 supplies a new ClubUserPagingAdapter; others return Unit.INSTANCE with no side effect.
 */
public final class ClubChatDetailProvider implements Function0 {
    /**
     * Fixed at construction; only 0 yields an adapter, and any other value yields Unit.
     */
    public final int variant;

    public ClubChatDetailProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = ClubChatDetailActivity.DEFAULT_FLAG;
                return new ClubUserPagingAdapter();
            default:
                return Unit.INSTANCE;
        }
    }
}
