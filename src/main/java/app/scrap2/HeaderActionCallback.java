package app.scrap2;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Scrap;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;

import com.didi.drouter.api.DRouter;

import app.dialog2.ActionSheetFragment;
import app.dialog2.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The scrap detail header's actions on the sheet it shows (DetailHeaderView's codes): 0, shown to
 * others, the more sheet that keeps the sheet among the favourites (object type 1001) or reports
 * it; 1, shown to its owner, opens the sheet in the editor, which loads its pages from its zip; 2
 * moves it to the recycle bin after a confirm. A page opened by sheet id alone has no sheet to act on.
 */
public final class HeaderActionCallback implements Function1 {
    public final ScrapBook scrapBook;
    public final ScrapDetailActivity activity;

    public HeaderActionCallback(ScrapBook scrapBook, ScrapDetailActivity activity) {
        this.scrapBook = scrapBook;
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int action = (Integer) obj;
        ScrapDetailActivity detailActivity = this.activity;
        Scrap scrap = detailActivity.getScrapArg();
        if (scrap == null) {
            return Unit.INSTANCE;
        }
        if (action == 0) {
            ActionSheetFragment sheet = ActionSheetFragment.Companion.newInstance(this.scrapBook.getBookId(), scrap.getUserId(), 1001, scrap.getUser().getNickname(), scrap.getSheetId(), scrap.getMyFavorite(), false);
            sheet.show(detailActivity.getSupportFragmentManager(), "CommonActionDialogFragment");
        } else if (action == 1) {
            DRouter.build("qianyan://app/app/edit_scrap").putExtra("scrap_book", this.scrapBook)
                    .putExtra("scrap", scrap).putExtra("title", scrap.getName()).start(detailActivity);
        } else if (action == 2) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(detailActivity);
            alertDialogBuilder.setMessage(R.string.title_your_trouble_safe);
            alertDialogBuilder.setPositiveText(R.string.ok);
            alertDialogBuilder.positiveListener = new SheetLoadTask(detailActivity, scrap);
            alertDialogBuilder.show();
        }
        return Unit.INSTANCE;
    }
}
