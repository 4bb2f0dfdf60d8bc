/*
 * Filters the remove-member screen's chooseList by nickname each time the query changes, replaces
 * the adapter's items with the matches and then refreshes the empty state. Matching is a
 * case-sensitive substring test, so an empty query keeps every member.
 */
package app.message;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MemberFilter implements Function1 {
    public final RemoveGroupMemberActivity activity;

    public MemberFilter(RemoveGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg) {
        String query = (String) arg;
        int result = RemoveGroupMemberActivity.defaultValue;
        // Throws if the query is null.
        Intrinsics.checkNotNullParameter(query, "it");
        RemoveGroupMemberActivity context = activity;
        // Filters the full member list, so a shorter query brings back members that a longer one
        // left out.
        Iterable source = context.chooseList;
        ArrayList filtered = new ArrayList();
        for (Object item : source) {
            ChooseBean<GroupMember> bean = (ChooseBean<GroupMember>) item;
            if (StringsKt.contains(bean.getData().getNickname(), query, false)) {
                filtered.add(bean);
            }
        }
        context.getMemberAdapter().replaceAll(filtered);
        // updateEmptyState receives true after every filter, whether or not anything matched.
        context.updateEmptyState(true);
        return Unit.INSTANCE;
    }
}
