package app.scrap5;

import Bb.q_2;

import Cb.n_2;

import app.ui.binding.SearchFormBinding2;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ScrapBook;

import nb.s_2;

public final class BookChooseCallback implements q_2 {
    public final ChooseBookDialogFragment host;

    public BookChooseCallback(ChooseBookDialogFragment chooseBookDialogFragment) {
        this.host = chooseBookDialogFragment;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        ((Integer) obj2).intValue();
        ChooseBean chooseBean = (ChooseBean) obj3;
        n_2.f(view, "<unused var>");
        n_2.f(chooseBean, "chooseBean");
        ChooseBookDialogFragment chooseBookDialogFragment = this.host;
        // The chosen item's data must be a ScrapBook, or the cast throws.
        chooseBookDialogFragment.selectedBook = (ScrapBook) chooseBean.getData();
        SearchFormBinding2 searchFormBinding2 = chooseBookDialogFragment.binding;
        n_2.c(searchFormBinding2);
        // The title shows the chosen book's name. The position argument is ignored.
        searchFormBinding2.titleView.setText(((ScrapBook) chooseBean.getData()).getName());
        return s_2.a;
    }
}
