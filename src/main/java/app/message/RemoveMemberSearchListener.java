/*
 * Text-change callback for the member search in RemoveGroupMemberActivity. Once the query becomes
 * exactly empty, it puts the full chooseList back into the adapter and calls updateEmptyState with
 * false.
 */
package app.message;

import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RemoveMemberSearchListener implements Function4 {
    public final RemoveGroupMemberActivity activity;

    public RemoveMemberSearchListener(RemoveGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3, Object a4) {
        CharSequence charSequence = (CharSequence) a1;
        ((Integer) a2).intValue();
        ((Integer) a3).intValue();
        ((Integer) a4).intValue();
        int i = RemoveGroupMemberActivity.defaultValue;
        // Null or non-empty text changes nothing; typing "ab" leaves the filtered list in place.
        if (charSequence == null || charSequence.length() != 0) {
            return Unit.INSTANCE;
        }
        RemoveGroupMemberActivity removeGroupMemberActivity = this.activity;
        removeGroupMemberActivity.getMemberAdapter().replaceAll(removeGroupMemberActivity.chooseList);
        removeGroupMemberActivity.updateEmptyState(false);
        return Unit.INSTANCE;
    }
}
