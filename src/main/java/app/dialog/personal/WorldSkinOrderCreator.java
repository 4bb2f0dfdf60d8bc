/*
 * Builds a new SkinGoodsPagingSource on every invocation from the SkinOrderViewModel's repository
 * and goodsLiveData, plus the goods id, skin name and world skin captured when this creator was
 * constructed.
 */
package app.dialog.personal;

import com.zhy.qianyan.core.data.model.WorldSkin;

import kotlin.jvm.functions.Function0;

import app.paging.SkinGoodsPagingSource;

public final class WorldSkinOrderCreator implements Function0 {
    public final SkinOrderViewModel owner;
    public final Integer goodsId;
    public final String skinName;
    public final WorldSkin worldSkin;

    public WorldSkinOrderCreator(SkinOrderViewModel skinOrderViewModel, Integer num, String str, WorldSkin worldSkin) {
        this.owner = skinOrderViewModel;
        this.goodsId = num;
        this.skinName = str;
        this.worldSkin = worldSkin;
    }

    @Override
    public final Object invoke() {
        SkinOrderViewModel skinOrderViewModel = this.owner;
        // Returns a new source on each call instead of caching one; goodsId may be null as it is
        // an Integer.
        return new SkinGoodsPagingSource(skinOrderViewModel.repository, this.goodsId, this.skinName, null, this.worldSkin, skinOrderViewModel.goodsLiveData, 8);
    }
}
