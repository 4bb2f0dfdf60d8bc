/*
 * Reacts to a choice in the price list of the collection editor. Choosing the last item opens a
 * MaxNumberSheet whose limit is the activity's maxNumber. Its result goes to
 * PriceSelectionListener along with the chosen position. Any other item sets the pay amount at
 * once from the item's numeric data.
 */
package app.article.collection;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import app.ui.sheet.MaxNumberSheet;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PriceChooseHandler implements Function3 {
    public final EditArticleCollectionActivity activity;

    public PriceChooseHandler(EditArticleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object viewArg, Object positionArg, Object beanArg) {
        View anchorView = (View) viewArg;
        int position = (Integer) positionArg;
        ChooseBean chooseBean = (ChooseBean) beanArg;

        // The anchor view must be non-null but is otherwise unused.
        Intrinsics.checkNotNullParameter(anchorView, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "chooseBean");
        EditArticleCollectionActivity this$0 = activity;
        // The one position matched through CollectionsKt.getLastIndex opens a custom-price sheet capped at maxNumber.
        // Every other position takes its price directly from the item.
        if (position == CollectionsKt.getLastIndex(this$0.getTagAdapter().getItems())) {
            MaxNumberSheet sheet = new MaxNumberSheet();

            Bundle bundle = new Bundle();
            bundle.putInt("max_num", this$0.maxNumber);
            sheet.setArguments(bundle);
            sheet.onNumberChanged = new PriceSelectionListener(this$0, position);
            sheet.show(this$0.getSupportFragmentManager(), "EditArticleCollectionPriceDialog");
        } else {
            // The item's data must be a Number; for example, data 6 sets the pay amount to 6.
            this$0.setPayNum(((Number) chooseBean.getData()).intValue());
        }
        return Unit.INSTANCE;
    }
}
