/*
 * Function1 whose kind chooses the action: 0 treats the argument as a page index and moves the
 * panel's ViewPager2 there, while any other kind treats it as a Boolean and launches the club rank
 * notify coroutine for a ClubRankFragment.
 */
package app.scrap3;


import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView;


import app.club.ClubRankFragment;
import app.club.ClubRankAuthenticationCoroutineKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrapPageSelector implements Function1 {
    public final int kind;
    public final Object target;

    public ScrapPageSelector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int position = (Integer) obj;
                ((ViewPager2) ((ScrapStickerPanelView) this.target).binding.thirdView).setCurrentItem(position);
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = (Boolean) obj;
                ClubRankFragment fragment = (ClubRankFragment) this.target;
                // launchWhenStarted holds the coroutine until the fragment's lifecycle reaches
                // STARTED, so a call made while stopped runs later.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((scope, continuation) -> ClubRankAuthenticationCoroutineKt.ClubRankNotifyCoroutine(fragment, enabled, continuation));
                return Unit.INSTANCE;
            }
        }
    }
}
