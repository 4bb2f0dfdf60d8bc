package app.mine;

import android.view.View;

import com.zhy.qianyan.core.data.model.AdverItem;

import java.util.ArrayList;

public final class AdvertItemClickListener implements android.view.View.OnClickListener {
    public final MineFragment fragment;
    public final ArrayList adverts;

    public AdvertItemClickListener(MineFragment fragment, ArrayList adverts) {
        this.fragment = fragment;
        this.adverts = adverts;
    }

    @Override
    public final void onClick(View v) {
        // Always opens the first advert. An empty list makes get throw IndexOutOfBoundsException.
        MineFragment.openAdvertUrl((AdverItem) adverts.get(0));
    }
}
