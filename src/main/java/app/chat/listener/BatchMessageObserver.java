/*
 * Splits each batch of messages into up to three merged special attachments plus a list of
 * ordinary messages. Tickets with ordinal 35 are summed into one ActTicketMessage. Ordinals 34 and
 * 19 are reduced to the single ClubLvlMessage or QYLvlMessage with the highest level. The merged
 * ticket is posted to the cache store dispatcher, and the club and level results go to its
 * postSessionEvent and postOnlineEvent. Everything else goes to this observer's dispatcher through
 * postMessageList.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;

import app.chat.attachment.ActTicketMessage;
import app.chat.attachment.ClubLvlMessage;
import app.chat.attachment.QYLvlMessage;
import app.chat.custom.BaseAttachment;
import app.chat.manager.ServiceLocator;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BatchMessageObserver implements Observer<List<IMMessage>>, Serializable {
    public final MessageDispatcher dispatcher;

    public BatchMessageObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(List<IMMessage> list) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        // These accumulators start from whatever the attachment constructors set, and each is
        // dispatched below only when its count or level ends up positive.
        ActTicketMessage ticketMessage = new ActTicketMessage();
        ClubLvlMessage clubMessage = new ClubLvlMessage();
        QYLvlMessage levelMessage = new QYLvlMessage();
        // Messages without a BaseAttachment, and BaseAttachments of any other ordinal, are
        // collected here in input order.
        ArrayList<IMMessage> plainMessages = new ArrayList<>();
        List<IMMessage> messages = list;
        Intrinsics.checkNotNull(messages);
        Iterator<IMMessage> it = messages.iterator();
        while (it.hasNext()) {
            IMMessage next = it.next();
            MsgAttachment attachment = next.getAttachment();
            if (attachment != null && (attachment instanceof BaseAttachment)) {
                // raw ordinals of the attachment type
                int ordinal = ((BaseAttachment) attachment).getType().ordinal();
                if (ordinal == 35) {
                    // A message of this ordinal that fails the instanceof check, or whose ticket
                    // has expired, is dropped: it is neither merged nor forwarded.
                    if (attachment instanceof ActTicketMessage) {
                        ActTicketMessage actTicketMessage = (ActTicketMessage) attachment;
                        if (actTicketMessage.expireTime > System.currentTimeMillis()) {
                            String popupImg = actTicketMessage.popupImg;
                            Intrinsics.checkNotNullParameter(popupImg, "<set-?>");
                            ticketMessage.popupImg = popupImg;
                            ticketMessage.expireTime = actTicketMessage.expireTime;
                            // Counts add up over all unexpired tickets, while popupImg and
                            // expireTime come from the last one seen; unexpired tickets with
                            // totalNum 2 and 3 merge into totalNum 5.
                            ticketMessage.totalNum = actTicketMessage.totalNum + ticketMessage.totalNum;
                        }
                    }
                } else if (ordinal != 19) {
                    if (ordinal != 34) {
                        plainMessages.add(next);
                    } else if (attachment instanceof ClubLvlMessage) {
                        ClubLvlMessage clubLvlMessage = (ClubLvlMessage) attachment;
                        int clubLvl = clubLvlMessage.clubLvl;
                        // The strict comparison keeps the first of equal levels: for levels 3, 5,
                        // 5, the id and content come from the first level-5 message.
                        if (clubLvl > clubMessage.clubLvl) {
                            clubMessage.clubLvl = clubLvl;
                            String clubId = clubLvlMessage.clubId;
                            Intrinsics.checkNotNullParameter(clubId, "<set-?>");
                            clubMessage.clubId = clubId;
                            String clubName = clubLvlMessage.content;
                            Intrinsics.checkNotNullParameter(clubName, "<set-?>");
                            clubMessage.content = clubName;
                        }
                    }
                } else if (attachment instanceof QYLvlMessage) {
                    QYLvlMessage qYLvlMessage = (QYLvlMessage) attachment;
                    int newlvl = qYLvlMessage.newlvl;
                    // This uses the same highest-wins rule, so growup, name and icon all come from
                    // the message that set the highest newlvl.
                    if (newlvl > levelMessage.newlvl) {
                        levelMessage.newlvl = newlvl;
                        levelMessage.growup = qYLvlMessage.growup;
                        String newlvlName = qYLvlMessage.newlvlName;
                        Intrinsics.checkNotNullParameter(newlvlName, "<set-?>");
                        levelMessage.newlvlName = newlvlName;
                        String shareIcon = qYLvlMessage.shareIcon;
                        Intrinsics.checkNotNullParameter(shareIcon, "<set-?>");
                        levelMessage.shareIcon = shareIcon;
                    }
                }
            } else {
                plainMessages.add(next);
            }
        }
        if (ticketMessage.totalNum > 0) {
            // The ticket goes to the dispatcher returned by getCacheStore, not to this observer's
            // dispatcher, and is posted under that dispatcher's monitor.
            MessageDispatcher sharedDispatcher = ServiceLocator.Companion.getInstance().getCacheStore();
            synchronized (sharedDispatcher) {
                sharedDispatcher.mainHandler.post(new NotifyTimedAttachmentRunnable(sharedDispatcher, ticketMessage));
            }
        }
        if (clubMessage.clubLvl > 0) {
            ServiceLocator.Companion.getInstance().getCacheStore().postSessionEvent(clubMessage);
        }
        if (levelMessage.newlvl > 0) {
            ServiceLocator.Companion.getInstance().getCacheStore().postOnlineEvent(levelMessage);
        }
        // This is called even when every message was consumed above, so listeners can receive an
        // empty list.
        messageDispatcher.postMessageList(plainMessages);
    }
}
