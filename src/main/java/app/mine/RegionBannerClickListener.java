/*
 * Banner click handler for a region's advert carousel: records an analytics event, then opens the
 * advert at the clicked position through MineFragment.onAdvertClick.
 */
package app.mine;

import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.qianyan.core.data.model.AdverItem;
import com.zhy.qianyan.core.data.model.RegionItem;

import app.push.PushState;

import java.util.List;

public final class RegionBannerClickListener implements OnBannerListener {
    public final MineFragment fragment;
    public final RegionItem region;

    public RegionBannerClickListener(MineFragment fragment, RegionItem region) {
        this.fragment = fragment;
        this.region = region;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        // Umeng event under the "mine" id with a fixed label, logged on every click before the
        // advert lookup.
        MobclickAgent.onEvent(PushState.appContext, "mine", "每日推荐banner");
        List adverts = region.getAdvertList();
        // position indexes the region's current advert list and must be within its range.
        AdverItem item = (AdverItem) adverts.get(position);
        MineFragment.onAdvertClick(item);
    }
}
