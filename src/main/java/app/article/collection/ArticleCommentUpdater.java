/*
 * Runs one of two no-argument actions picked by a kind number, with payload and context cast per
 * kind. Kind 0 records one new comment: it raises the response's comment total by one, copies the
 * total into the detail screen's result intent and shows it as the count text. Any other kind
 * builds a new club talk paging source from a message list view model's repository and a string.
 */
package app.article.collection;

import app.message.MessageListViewModel;
import app.paging.ClubTalkPagingSource;

import android.content.Intent;

import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.core.data.model.NumObj;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArticleCommentUpdater implements Function0 {

    public final int kind;

    public final Object payload;

    public final Object context;

    public ArticleCommentUpdater(Object payload, int kind, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Object context = this.context;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                ArticleCollectionDetailResponse response = (ArticleCollectionDetailResponse) payload;
                NumObj comment = response.getComment();
                // Stays 0 when the response has no comment counter, so the screen then shows zero.
                int countText = 0;
                int totalNum;
                if (comment != null) {
                    totalNum = comment.getTotalNum();
                } else {
                    totalNum = 0;
                }

                // The counter is read again so nothing is written when it is missing; otherwise a
                // total of 4 becomes 5, which the next steps read back.
                NumObj currentComment = response.getComment();
                if (currentComment != null) {
                    currentComment.setTotalNum(totalNum + 1);
                }

                ArticleDetailActivity activity = (ArticleDetailActivity) context;
                Intent resultIntent = activity.resultIntent;
                NumObj updatedComment = response.getComment();
                Integer commentNum;
                if (updatedComment != null) {
                    commentNum = updatedComment.getTotalNum();
                } else {
                    commentNum = null;
                }

                // The extra is put as a boxed Integer, which is null when the response has no
                // counter.
                resultIntent.putExtra("commentNum", commentNum);
                updatedComment = response.getComment();
                if (updatedComment != null) {
                    countText = updatedComment.getTotalNum();
                }

                activity.setCountText(countText);
                return Unit.INSTANCE;
            default:
                // The context string goes to the paging source beside the repository; each call
                // returns a new source.
                return new ClubTalkPagingSource(((MessageListViewModel) payload).getMessageRepository(), (String) context);
        }
    }
}
