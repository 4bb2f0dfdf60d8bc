/*
 * Opens the member chooser route for the conversation's group, and hands the result to a
 * ConversationActivityResult built from the fragment and the held TeamAtController.
 */
package app.message;

import app.chat.ait.TeamAtController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class RemindMemberHandler implements Function1 {
    public final com.zhy.qianyan.ui.message.ConversationFragment fragment;
    public final TeamAtController memberCallback;

    public RemindMemberHandler(com.zhy.qianyan.ui.message.ConversationFragment conversationFragment, TeamAtController memberCallback) {
        this.fragment = conversationFragment;
        this.memberCallback = memberCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null String but is otherwise ignored; the group id comes from
        // the fragment instead.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        Request routeBuilder = DRouter.build("qianyan://app/app/choose_remind_member");
        com.zhy.qianyan.ui.message.ConversationFragment conversationFragment = this.fragment;
        routeBuilder.putExtra("group_id", conversationFragment.getGroupIdProvider())
                .start(conversationFragment.requireActivity(), new ConversationActivityResult(conversationFragment, this.memberCallback));
        return Unit.INSTANCE;
    }
}
