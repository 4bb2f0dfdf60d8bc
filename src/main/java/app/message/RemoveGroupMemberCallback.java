/*
 * No-argument callback that turns the selected choice items into GroupMember objects. It passes
 * them, with the activity's group id, to AddGroupMembersJob in the view model's scope, so the job
 * is cancelled when the view model is cleared.
 */
package app.message;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;

public final class RemoveGroupMemberCallback implements Function0 {
    public final RemoveGroupMemberActivity activity;
    /**
     * The chosen items. Each must be a ChooseBean whose data is a GroupMember, or the casts in
     * invoke throw.
     */
    public final ArrayList selectedChoices;

    public RemoveGroupMemberCallback(RemoveGroupMemberActivity removeGroupMemberActivity, ArrayList arrayList) {
        this.activity = removeGroupMemberActivity;
        this.selectedChoices = arrayList;
    }

    @Override
    public final Object invoke() {
        int defaultValue = RemoveGroupMemberActivity.defaultValue;
        RemoveGroupMemberActivity removeGroupMemberActivity = this.activity;
        MessageViewModel messageViewModel = removeGroupMemberActivity.getMemberViewModel();
        String groupId = removeGroupMemberActivity.groupId;
        Iterable choices = this.selectedChoices;
        // collectionSizeOrDefault uses the real size for a Collection and 10 otherwise. The value
        // is only the starting capacity of the new list.
        ArrayList members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(choices, 10));
        // Keeps the selection order; an empty selection gives an empty member list that is still
        // sent.
        for (Object choice : choices) {
            members.add((GroupMember) ((ChooseBean) choice).getData());
        }
        // A null group id throws here, after the list is built and before anything is launched.
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddGroupMembersJobKt.AddGroupMembersJob(messageViewModel, groupId, members, continuation));
        return Unit.INSTANCE;
    }
}
