package app.article.collection;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import app.ui.sheet.MaxNumberSheet;
import Bb.q_2;
import Cb.n_2;
import ob.o_2;
import nb.s_2;

public final class PriceChooseHandler implements q_2 {
    public final EditArticleCollectionActivity activity;

    public PriceChooseHandler(EditArticleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object l(Object viewArg, Object positionArg, Object beanArg) {
        View anchorView = (View) viewArg;
        int position = (Integer) positionArg;
        ChooseBean chooseBean = (ChooseBean) beanArg;

        int REQUEST_CODE = EditArticleCollectionActivity.REQUEST_CODE;

        n_2.f(anchorView, "<unused var>");
        n_2.f(chooseBean, "chooseBean");
        EditArticleCollectionActivity this$0 = activity;
        // The one position matched through o_2.e opens a custom-price sheet capped at maxNumber.
        // Every other position takes its price directly from the item.
        if (position == o_2.e(this$0.getTagAdapter().items)) {
            MaxNumberSheet sheet = new MaxNumberSheet();

            Bundle bundle = new Bundle();
            bundle.putInt("max_num", this$0.maxNumber);
            sheet.setArguments(bundle);
            // The listener is given the clicked position.
            sheet.onNumberChanged = new PriceSelectionListener(this$0, position);
            sheet.show(this$0.getSupportFragmentManager(), "EditArticleCollectionPriceDialog");
        } else {
            // The item's data must be a Number, or the cast throws.
            this$0.payNum = ((Number) chooseBean.getData()).intValue();
        }
        return s_2.a;
    }
}
