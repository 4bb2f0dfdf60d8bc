/*
 * Handles one page of older messages delivered to the chat list panel. A page that looks final
 * either disables up-fetch or, while canScroll is on, starts one pull of up to 100 older messages
 * from lastMessage; any other page has its first uuid stored in pendingUuid. A non-empty page is
 * then prepended to the panel's raw history and, with ignored messages removed, to the adapter,
 * after copies already shown are dropped while hasMoreOld is set. Afterwards it clears
 * up-fetching, scrolls or records the position of the aitMineMessageId message, refreshes team
 * receipts and clears hasMoreOld.
 */
package app.chat2;

import app.article.collection.PageDataHandler;
import app.chat.ListRequestCallback;
import app.chat.MessageFilters;
import app.chat.MessageHelper;
import app.chat.custom.AttachmentType;
import app.chat.custom.BaseAttachment;
import chat.ait.AitMessageContainer;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MessageListHandler implements Function1<Object, Unit> {
    public final MessageListPanel owner;

    public MessageListHandler(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object it) {
        // The argument must be a List of IMMessage; a null list fails the check below.
        List<IMMessage> history = (List) it;
        Intrinsics.checkNotNullParameter(history, "it");
        MessageListPanel messageListPanel = this.owner;
        AitMessageContainer container = messageListPanel.getSession();
        // A page shorter than 20, or one whose message picked by CollectionsKt.first repeats pendingUuid, is
        // treated as the end of what this source returns.
        if (history.size() < 20 || Intrinsics.areEqual(CollectionsKt.first(history).getUuid(), messageListPanel.getPendingUuid())) {
            // With canScroll off, up-fetch is switched off; with it on, a wider pull is started
            // and up-fetch stays enabled.
            if (!messageListPanel.getCanScroll()) {
                MessageListAdapter messageDataList = messageListPanel.mAdapter;
                if (messageDataList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                messageDataList.getUpFetchModule().setUpFetchEnable(false);
            } else {
                if (messageListPanel.getCanScroll()) {
                    if (messageListPanel.lastMessage == null) {
                        // With no lastMessage, an empty message for this session at time 0 is
                        // created and kept as the anchor, so later passes reuse it.
                        messageListPanel.lastMessage = MessageBuilder.createEmptyMessage(container.getSessionId(), container.getSessionTypeEnum(), 0);
                    }
                    MessageHelper instance = MessageHelper.INSTANCE;
                    IMMessage anchor = messageListPanel.lastMessage;
                    Intrinsics.checkNotNull(anchor);
                    QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
                    MsgTypeEnum[] types = {MsgTypeEnum.text, MsgTypeEnum.image, MsgTypeEnum.audio, MsgTypeEnum.notification,
                            MsgTypeEnum.tip, MsgTypeEnum.custom};
                    MessageFilters.SessionMessageFilter messageFilter = new MessageFilters.SessionMessageFilter(false);
                    // On success the result goes to a PageDataHandler built with 2 and this panel.
                    // On failure MuteResetCallback turns canScroll off, so the next short page
                    // takes the branch that disables up-fetch.
                    ListRequestCallback callback = new ListRequestCallback(new PageDataHandler(2, messageListPanel), new MuteResetCallback(messageListPanel));
                    Intrinsics.checkNotNullParameter(direction, "direction");
                    instance.getMsgService().pullMessageHistoryExType(anchor, 0, 100, direction, types, true, false, messageFilter, false).setCallback((RequestCallback<List<IMMessage>>) (RequestCallback) callback);
                }
            }
        } else {
            // Example: a full 20-message page starting at uuid A stores A, and a later 20-message
            // page that also starts at A is treated as the end.
            messageListPanel.setPendingUuid(CollectionsKt.first(history).getUuid());
        }
        if (!history.isEmpty()) {
            // The raw page, ignored messages included, goes to the front of messageHistory, while
            // the adapter receives only the filtered copy.
            messageListPanel.getMessageHistory().addAll(0, (Collection) history);
            ArrayList historyWithoutIgnor = MessageFilters.INSTANCE.removeIgnored(history);
            if (messageListPanel.getHasMoreOld()) {
                MessageListAdapter messageDataList2 = messageListPanel.mAdapter;
                if (messageDataList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                if (messageDataList2.getData().size() > 0) {
                    // While hasMoreOld is set and the adapter has items, the first adapter item
                    // that isTheSame as each filtered message is removed, so a message that is
                    // already shown and re-delivered appears once after the prepend.
                    Iterator historyIterator = historyWithoutIgnor.iterator();
                    while (historyIterator.hasNext()) {
                        IMMessage oldIMMessage = (IMMessage) historyIterator.next();
                        MessageListAdapter messageDataList3 = messageListPanel.mAdapter;
                        if (messageDataList3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        Iterator<IMMessage> adapterIterator = messageDataList3.getData().iterator();
                        int i = 0;
                        while (adapterIterator.hasNext()) {
                            if (!adapterIterator.next().isTheSame(oldIMMessage)) {
                                i++;
                            } else {
                                MessageListAdapter messageListAdapter2 = messageListPanel.mAdapter;
                                if (messageListAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                List<IMMessage> messageList = messageListAdapter2.getData();
                                if (i < messageList.size()) {
                                    messageList.remove(i);
                                    messageListAdapter2.notifyItemRemoved(i);
                                    if (messageListAdapter2.getData().size() == 0) {
                                        messageListAdapter2.notifyDataSetChanged();
                                    }
                                    // The items after the removed one are rebound. Example:
                                    // removing index 3 from 10 items leaves 9, so indexes 3 to 8,
                                    // six items, are notified.
                                    messageListAdapter2.notifyItemRangeChanged(i, messageList.size() - i);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            MessageListAdapter messageListAdapter3 = messageListPanel.mAdapter;
            if (messageListAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            messageListAdapter3.getData().addAll(0, historyWithoutIgnor);
            messageListAdapter3.notifyItemRangeInserted(0, historyWithoutIgnor.size());
            int addCount = historyWithoutIgnor.size();
            // When the adapter holds only the new page, a full refresh follows the range insert;
            // for example, 15 messages added to an empty list give a size of 15, equal to
            // addCount.
            if (messageListAdapter3.getData().size() == addCount) {
                messageListAdapter3.notifyDataSetChanged();
            }
            MessageListAdapter messageDataList4 = messageListPanel.mAdapter;
            if (messageDataList4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Up-fetching is cleared only for a non-empty page; an empty page leaves the flag as
            // it was.
            messageDataList4.getUpFetchModule().setUpFetching(false);
            MessageListAdapter messageListAdapter4 = messageListPanel.mAdapter;
            if (messageListAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            messageListAdapter4.update(historyWithoutIgnor, true, messageListPanel.getHasMoreOld());
            // The list jumps to its end only while hasMoreOld is set; P2P sessions also ask the
            // session proxy to scroll to the bottom.
            if (messageListPanel.getHasMoreOld()) {
                if (container.getSessionTypeEnum() == SessionTypeEnum.P2P) {
                    container.getProxy().scrollToBottom();
                }
                messageListPanel.scrollToEnd(false);
            }
            if (container.getSessionTypeEnum() != SessionTypeEnum.P2P) {
                String currentAitMessageId = container.getAitMineMessageId();
                // When the session has neither an aitMine message id nor an aitMine account, auto
                // scroll is turned off; if either one is set, the page is searched for the id
                // instead.
                if (currentAitMessageId.length() == 0 && container.getAitMineFromAccount().length() == 0) {
                    messageListPanel.setAutoScrollEnabled(false);
                } else {
                    Iterator messageIterator = historyWithoutIgnor.iterator();
                    int index = 0;
                    while (messageIterator.hasNext()) {
                        IMMessage item = (IMMessage) messageIterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        // The filtered page starts at adapter position 0, so this index is also
                        // the adapter position. If several messages match, the last one wins.
                        if (Intrinsics.areEqual(item.getUuid(), currentAitMessageId)) {
                            messageListPanel.setPendingScrollPosition(index);
                        }
                        index = nextIndex;
                    }
                }
            }
            if (container.getSessionTypeEnum() == SessionTypeEnum.Team) {
                // Team receipts are refreshed for the whole raw page, ignored messages included.
                NIMClient.getService(TeamService.class).refreshTeamMessageReceipt(history);
            }
            // Clearing hasMoreOld after a non-empty page stops later pages from de-duplicating
            // against the adapter and from scrolling to the end.
            messageListPanel.setHasMoreOld(false);
            for (IMMessage message : history) {
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    MsgAttachment attachment = message.getAttachment();
                    // Each custom message whose attachment is a BaseAttachment of type
                    // GiftRedPacket triggers its own refreshMessages call, so a page with three
                    // such messages refreshes three times.
                    if (attachment != null && (attachment instanceof BaseAttachment) && ((BaseAttachment) attachment).getType() == AttachmentType.GiftRedPacket) {
                        container.getProxy().refreshMessages();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
