/*
 * Runnable that jumps the talk detail list back to its first item. As a Runnable it can be posted
 * to run later, and it throws if the activity's binding is still unset when it runs.
 */
package app.talk;

import app.ui.binding.TalkDetailBinding;

import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import kotlin.jvm.internal.Intrinsics;


public final class TalkDetailScrollToTop implements Runnable {
    public final TalkDetailActivity activity;

    public TalkDetailScrollToTop(TalkDetailActivity talkDetailActivity) {
        this.activity = talkDetailActivity;
    }

    @Override
    public final void run() {
        TalkDetailBinding binding;
        TalkDetailActivity talkDetailActivity = this.activity;
        binding = talkDetailActivity.binding;
        if (binding != null) {
            binding.recyclerView.scrollToPosition(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
