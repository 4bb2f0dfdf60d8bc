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
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageListHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // Mode 0 handles a scrap for ScrapSheetListFragment. Any other mode handles a loaded
        // message page for MessageListPanel.
        switch (mode) {
            case 0:
                Scrap scrap = (Scrap) value;
                Intrinsics.checkNotNullParameter(scrap, "scrap");
                ChoiceDialog choiceDialog = new ChoiceDialog();
                ScrapSheetListFragment fragment = (ScrapSheetListFragment) this.target;
                // The dialog result is handed to a callback bound to this fragment and scrap.
                choiceDialog.callback = new DaoLambdaFunction(fragment, 1, scrap);
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // showNow attaches the dialog immediately, on the activity's fragment manager.
                choiceDialog.showNow(supportFragmentManager, "DeleteRecoverDialogFragment");
                return Unit.INSTANCE;
            default:
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                MessageListPanel panel = (MessageListPanel) this.target;
                int size = list.size();
                // Complete is reused below when the adapter contents are replaced.
                LoadMoreStatus loadStatus = LoadMoreStatus.Complete;
                // A page shorter than 20 messages means there is nothing more to load
                if (size >= 20) {
                    // A full page leaves the footer in Complete so another page can be requested.
                    MessageListAdapter messageListAdapter = panel.mAdapter;
                    if (messageListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    BaseLoadMoreModule loadMoreFooter = messageListAdapter.f();
                    if (loadMoreFooter.d()) {
                        loadMoreFooter.c = loadStatus;
                        loadMoreFooter.j.notifyItemChanged(loadMoreFooter.c());
                        loadMoreFooter.b();
                    }
                } else {
                    // A short page sets the footer to End before the new messages are added.
                    MessageListAdapter messageListAdapter2 = panel.mAdapter;
                    if (messageListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    BaseLoadMoreModule loadMoreFooter2 = messageListAdapter2.f();
                    if (loadMoreFooter2.d()) {
                        loadMoreFooter2.d = false;
                        loadMoreFooter2.c = LoadMoreStatus.End;
                        loadMoreFooter2.j.notifyItemChanged(loadMoreFooter2.c());
                    }
                    MessageListAdapter messageListAdapter3 = panel.mAdapter;
                    if (messageListAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    messageListAdapter3.f().e(false);
                }
                // From here on the page copy is used; the original list is kept for receipts and
                // the red packet scan.
                List mp = CollectionsKt.toMutableList((Collection) list);
                if (panel.hasMoreNew && panel.anchorMessage != null) {
                    // When newer messages remain, the anchor message goes at the front of the
                    // page.
                    mp.add(0, panel.anchorMessage);
                }
                // History keeps every message, including those removeIgnored drops from display.
                panel.messageHistory.addAll(mp);
                List removeIgnored = MessageFilters.removeIgnored(mp);
                // When newer messages remain, the adapter contents are replaced, not extended.
                if (panel.hasMoreNew) {
                    MessageListAdapter messageListAdapter4 = panel.mAdapter;
                    if (messageListAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    List list2 = messageListAdapter4.a;
                    // The filtered list is compared by reference with the adapter's own list.
                    if (removeIgnored != list2) {
                        list2.clear();
                        if (!removeIgnored.isEmpty()) {
                            list2.addAll(removeIgnored);
                        }
                    } else if (removeIgnored.isEmpty()) {
                        list2.clear();
                    } else {
                        // The filter returned the adapter's own list, so it is copied first;
                        // clearing would otherwise empty the source too.
                        List removeIgnored2 = new ArrayList(removeIgnored);
                        list2.clear();
                        list2.addAll(removeIgnored2);
                    }
                    BaseLoadMoreModule loadMoreFooter3 = messageListAdapter4.c;
                    if (loadMoreFooter3 != null && loadMoreFooter3.a != null) {
                        loadMoreFooter3.e(true);
                        loadMoreFooter3.c = loadStatus;
                    }
                    // A full refresh is needed because the whole list was replaced.
                    messageListAdapter4.notifyDataSetChanged();
                    BaseLoadMoreModule loadMoreFooter4 = messageListAdapter4.c;
                    if (loadMoreFooter4 != null) {
                        loadMoreFooter4.b();
                    }
                } else {
                    MessageListAdapter messageListAdapter5 = panel.mAdapter;
                    if (messageListAdapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    messageListAdapter5.a(removeIgnored);
                }
                MessageListAdapter messageListAdapter6 = panel.mAdapter;
                if (messageListAdapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // Runs for both paths and passes along whether older messages remain.
                messageListAdapter6.update(removeIgnored, true, panel.hasMoreOld);
                if (panel.hasMoreNew) {
                    // After a replace, the list is scrolled to position 0.
                    panel.binding.messageList.scrollToPosition(0);
                }
                if (panel.session.sessionTypeEnum == SessionTypeEnum.Team) {
                    // Team sessions only. Receipts are refreshed for the whole page, ignored
                    // messages included.
                    NIMClient.getService(TeamService.class).refreshTeamMessageReceipt(list);
                }
                // Cleared so later pages take the branch that does not replace the list.
                panel.hasMoreNew = false;
                Iterator iterator = ((Iterable) list).iterator();
                while (iterator.hasNext()) {
                    IMMessage message = (IMMessage) iterator.next();
                    // Each gift red packet in the page triggers its own refresh, so several
                    // packets refresh several times.
                    if (message.getMsgType() == MsgTypeEnum.custom) {
                        MsgAttachment attachment = message.getAttachment();
                        if (attachment != null && (attachment instanceof BaseAttachment) && ((BaseAttachment) attachment).type == AttachmentType.GiftRedPacket) {
                            panel.session.proxy.refreshRedPacket();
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
