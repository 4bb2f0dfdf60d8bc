/*
 * One click listener class serves four screens, chosen by kind with target cast to match. Kind 0
 * opens the invite route for a group that still has room, passing the group number and the ids of
 * the current members; kind 1 opens a red packet once, with a pending flag blocking repeat taps;
 * kind 2 switches the chat input to text; the default passes the typed code on to the confirm
 * password screen. Each branch reads and writes state on its target directly, so the listener
 * keeps no state of its own.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import app.chat.sticker.RedPacketDialog;
import app.toast.ToastUtils;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.zhy.qianyan.ui.teenager.password.SetPasswordFragmentDirections;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.teenager.password.SetPasswordFragment;
import app.ui.binding.CodeInputBinding;
import app.chat.audio.AudioRecordPanel;
import app.navigation.NavigationHelper;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import app.chat.input.InputViews;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                GroupChatDetailActivity activity = (GroupChatDetailActivity) target;
                // The invite route opens only while the loaded member list is shorter than
                // memberCount; for example 8 members with a count of 10 opens it, while 10 of 10
                // shows the full-group toast instead.
                if (activity.getMembers().size() < activity.getMemberCount()) {
                    // Integer.parseInt throws if what StringsKt.replace leaves of groupId is not a plain
                    // integer.
                    Request builder = DRouter.build("qianyan://app/app/invite").putExtra("group_id", Integer.parseInt(StringsKt.replace(activity.getGroupId(), "group_", "", false)));
                    ArrayList<GroupMember> members = activity.getMembers();
                    // The list is presized from the members collection, one id per member.
                    ArrayList<Integer> userIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                    for (GroupMember member : members) {
                        userIds.add(Integer.valueOf(member.getUserId()));
                    }
                    int[] ids = CollectionsKt.toIntArray(userIds);
                    // Member ids travel as a primitive int array under group_member, in the order
                    // of the members list.
                    builder.putExtra("group_member", ids);
                    (builder).start(activity, new GroupChatDetailResultListener(activity));
                } else {
                    ToastUtils.showToast(activity, "群聊成员已满哦~");
                }
                break;
            case 1:
                RedPacketDialog dialog = (RedPacketDialog) target;
                // pending is set on the first tap and nothing here clears it, so later taps on
                // this dialog do nothing; it is set before the animator and the request start.
                if (!dialog.pending) {
                    dialog.pending = true;
                    dialog.openAnimator.getValue().start();
                    ChatRedPacketViewModel chatRedPacketViewModel = dialog.getViewModel();
                    int openRedPacket = dialog.getRedPacketId();
                    int userId = dialog.getSenderId();
                    int detailLauncherValue = dialog.getImId();
                    // openVipRedPacket receives redPacketId, then imId, then senderId, an order
                    // that differs from the reads above; it runs in the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(chatRedPacketViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OpenVipRedPacketCoroutineKt.openVipRedPacket(chatRedPacketViewModel, openRedPacket, detailLauncherValue, userId, continuation));
                }
                break;
            case 2:
                AudioRecordPanel audioRecordPanel = (AudioRecordPanel) target;
                // The emoji picker opens only when it is hidden and the more-actions panel is not
                // visible; every other case just hides the picker.
                if (audioRecordPanel.panels.emoticonPickerView.getVisibility() == View.VISIBLE) {
                    audioRecordPanel.hideEmojiHint();
                } else {
                    int panelContainerVisibility = audioRecordPanel.panels.actionsPanelViews.root.getVisibility();
                    if (panelContainerVisibility == View.VISIBLE) {
                        audioRecordPanel.hideEmojiHint();
                    } else {
                        // In this branch the keyboard and voice tip are hidden, the record button
                        // and text icon disappear, the edit box and voice icon appear and take
                        // focus, and hideTextRunnable is posted to the panel's handler 200 ms
                        // later.
                        audioRecordPanel.hideKeyboard();
                        audioRecordPanel.hideVoiceTip();
                        InputViews inputViews = audioRecordPanel.inputViews;
                        inputViews.recordAudioButton.setVisibility(View.GONE);
                        inputViews.textInputIcon.setVisibility(View.GONE);
                        inputViews.contentEdit.setVisibility(View.VISIBLE);
                        inputViews.voiceInputIcon.setVisibility(View.VISIBLE);
                        inputViews.contentEdit.requestFocus();
                        audioRecordPanel.getHandler().postDelayed(audioRecordPanel.hideTextRunnable, 200L);
                    }
                }
                break;
            default:
                SetPasswordFragment setPasswordFragment = (SetPasswordFragment) target;
                CodeInputBinding binding = setPasswordFragment.binding;
                // Throws NullPointerException if the fragment's binding is null at click time.
                Intrinsics.checkNotNull(binding);
                // String.valueOf on a null text yields the four letters null rather than throwing.
                String pwd = String.valueOf(binding.codeInput.getText());
                String token = setPasswordFragment.getType();
                // The confirm screen gets the typed code and the token this screen received.
                NavigationHelper.navigate(setPasswordFragment, R.id.setPasswordFragment, SetPasswordFragmentDirections.Companion.actionSetPasswordFragmentToConfirmPasswordFragment(pwd, token));
                break;
        }
    }
}
