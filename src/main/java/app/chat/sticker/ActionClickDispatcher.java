/*
 * Routes a click to one of three handlers chosen by an integer kind, casting the stored target to
 * the screen that handler needs. Kind 0 toggles the cached mute flag of a group chat, saves it and
 * applies it to RTC playout. Kind 1 opens app settings from the privacy screen. Every other kind
 * asks the account cancellation verify screen for a new code. The target must have the type its
 * kind expects, or the cast in onClick throws ClassCastException.
 */
package app.chat.sticker;

import app.message.ActionRunner;
import app.message.MessageViewModel;
import app.chat.RtcManager;
import app.ui.binding.VerifyCodeBinding;
import team.TeamInfo;
import app.cache.ClubCache;

import android.view.View;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;
import com.zhy.qianyan.ui.setting.PrivacyActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 and 1 have their own branches; any other value, negative ones included, falls to
     * the verify-code branch.
     */
    public final int kind;

    public final Object target;

    public ActionClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    ChatGroupSettingsFragment fragment = (ChatGroupSettingsFragment) target;
                    // Operation type 3 is recorded before the lookup, so it is set even when no
                    // team info is cached and nothing else changes.
                    fragment.operationType = 3;
                    TeamInfo teamInfo = ClubCache.getTeamInfo(fragment.getSessionId());
                    if (teamInfo != null) {
                        // The new flag is the inverse of the old one; e.g. mute false gives
                        // soundOff true, mute becomes true and the group info gets soundOff 1.
                        boolean soundOff = !teamInfo.mute;
                        teamInfo.mute = soundOff;
                        ChatGroupInfoEntity groupInfo = fragment.getGroupInfo();
                        if (groupInfo == null) {
                            // A null group info fails with UninitializedPropertyAccessException
                            // naming mChatGroupInfo, after the cached mute flag has already been
                            // flipped.
                            Intrinsics.throwUninitializedPropertyAccessException("mChatGroupInfo");
                            throw null;
                        }
                        groupInfo.setSoundOff(soundOff ? 1 : 0);
                        MessageViewModel viewModel = fragment.getViewModel();
                        // The group info is read again, with the same null check, and that value
                        // is what goes to updateGroupChatInfo.
                        ChatGroupInfoEntity updatedGroupInfo = fragment.getGroupInfo();
                        if (updatedGroupInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChatGroupInfo");
                            throw null;
                        }
                        viewModel.updateGroupChatInfo(updatedGroupInfo);
                        // RTC playout takes the toggled flag only after the view model update has
                        // been requested.
                        RtcManager.setPlayoutMuted(teamInfo.mute);
                    }
                    // The member adapter callback runs whether or not team info was found, and is
                    // skipped only when it is null.
                    ActionRunner runnable = fragment.getMemberAdapter();
                    if (runnable != null) {
                        runnable.invoke();
                    }
                    break;
                }
            case 1:
                {
                    ((PrivacyActivity) target).openAppSettings();
                    break;
                }
            default:
                {
                    int flag = AccountCancellationVerifyActivity.flag;
                    AccountCancellationVerifyActivity activity = (AccountCancellationVerifyActivity) target;
                    String string = activity.getString(R.string.account_verify_get_code);
                    VerifyCodeBinding verifyCodeBinding = activity.getMBinding();
                    // A missing binding throws before the button text is compared, so no code is
                    // requested.
                    if (verifyCodeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Only request a new code when the countdown button shows its idle text.
                    if (Intrinsics.areEqual(string, verifyCodeBinding.countdownButton.getText())) {
                        activity.verifyViewModel.getValue().verifyCode(3, null);
                    }
                    break;
                }
        }
    }
}
