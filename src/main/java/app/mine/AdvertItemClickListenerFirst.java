/*
 * Click listener that passes item 0 of the given list, as an AdverItem, to the static
 * MineFragment.onAdvertClick.
 */
package app.mine;

import android.view.View;

import com.zhy.qianyan.core.data.model.AdverItem;

import java.util.List;

public final class AdvertItemClickListenerFirst implements android.view.View.OnClickListener {
    public final MineFragment fragment;
    public final List adverts;

    public AdvertItemClickListenerFirst(MineFragment fragment, List adverts) {
        this.fragment = fragment;
        this.adverts = adverts;
    }

    @Override
    public final void onClick(View v) {
        // An empty list makes get(0) throw IndexOutOfBoundsException on click.
        MineFragment.onAdvertClick((AdverItem) adverts.get(0));
    }
}
