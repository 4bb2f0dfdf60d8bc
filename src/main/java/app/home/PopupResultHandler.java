/*
 * Acts as a Kotlin one-argument callback whose kind picks one of two jobs. With kind 0 it takes a
 * popup event and either updates the draw count of a lottery dialog already visible under a fixed
 * tag, or builds and shows a new one with the ticket count and popup image. With any other kind it
 * takes a club info model and checks three events in turn: member search success, member search
 * failure and the exit result. Each event updates the club chat detail activity's loading view,
 * hint, list or lifecycle.
 */
package app.home;

import android.view.View;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.binding.ClubChatDetailBinding;

import app.club.ClubInfoUiModel;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.GetPopupResponse;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import com.zhy.qianyan.view.HintView;

import app.dialog2.LotteryChanceDialog;

import app.event.Event;

import java.util.Collection;
import java.util.List;


import converters.date.Result2;

import app.toast.ToastUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PopupResultHandler implements Function1 {
    // Selects which of the two callbacks this instance runs.
    public final int kind;
    /**
     * Cast by kind at invoke time: a HomeFragment for kind 0, a ClubChatDetailActivity otherwise.
     */
    public final Object target;

    public PopupResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        Result2 exitResult;
        List contentIfNotHandled2;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Event event = (Event) obj;
                // The event is skipped when it is flagged handled or when reading it yields a null
                // response.
                if (event != null && !event.hasBeenHandled) {
                    GetPopupResponse popupResponse = (GetPopupResponse) event.getContentIfNotHandled();
                    if (popupResponse != null) {
                        HomeFragment homeFragment = (HomeFragment) target;
                        // The lookup uses the same tag that show uses below, so a popup that
                        // arrives while the dialog is visible refreshes its count instead of
                        // stacking a second dialog.
                        Fragment fragmentFindFragmentByTag = homeFragment.getParentFragmentManager().findFragmentByTag("LotteryDialogFragment");
                        if (fragmentFindFragmentByTag != null && fragmentFindFragmentByTag.isVisible()) {
                            // A visible fragment of another type under this tag is left alone, and
                            // no new dialog is shown in that case.
                            if (fragmentFindFragmentByTag.isVisible() && fragmentFindFragmentByTag instanceof LotteryChanceDialog) {
                                ((LotteryChanceDialog) fragmentFindFragmentByTag).showDrawCount(popupResponse.getTicketNum());
                            }
                        } else {
                            // Reached when no fragment has the tag, or when one exists but is not
                            // visible.
                            int ticketNum = popupResponse.getTicketNum();
                            String popupImg = popupResponse.getPopupImg();
                            // Throws if the response has no popup image, before any dialog is
                            // built.
                            Intrinsics.checkNotNullParameter(popupImg, "lotteryBg");
                            Bundle bundle = new Bundle();
                            // Passed as fragment arguments, which Android keeps when the dialog
                            // fragment is recreated.
                            bundle.putInt("lottery_num", ticketNum);
                            bundle.putString("lottery_bg", popupImg);
                            LotteryChanceDialog lotteryChanceDialog = new LotteryChanceDialog();
                            lotteryChanceDialog.setArguments(bundle);
                            lotteryChanceDialog.show(homeFragment.getParentFragmentManager(), "LotteryDialogFragment");
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ClubInfoUiModel clubInfoUiModel = (ClubInfoUiModel) obj;
                int i2 = ClubChatDetailActivity.DEFAULT_FLAG;
                // With a null model, none of the three events is checked.
                if (clubInfoUiModel == null) {
                    return Unit.INSTANCE;
                }
                ClubChatDetailActivity clubChatDetailActivity = (ClubChatDetailActivity) target;
                Event event2 = clubInfoUiModel.getGetClubMemberListByNicknameSuccess();
                // The branch runs only for an unhandled event whose member list is non-null.
                if (event2 != null && !event2.hasBeenHandled && (contentIfNotHandled2 = (List) event2.getContentIfNotHandled()) != null) {
                    ClubChatDetailBinding clubChatDetailBinding = clubChatDetailActivity.mBinding;
                    // Reading mBinding before it is assigned throws
                    // UninitializedPropertyAccessException, and every later access in this method
                    // repeats the same guard.
                    if (clubChatDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The loading view is hidden for both empty and non-empty results.
                    clubChatDetailBinding.loadingView.setVisibility(View.GONE);
                    if (contentIfNotHandled2.isEmpty()) {
                        ClubChatDetailBinding clubChatDetailBinding2 = clubChatDetailActivity.mBinding;
                        if (clubChatDetailBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // -2 is LayoutParams.WRAP_CONTENT, so the hint takes the height of its own
                        // content.
                        clubChatDetailBinding2.hintView.getLayoutParams().height = -2;
                        ClubChatDetailBinding clubChatDetailBinding3 = clubChatDetailActivity.mBinding;
                        if (clubChatDetailBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // The hint wraps the search keyword in double quotes and adds a line break
                        // and a fixed not-found text; for the keyword abc, the first line reads
                        // "abc" with its quotes.
                        clubChatDetailBinding3.hintView.showHintText("\"" + clubChatDetailActivity.searchKeyword + "\"\n没有找到相关内容", Integer.valueOf(R.mipmap.icon_hint_search));
                    } else {
                        ClubChatDetailBinding clubChatDetailBinding4 = clubChatDetailActivity.mBinding;
                        if (clubChatDetailBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // The list is shown and its adapter contents are replaced by the found
                        // members; the hint view is not hidden here.
                        clubChatDetailBinding4.recyclerView.setVisibility(View.VISIBLE);
                        clubChatDetailActivity.getMemberAdapter().replaceAll((Collection) contentIfNotHandled2);
                    }
                }
                // This check is independent of the success event, so a model carrying both runs
                // both branches in this order.
                Event event3 = clubInfoUiModel.getGetClubMemberListByNicknameFail();
                // On failure, the error string itself appears in the same wrap-content hint with
                // the search icon; the list's visibility is not changed.
                if (event3 != null && !event3.hasBeenHandled && (str = (String) event3.getContentIfNotHandled()) != null) {
                    ClubChatDetailBinding clubChatDetailBinding5 = clubChatDetailActivity.mBinding;
                    if (clubChatDetailBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    clubChatDetailBinding5.loadingView.setVisibility(View.GONE);
                    ClubChatDetailBinding clubChatDetailBinding6 = clubChatDetailActivity.mBinding;
                    if (clubChatDetailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    clubChatDetailBinding6.hintView.getLayoutParams().height = -2;
                    ClubChatDetailBinding clubChatDetailBinding7 = clubChatDetailActivity.mBinding;
                    if (clubChatDetailBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    clubChatDetailBinding7.hintView.showHintText(str, Integer.valueOf(R.mipmap.icon_hint_search));
                }
                Event event4 = clubInfoUiModel.getExitResponse();
                // The exit result is handled once the search events are done, on the same call.
                if (event4 != null && !event4.hasBeenHandled && (exitResult = (Result2) event4.getContentIfNotHandled()) != null) {
                    if (exitResult instanceof Result2.Success) {
                        ToastUtils.showToast(clubChatDetailActivity, R.string.exit_club_chat_detail_success);
                        // Result code 1001 is set before finish so that it is delivered to the
                        // launching screen.
                        clubChatDetailActivity.setResult(1001);
                        clubChatDetailActivity.finish();
                    } else {
                        // Only Success and Error are expected; any other Result2 subtype throws
                        // NoWhenBranchMatchedException.
                        if (!(exitResult instanceof Result2.Error)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ToastUtils.showToast(clubChatDetailActivity, ((Result2.Error) exitResult).errorMessage);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
