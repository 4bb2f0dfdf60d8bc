/*
 * Zero-argument callback that opens the detail activity's comment dialog for the captured scrap
 * book, passing its book id, publisher user id and total comment count.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.NumObj;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrapDetailLoader implements Function0 {
    public final ScrapDetailActivity $activity;
    public final ScrapBook $scrapBook;

    public ScrapDetailLoader(ScrapBook scrapBook, ScrapDetailActivity scrapDetailActivity) {
        this.$activity = scrapDetailActivity;
        this.$scrapBook = scrapBook;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int commentId = (ScrapDetailActivity.DEFAULT_ID);
        ScrapBook scrapBook = this.$scrapBook;
        int bookId = scrapBook.getBookId();
        int publisherId = scrapBook.getUserId();
        NumObj comment = scrapBook.getComment();
        // A book with no comment object is shown with a count of 0; otherwise its total is used,
        // so totalNum 12 passes 12.
        this.$activity.showCommentDialog(scrapBook, bookId, publisherId, comment != null ? comment.getTotalNum() : 0);
        return Unit.INSTANCE;
    }
}
