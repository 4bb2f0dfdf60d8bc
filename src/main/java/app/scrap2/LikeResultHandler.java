/*
 * Completion callback for a like request on a scrap book. Given a success flag and a like delta,
 * it updates the book's own-like state and like count, rebinds the detail screen's bottom view,
 * and records both values in the activity's result intent. Nothing changes when the flag is false.
 */
package app.scrap2;

import android.content.Intent;

import com.zhy.qianyan.core.data.model.NumObj;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LikeResultHandler implements Function2 {
    public final ScrapBook $scrapBook;
    public final ScrapDetailActivity $this_toggleLike;

    public LikeResultHandler(ScrapBook scrapBook, ScrapDetailActivity scrapDetailActivity) {
        this.$scrapBook = scrapBook;
        this.$this_toggleLike = scrapDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int myLike = 0;
        boolean success = (Boolean) first;
        int likeNum = (Integer) second;
        int commentId = (ScrapDetailActivity.DEFAULT_ID);
        if (success) {
            // A positive delta marks the book as liked (1), and zero or negative marks it as not
            // liked (0). For example, delta -1 sets myLike to 0 and moves a count of 10 to 9.
            if (likeNum > 0) {
                myLike = 1;
            }
            ScrapBook scrapBook = this.$scrapBook;
            scrapBook.setMyLike(myLike);
            NumObj like = scrapBook.getLike();
            like.setNum(like.getNum() + likeNum);
            ScrapDetailActivity scrapDetailActivity = this.$this_toggleLike;
            // The bottom view is rebound only after the model is updated, so it reads the new
            // values.
            scrapDetailActivity.getMBinding().bottomView.bindScrapBook(scrapBook, null);
            Intent intent = scrapDetailActivity.resultIntent;
            // putExtra overwrites any earlier values under these keys, so the intent always holds
            // the latest state.
            intent.putExtra("myLike", scrapBook.getMyLike());
            intent.putExtra("like", scrapBook.getLike());
        }
        return Unit.INSTANCE;
    }
}
