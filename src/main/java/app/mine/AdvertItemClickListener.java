/*
 * Click listener that hands the first item of its list, cast to AdverItem, to the static
 * MineFragment.onAdvertClick.
 */
package app.mine;

import android.view.View;

import com.zhy.qianyan.core.data.model.AdverItem;

import java.util.List;

public final class AdvertItemClickListener implements android.view.View.OnClickListener {
    public final MineFragment fragment;
    public final List adverts;

    public AdvertItemClickListener(MineFragment fragment, List adverts) {
        this.fragment = fragment;
        this.adverts = adverts;
    }

    @Override
    public final void onClick(View v) {
        // The list must hold at least one item, or get(0) throws IndexOutOfBoundsException.
        MineFragment.onAdvertClick((AdverItem) adverts.get(0));
    }
}
