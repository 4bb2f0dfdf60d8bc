/*
 * Builds an object for one of four screens when invoked, with `kind` picking the branch and
 * `target` cast to its screen. Three branches create a new adapter on each call. The last branch
 * reads a Boolean flag from the screen's launch intent.
 */
package app.found;

import adapter.ClubChatAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.talk.TalkTabFragment;
import app.talk2.TalkListAdapter;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class SwitchProvider implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The pager adapter uses FoundFragment's child fragment manager, so its pages are
                // managed inside that fragment rather than by the activity.
                FragmentManager childFragmentManager = ((FoundFragment) this.target).getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                return new FoundPagerAdapter(childFragmentManager);
            case 1:
                FragmentActivity requireActivity = ((TalkTabFragment) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                return new TalkListAdapter(requireActivity, false, null);
            case 2:
                ClubChatDetailActivity clubChatDetailActivity = (ClubChatDetailActivity) this.target;
                // The adapter gets whatever sessionId holds at the moment invoke runs.
                String str = clubChatDetailActivity.sessionId;
                return new ClubChatAdapter(clubChatDetailActivity, str);
            default:
                int initialIndex = TeenagerModeEditDiaryActivity.INITIAL_INDEX;
                // A missing "is_remote" extra reads as false.
                return Boolean.valueOf(((TeenagerModeEditDiaryActivity) this.target).getIntent().getBooleanExtra("is_remote", false));
        }
    }
}
