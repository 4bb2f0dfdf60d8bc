/*
 * Callback for a book chosen in the chooser list: it stores the chosen ScrapBook on the dialog
 * fragment and shows that book's name in the binding's title view.
 */
package app.scrap5;



import app.ui.binding.SearchFormBinding2;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ScrapBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


public final class BookChooseCallback implements Function3 {
    public final ChooseBookDialogFragment host;

    public BookChooseCallback(ChooseBookDialogFragment chooseBookDialogFragment) {
        this.host = chooseBookDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        ((Integer) obj2).intValue();
        ChooseBean chooseBean = (ChooseBean) obj3;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "chooseBean");
        ChooseBookDialogFragment chooseBookDialogFragment = this.host;
        // getData() is cast to ScrapBook, so a ChooseBean carrying any other data type throws
        // ClassCastException here.
        chooseBookDialogFragment.selectedBook = (ScrapBook) chooseBean.getData();
        SearchFormBinding2 searchFormBinding2 = chooseBookDialogFragment.binding;
        // The binding must be non-null when a choice arrives; otherwise checkNotNull throws before
        // the title is set.
        Intrinsics.checkNotNull(searchFormBinding2);
        searchFormBinding2.titleView.setText(((ScrapBook) chooseBean.getData()).getName());
        return Unit.INSTANCE;
    }
}
