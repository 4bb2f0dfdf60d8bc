/*
 * Callback for the price item at a fixed position, applying an entered value to
 * EditArticleCollectionActivity's price list and payNum. A positive value is stored in that item,
 * redrawn and taken as payNum. A value of zero or below on an item still holding -1 clears the
 * adapter's selection and sets payNum to -1; otherwise payNum takes the item's own value.
 */
package app.article.collection;

import app.article.adapter.ChooseAdapter;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PriceSelectionListener implements Function1 {
    public final EditArticleCollectionActivity activity;
    public final int position;

    public PriceSelectionListener(EditArticleCollectionActivity editArticleCollectionActivity, int i) {
        this.activity = editArticleCollectionActivity;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        EditArticleCollectionActivity editArticleCollectionActivity = this.activity;
        int index = this.position;
        // Example: 20 at the custom slot stores 20 in that item and sets payNum to 20.
        if (intValue > 0) {
            editArticleCollectionActivity.getTagAdapter().getItems().get(index).setData(num);
            editArticleCollectionActivity.getTagAdapter().notifyItemChanged(index);
            editArticleCollectionActivity.setPayNum(num.intValue());
        } else if (editArticleCollectionActivity.getTagAdapter().getItems().get(index).getData().intValue() == -1) {
            ChooseAdapter chooseAdapter = editArticleCollectionActivity.getTagAdapter();
            int selectedIndex = chooseAdapter.selectedPosition;
            // selectedPosition -1 means nothing is chosen; otherwise the chosen item is unmarked,
            // redrawn, and the position reset.
            if (selectedIndex != -1) {
                chooseAdapter.getItems().get(selectedIndex).setChoose(false);
                chooseAdapter.notifyItemChanged(chooseAdapter.selectedPosition);
                chooseAdapter.selectedPosition = -1;
            }
            editArticleCollectionActivity.setPayNum(-1);
        } else {
            // Example: 0 on an item holding 5 sets payNum to 5; the passed value itself is not
            // used.
            editArticleCollectionActivity.setPayNum(editArticleCollectionActivity.getTagAdapter().getItems().get(index).getData().intValue());
        }
        return Unit.INSTANCE;
    }
}
