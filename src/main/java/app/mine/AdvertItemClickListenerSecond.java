/*
 * Click listener that passes the second item of its list, cast to AdverItem, to the static
 * MineFragment.onAdvertClick.
 */
package app.mine;

import android.view.View;

import com.zhy.qianyan.core.data.model.AdverItem;

import java.util.List;

public final class AdvertItemClickListenerSecond implements android.view.View.OnClickListener {
    public final MineFragment fragment;
    public final List adverts;

    public AdvertItemClickListenerSecond(MineFragment fragment, List adverts) {
        this.fragment = fragment;
        this.adverts = adverts;
    }

    @Override
    public final void onClick(View v) {
        // Index 1 needs a list of at least two items, or get throws IndexOutOfBoundsException.
        MineFragment.onAdvertClick((AdverItem) adverts.get(1));
    }
}
