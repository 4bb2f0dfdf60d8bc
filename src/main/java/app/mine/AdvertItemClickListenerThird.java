/*
 * Click listener that passes the third item of its list, cast to AdverItem, to the static
 * MineFragment.onAdvertClick.
 */
package app.mine;

import android.view.View;

import com.zhy.qianyan.core.data.model.AdverItem;

import java.util.List;

public final class AdvertItemClickListenerThird implements android.view.View.OnClickListener {
    public final MineFragment fragment;
    public final List adverts;

    public AdvertItemClickListenerThird(MineFragment fragment, List adverts) {
        this.fragment = fragment;
        this.adverts = adverts;
    }

    @Override
    public final void onClick(View v) {
        // Index 2 needs at least three items, or get throws IndexOutOfBoundsException.
        MineFragment.onAdvertClick((AdverItem) adverts.get(2));
    }
}
