/*
 * A callback shared by two screens and chosen by mode. Mode 0 takes a tapped Scrap from the sheet
 * list and shows a delete/recover ChoiceDialog whose answer goes to a DaoLambdaFunction bound to
 * the fragment and the scrap. Any other mode takes a page of loaded IM messages for a
 * MessageListPanel. It sets the load-more footer, records the page in the panel's history and
 * shows the filtered list. It then refreshes team receipts and, for gift red packets, the
 * session's messages, and finally clears the panel's has-more-new flag.
 */
package app.scrap2;

import androidx.fragment.app.FragmentManager;
import app.chat.MessageFilters;
import app.chat.custom.AttachmentType;
import app.chat.custom.BaseAttachment;
import app.chat2.MessageListAdapter;
import app.chat2.MessageListPanel;
import app.dialog2.ChoiceDialog;
import database.dao.DaoLambdaFunction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.zhy.qianyan.core.data.model.Scrap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageListHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                Scrap scrap = (Scrap) value;
                Intrinsics.checkNotNullParameter(scrap, "scrap");
                ChoiceDialog choiceDialog = new ChoiceDialog();
                ScrapSheetListFragment fragment = (ScrapSheetListFragment) this.target;
                choiceDialog.setCallback((Function1) new DaoLambdaFunction(fragment, 1, scrap));
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // The dialog goes on the activity's fragment manager under the same tag that the
                // scrap book dialog uses.
                choiceDialog.showNow(supportFragmentManager, "DeleteRecoverDialogFragment");
                return Unit.INSTANCE;
            default:
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                MessageListPanel panel = (MessageListPanel) this.target;
                int size = list.size();
                // A page shorter than 20 messages means there is nothing more to load
                if (size >= 20) {
                    MessageListAdapter messageListAdapter = panel.mAdapter;
                    // mAdapter must be set before a page arrives; each access checks it and throws
                    // an uninitialized-property error otherwise.
                    if (messageListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    messageListAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    MessageListAdapter messageListAdapter2 = panel.mAdapter;
                    if (messageListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // loadMoreEnd(false) marks the list as ended, and setEnableLoadMore(false)
                    // stops further load requests. A page of 7 takes this branch, while one of 20
                    // or more keeps loading enabled.
                    messageListAdapter2.getLoadMoreModule().loadMoreEnd(false);
                    MessageListAdapter messageListAdapter3 = panel.mAdapter;
                    if (messageListAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    messageListAdapter3.getLoadMoreModule().setEnableLoadMore(false);
                }
                // The page is copied so the anchor can be prepended without changing the list used
                // later for receipts and the attachment scan.
                List mp = CollectionsKt.toMutableList((Collection) list);
                // For newer-message loads the anchor message goes first, so it stays in the shown
                // list; a null anchor is skipped.
                if (panel.getHasMoreNew() && panel.anchorMessage != null) {
                    mp.add(0, panel.anchorMessage);
                }
                // The history keeps every message, including the ones the filter below drops.
                panel.getMessageHistory().addAll(mp);
                List removeIgnored = MessageFilters.INSTANCE.removeIgnored(mp);
                // Newer-message loads replace the adapter's content, and older-message loads
                // append to it.
                if (panel.getHasMoreNew()) {
                    MessageListAdapter messageListAdapter4 = panel.mAdapter;
                    if (messageListAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // setList replaces the adapter's list (copying it first when the filter returned
                    // that same list), resets the load-more footer and refreshes the whole list.
                    messageListAdapter4.setList(removeIgnored);
                } else {
                    MessageListAdapter messageListAdapter5 = panel.mAdapter;
                    if (messageListAdapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    messageListAdapter5.addData(removeIgnored);
                }
                MessageListAdapter messageListAdapter6 = panel.mAdapter;
                if (messageListAdapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                messageListAdapter6.update(removeIgnored, true, panel.getHasMoreOld());
                if (panel.getHasMoreNew()) {
                    // The list is scrolled to the top only after it has been replaced.
                    panel.getBinding().recyclerView.scrollToPosition(0);
                }
                if (panel.getSession().getSessionTypeEnum() == SessionTypeEnum.Team) {
                    // Receipts are refreshed with the unfiltered page, not the filtered list on
                    // screen.
                    NIMClient.getService(TeamService.class).refreshTeamMessageReceipt(list);
                }
                // The flag is cleared only after every check above has read it; moving this
                // earlier would send newer loads down the append path and skip the anchor and the
                // scroll.
                panel.setHasMoreNew(false);
                Iterator iterator = ((Iterable) list).iterator();
                // Each custom message with a GiftRedPacket attachment calls refreshMessages, so a
                // page holding three such packets refreshes three times.
                while (iterator.hasNext()) {
                    IMMessage message = (IMMessage) iterator.next();
                    if (message.getMsgType() == MsgTypeEnum.custom) {
                        MsgAttachment attachment = message.getAttachment();
                        if (attachment != null && (attachment instanceof BaseAttachment) && ((BaseAttachment) attachment).getType() == AttachmentType.GiftRedPacket) {
                            panel.getSession().getProxy().refreshMessages();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public MessageListHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;
    public final Object target;
}
