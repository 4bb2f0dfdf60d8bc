/*
 * One-argument callback that dispatches on the kind given at construction and casts the target to
 * the screen that kind serves. Kind 0 reacts to splash UI state, kind 1 feeds paging data to a
 * talk list adapter, kind 2 closes the diary activity on a click, and any other kind starts a club
 * member search for a keyword. Each branch returns Unit.
 */
package app.di;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import app.club.SearchClubUsersCoroutineKt;

import androidx.lifecycle.LifecycleOwnerKt;

import app.event.Event;

import app.talk.TalkListFragment;

import com.zhy.qianyan.SplashActivity;
import com.zhy.qianyan.ui.club.ClubRemoveActivity;
import com.zhy.qianyan.ui.message.MineDiaryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements Function1 {

    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                // A null model leaves the splash screen untouched.
                SplashUiModel splashUiModel = (SplashUiModel) obj;
                Unit unit = Unit.INSTANCE;
                if (splashUiModel != null) {
                    boolean showProgress = splashUiModel.showProgress;
                    SplashActivity splashActivity = (SplashActivity) obj2;
                    if (showProgress) {
                        splashActivity.showLoading();
                    }
                    Event event = splashUiModel.updateTokenSuccess;
                    // The token update's success and its error both end the splash the same way,
                    // hiding the loader and moving on, so a failed update does not stop startup.
                    if (event != null && !event.hasBeenHandled && ((Unit) event.getContentIfNotHandled()) != null) {
                        splashActivity.hideLoading();
                        splashActivity.goNext();
                    }
                    Event event2 = splashUiModel.updateTokenError;
                    if (event2 != null && !event2.hasBeenHandled && ((String) event2.getContentIfNotHandled()) != null) {
                        splashActivity.hideLoading();
                        splashActivity.goNext();
                    }
                }
                return unit;
            case 1:
                PagingData pagingData = (PagingData) obj;
                TalkListFragment fragment = (TalkListFragment) obj2;
                PagingDataAdapter adapter = fragment.getAdapter();
                Lifecycle lifecycle = fragment.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                // A null PagingData throws here before it reaches the adapter.
                Intrinsics.checkNotNull(pagingData);
                // Passing the fragment's lifecycle ties the adapter's collection of this data to
                // that lifecycle.
                adapter.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
            case 2:
                View it = (View) obj;
                // The clicked view is only null-checked; any click finishes the activity.
                Intrinsics.checkNotNullParameter(it, "it");
                ((MineDiaryActivity) obj2).finish();
                return Unit.INSTANCE;
            default:
                String keyword = (String) obj;
                Intrinsics.checkNotNullParameter(keyword, "it");
                ClubRemoveActivity clubRemoveActivity = (ClubRemoveActivity) obj2;
                clubRemoveActivity.getClass();
                // launchWhenStarted keeps the search suspended while the activity is below the
                // STARTED state.
                LifecycleOwnerKt.getLifecycleScope(clubRemoveActivity).launchWhenStarted((scope, continuation) -> SearchClubUsersCoroutineKt.searchClubUsers(clubRemoveActivity, keyword, continuation));
                return Unit.INSTANCE;
        }
    }
}
