/*
 * Reacts to a post-diary UI model by restyling the home fragment's header. It reads the home-page
 * event, which carries a pair of a state and a diary, and switches on the state code to set the
 * pager page, header color and visibility, title text, and the action row with its click behavior.
 * Code 6 instead starts a coroutine on the fragment's lifecycle scope. Each branch writes only
 * some views, so what the header looks like depends on the states that came before. After that it
 * reads the personal-home event as well.
 */
package app.home;


import android.view.View;
import android.graphics.Color;

import app.ui.binding.FragmentHomeBinding;

import com.zhy.qianyan.core.data.model.Diary;

import app.di.PostDiaryState;
import app.di.PostDiaryUiModel;

import app.event.Event;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryStateHandler implements Function1 {
    /**
     * Owner of the binding that every branch writes to. Its binding must be non-null when a state
     * arrives, or checkNotNull throws.
     */
    public final HomeFragment fragment;

    public DiaryStateHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        PostDiaryUiModel postDiaryUiModel = (PostDiaryUiModel) obj;
        // A null model skips both events and just returns Unit.
        if (postDiaryUiModel == null) {
            unit = Unit.INSTANCE;
        } else {
            Event event2 = postDiaryUiModel.homePagePostDiaryState;
            // The event is skipped when it is already flagged as handled, and skipped again if the
            // read below yields null content.
            if (event2 != null && !event2.hasBeenHandled) {
                Pair contentIfNotHandled2 = (Pair) event2.getContentIfNotHandled();
                if (contentIfNotHandled2 != null) {
                    // The first element of the pair holds the state code and the message. The
                    // second, the diary, is used only by code 6.
                    PostDiaryState postDiaryState = (PostDiaryState) contentIfNotHandled2.getFirst();
                    Diary diary = (Diary) contentIfNotHandled2.getSecond();
                    String str = postDiaryState.message;
                    HomeFragment homeFragment = this.fragment;
                    // Codes outside 1 to 6 match no case and leave the header exactly as it was.
                    switch (postDiaryState.state) {
                        // Jumps the pager to its first page, then shows the header in a fixed tint
                        // with the message and hides the action row and its icon.
                        case 1:
                            FragmentHomeBinding homeBinding = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding);
                            homeBinding.viewPager.setCurrentItem(0);
                            FragmentHomeBinding homeBinding2 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding2);
                            homeBinding2.headerLayout.setBackgroundColor(Color.parseColor("#DDCEFF"));
                            FragmentHomeBinding homeBinding3 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding3);
                            homeBinding3.titleView.setText(str);
                            FragmentHomeBinding homeBinding4 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding4);
                            homeBinding4.actionLayout.setVisibility(View.GONE);
                            FragmentHomeBinding homeBinding5 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding5);
                            homeBinding5.actionIcon.setVisibility(View.GONE);
                            FragmentHomeBinding homeBinding6 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding6);
                            homeBinding6.headerLayout.setVisibility(View.VISIBLE);
                            break;
                        // Only the title changes; the color, the visibility and the action row
                        // keep whatever an earlier state set.
                        case 2:
                            FragmentHomeBinding homeBinding7 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding7);
                            homeBinding7.titleView.setText(str);
                            break;
                        // Shares every view change with code 4; only the tap action on the action
                        // row differs.
                        case 3:
                            FragmentHomeBinding homeBinding8 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding8);
                            // Whether or not this branch runs, the header ends up visible; the
                            // check only skips a call when it already is.
                            if (homeBinding8.headerLayout.getVisibility() != View.VISIBLE) {
                                FragmentHomeBinding homeBinding9 = homeFragment.binding;
                                Intrinsics.checkNotNull(homeBinding9);
                                homeBinding9.headerLayout.setVisibility(View.VISIBLE);
                            }
                            FragmentHomeBinding homeBinding10 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding10);
                            homeBinding10.headerLayout.setBackgroundColor(Color.parseColor("#DEDEDE"));
                            FragmentHomeBinding homeBinding11 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding11);
                            homeBinding11.titleView.setText(str);
                            FragmentHomeBinding homeBinding12 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding12);
                            homeBinding12.actionLayout.setVisibility(View.VISIBLE);
                            FragmentHomeBinding homeBinding13 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding13);
                            homeBinding13.actionIcon.setVisibility(View.VISIBLE);
                            FragmentHomeBinding homeBinding14 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding14);
                            // A failed upload is posted again from the stored draft.
                            homeBinding14.actionLayout.setOnClickListener(v -> RetryPostDiaryKt.retryPostDiary(homeFragment.getViewModel()));
                            break;
                        // The listener set here replaces any listener left by code 3, since a view
                        // holds a single click listener.
                        case 4:
                            FragmentHomeBinding homeBinding15 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding15);
                            if (homeBinding15.headerLayout.getVisibility() != View.VISIBLE) {
                                FragmentHomeBinding homeBinding16 = homeFragment.binding;
                                Intrinsics.checkNotNull(homeBinding16);
                                homeBinding16.headerLayout.setVisibility(View.VISIBLE);
                            }
                            FragmentHomeBinding homeBinding17 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding17);
                            homeBinding17.headerLayout.setBackgroundColor(Color.parseColor("#DEDEDE"));
                            FragmentHomeBinding homeBinding18 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding18);
                            homeBinding18.titleView.setText(str);
                            FragmentHomeBinding homeBinding19 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding19);
                            homeBinding19.actionLayout.setVisibility(View.VISIBLE);
                            FragmentHomeBinding homeBinding20 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding20);
                            homeBinding20.actionIcon.setVisibility(View.VISIBLE);
                            FragmentHomeBinding homeBinding21 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding21);
                            // A post the server refused has its text emptied and reopens in the editor.
                            homeBinding21.actionLayout.setOnClickListener(v -> ClearDiaryContentKt.clearDiaryContent(homeFragment.getViewModel()));
                            break;
                        // Hides the header only; the title, color and listeners stay as they are
                        // for the next state that shows it.
                        case 5:
                            FragmentHomeBinding homeBinding22 = homeFragment.binding;
                            Intrinsics.checkNotNull(homeBinding22);
                            homeBinding22.headerLayout.setVisibility(View.GONE);
                            break;
                        case 6:
                            // Runs privateDiaryCoroutine with the state and the diary inside the
                            // fragment's lifecycle scope; the block waits until the fragment is at
                            // least started.
                            LifecycleOwnerKt.getLifecycleScope(homeFragment).launchWhenStarted((scope, continuation) -> homeFragment.privateDiaryCoroutine(postDiaryState, diary, continuation));
                            break;
                    }
                }
            }
            // Only consumes the event so it is marked as handled.
            Event event3 = postDiaryUiModel.personalHomeDiaryState;
            if (event3 != null && !event3.hasBeenHandled) {
                PostDiaryState contentIfNotHandled = (PostDiaryState) event3.getContentIfNotHandled();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
