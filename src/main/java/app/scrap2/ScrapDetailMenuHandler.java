/*
 * Menu-choice callback for a scrap detail screen that maps an integer option to an action on the
 * captured book. Option 0 opens a share dialog, 1 opens the comment dialog, 2 sends a like request
 * whose outcome LikeResultHandler applies, and 3 opens a gift-or-VIP dialog for the screen's user.
 * Any other value does nothing. The activity, book and send type are fixed at construction.
 */
package app.scrap2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dialog2.ShareDialogFragment;
import app.gift.GiftType;
import app.gift.GiveGiftOrVipDialogFragment;
import app.share.ShareMappersKt;
import com.zhy.qianyan.core.data.model.NumObj;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;
import com.zhy.qianyan.utils.share.ShareWebsite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapDetailMenuHandler implements Function1 {
    public final ScrapDetailActivity $activity;
    public final ScrapBook $scrapBook;
    public final int $sendType;

    public ScrapDetailMenuHandler(ScrapDetailActivity scrapDetailActivity, ScrapBook scrapBook, int sendType) {
        this.$activity = scrapDetailActivity;
        this.$scrapBook = scrapBook;
        this.$sendType = sendType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int num = (Integer) input;
        int commentId = (ScrapDetailActivity.DEFAULT_ID);
        ScrapDetailActivity scrapDetailActivity = this.$activity;
        ScrapBook scrapBook = this.$scrapBook;
        // The nested checks handle 3 innermost; values outside 0 to 3 pass every check and reach
        // the return with no action.
        if (num != 0) {
            if (num != 1) {
                if (num != 2) {
                    if (num == 3) {
                        GiftType giftType = GiftType.SCRAP;
                        // The recipient id comes from the activity's userId(); empty strings fill
                        // the third and fifth arguments, and the captured send type is passed
                        // through.
                        int scrapUserId = scrapDetailActivity.userId();
                        String defaultMessage = "";
                        GiveGiftOrVipDialogFragment giveGiftOrVipDialogFragment = GiveGiftOrVipDialogFragment.Companion.newInstance(giftType, scrapUserId, "", this.$sendType, defaultMessage);
                        // The tag SendGiftDialogFragment identifies this dialog in the fragment
                        // manager.
                        giveGiftOrVipDialogFragment.show(scrapDetailActivity.getSupportFragmentManager(), "SendGiftDialogFragment");
                    }
                } else {
                    // The book id is passed both before and after the owner id, and
                    // LikeResultHandler is bound to this same book and activity.
                    scrapDetailActivity.getScrapViewModel().like(scrapBook.getBookId(), BaseDiaryViewModel.LikeTarget.SCRAP, scrapBook.getUserId(), scrapBook.getBookId(), new LikeResultHandler(scrapBook, scrapDetailActivity));
                }
            } else {
                int bookId = scrapBook.getBookId();
                int publisherId = scrapBook.getUserId();
                NumObj comment = scrapBook.getComment();
                // The same count rule as the comment loader applies: a missing comment object
                // counts as 0.
                scrapDetailActivity.showCommentDialog(scrapBook, bookId, publisherId, comment != null ? comment.getTotalNum() : 0);
            }
        } else {
            ShareWebsite bookWebsite = ShareMappersKt.bookWebsite(scrapBook);
            ShareSimpleInfo bookShareInfo = ShareMappersKt.bookShareInfo(scrapBook);
            FragmentManager supportFragmentManager = scrapDetailActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            // The share target and summary travel as parcelable arguments under share_website and
            // share_simple_info.
            Bundle bundle = new Bundle();
            bundle.putParcelable("share_website", bookWebsite);
            bundle.putParcelable("share_simple_info", bookShareInfo);
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setArguments(bundle);
            // showNow commits the dialog transaction right away instead of scheduling it.
            shareDialogFragment.showNow(supportFragmentManager, "ShareDialog");
        }
        return Unit.INSTANCE;
    }
}
