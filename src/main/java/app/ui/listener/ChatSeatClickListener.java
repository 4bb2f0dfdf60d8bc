/*
 * Click handler with two behaviours chosen by the type code. Type 0 works on a chat mic seat view:
 * it either calls the seat action callback with true or opens a profile dialog for the seat's
 * user. Any other type saves a diary's text and asks for confirmation first when the text is
 * empty. The target is cast to whichever class the branch needs.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import app.cache.ClubCache;
import team.TeamInfo;

import app.chat.sticker.UserProfileDialog;
import app.dialog2.AlertDialogBuilder;
import app.teenager.DiaryEditFragment;
import app.push.PushState;
import app.signing.DensityUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


public final class ChatSeatClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ChatSeatClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ChatMCSeatView chatMCSeatView = (ChatMCSeatView) target;
                // Clicks do nothing until the seat view has an activity to show the dialog in.
                if (chatMCSeatView.activity != null) {
                    int i = chatMCSeatView.seatId;
                    // The owner clicking someone else's seat gets the seat actions instead of the profile
                    if (i != chatMCSeatView.ownUserId && chatMCSeatView.hostUserId == chatMCSeatView.ownUserId) {
                        chatMCSeatView.clickMCSeatListener.invoke(Boolean.TRUE, 0, 0);
                        return;
                    }
                    // The club id and the team info are both looked up from the session id; when
                    // there is no team info, the manager id is 0.
                    String groupId = ClubCache.toClubId(chatMCSeatView.sessionId);
                    TeamInfo teamInfo = ClubCache.getTeamInfo(chatMCSeatView.sessionId);
                    int managerId = teamInfo != null ? teamInfo.managerUserId : 0;
                    // Throws NullPointerException if the club id lookup returned null.
                    Intrinsics.checkNotNullParameter(groupId, "groupId");
                    UserProfileDialog userProfileDialog = new UserProfileDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", i);
                    bundle.putBoolean("is_private_chat", false);
                    bundle.putString("group_id", groupId);
                    // The seat's user id is passed as both user_id and owner_id.
                    bundle.putInt("owner_id", i);
                    bundle.putInt("manager_id", managerId);
                    userProfileDialog.setArguments(bundle);
                    FragmentActivity fragmentActivity = chatMCSeatView.activity;
                    Intrinsics.checkNotNull(fragmentActivity);
                    userProfileDialog.show(fragmentActivity.getSupportFragmentManager(), "ChatUserInfoDialogFragment");
                    return;
                }
                return;
            default:
                String content = ((DiaryEditFragment) target).binding.contentEdit.getText().toString();
                // An analytics event is logged on every save click, before the empty check.
                MobclickAgent.onEvent(PushState.appContext, "edit_diary", "");
                if (content.length() == 0) {
                    DiaryEditFragment diaryEditFragment = (DiaryEditFragment) target;
                    CharSequence hint = diaryEditFragment.binding.contentEdit.getHint();
                    // A null hint becomes an empty string, which is then what gets saved if the
                    // user confirms.
                    String hintText = hint != null ? hint.toString() : "";
                    Context requireContext = diaryEditFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext);
                    String string = diaryEditFragment.getString(2131952064);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    alertDialogBuilder.setMessage(DensityUtils.createHighlightSpan(3, 7, string, ""));
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setTitle(2131952593);
                    alertDialogBuilder.setNegativeText(2131952536);
                    // Saving without text keeps the hint as the diary's content.
                    alertDialogBuilder.positiveListener = () -> {
                        diaryEditFragment.saveDiary(hintText);
                        return Unit.INSTANCE;
                    };
                    Unit unit = Unit.INSTANCE;
                    // The positive listener is the only one set here, so only that button saves.
                    alertDialogBuilder.show();
                    return;
                }
                ((DiaryEditFragment) target).saveDiary(content);
                return;
        }
    }
}
