package app.scrap3;

import Wc.o0_2;

import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView;

import nb.s_2;

import app.club.ClubRankFragment;
import app.club.ClubRankNotifyCoroutine;

/**
 * kind 0 takes an Integer page index for the sticker pager; any other kind takes a Boolean that
 * goes to ClubRankNotifyCoroutine.
 */
public final class ScrapPageSelector implements Bb.l_2 {
    public final int kind;
    public final Object target;

    public ScrapPageSelector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.kind) {
            case 0: {
                // Unboxing here means a null argument throws NullPointerException.
                int position = (Integer) obj;
                ((ViewPager2) ((ScrapStickerPanelView) this.target).binding.viewPager).setCurrentItem(position);
                return s_2.a;
            }
            default: {
                boolean enabled = (Boolean) obj;
                ClubRankFragment fragment = (ClubRankFragment) this.target;
                o0_2.e(fragment).d(new ClubRankNotifyCoroutine(enabled, fragment, null));
                return s_2.a;
            }
        }
    }
}
