/*
 * Handles a tap on a scrap book in the list fragment. In the recycle-bin list it shows a
 * ChoiceDialog whose answer goes to BookActionHandler. Otherwise it logs an analytics event and
 * routes to the scrap book home screen with the book attached, reporting back through the
 * fragment's router callback.
 */
package app.scrap2;

import androidx.fragment.app.FragmentManager;
import app.dialog2.ChoiceDialog;
import app.push.PushState;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.didi.drouter.api.DRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookSelectionHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        ScrapBook book = (ScrapBook) value;
        Intrinsics.checkNotNullParameter(book, "book");
        Integer num = this.fragment.getSheetId();
        // Only a non-null status equal to 0 (the recycle bin's books) opens the delete/recover
        // dialog. A null or any other status opens the book.
        if (!(num == null || (num.intValue() != 0))) {
            ChoiceDialog choiceDialog = new ChoiceDialog();
            choiceDialog.setCallback(new BookActionHandler(this.fragment, book));
            FragmentManager supportFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
            // showNow adds the dialog synchronously, and on the activity's fragment manager rather
            // than on the fragment's child manager.
            choiceDialog.showNow(supportFragmentManager, "DeleteRecoverDialogFragment");
        } else {
            MobclickAgent.onEvent(PushState.appContext, "edit_scrap", "选择手账本");
            // The book travels in the "scrap_book" extra, and the fragment's routerCallback is
            // passed with it to receive the route's outcome.
            DRouter.build("qianyan://app/app/scrap_book_home").putExtra("scrap_book", book).start(this.fragment.requireActivity(), this.fragment.routerCallback);
        }
        return Unit.INSTANCE;
    }

    public BookSelectionHandler(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}
