/*
 * Click handler for one row of the user chooser. It asks ChooseUserAdapter.isUserLocked whether
 * the row's user is locked, and only when it is not does it pass the holder's layout position and
 * the ChooseBean to the adapter's onChoose callback.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.User;
import kotlin.jvm.functions.Function2;

public final class ChooseBeanClick implements View.OnClickListener {
    public final ChooseUserAdapter chooseUserAdapter;
    public final ChooseBean chooseBean;
    public final ChooseUserAdapter.ChooseUserViewHolder chooseUserViewHolder;

    public ChooseBeanClick(ChooseUserAdapter chooseUserAdapter, ChooseBean chooseBean, ChooseUserAdapter.ChooseUserViewHolder chooseUserViewHolder) {
        this.chooseUserAdapter = chooseUserAdapter;
        this.chooseBean = chooseBean;
        this.chooseUserViewHolder = chooseUserViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChooseBean bean = this.chooseBean;
        // The bean's data is cast to User, so a bean holding any other type throws
        // ClassCastException on click.
        User data = (User) bean.getData();
        ChooseUserAdapter adapter = this.chooseUserAdapter;
        if (!ChooseUserAdapter.isUserLocked(adapter, data)) {
            ((Function2) adapter.onChoose).invoke(this.chooseUserViewHolder.getLayoutPosition(), bean);
        }
    }
}
