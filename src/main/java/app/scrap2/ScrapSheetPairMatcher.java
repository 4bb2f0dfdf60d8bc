package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;

public final class ScrapSheetPairMatcher implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        Scrap scrap = (Scrap) first;
        Scrap scrap2 = (Scrap) second;
        Cb.n_2.f(scrap, "scrap");
        Cb.n_2.f(scrap2, "scrap2");
        // Two scraps match when their sheet ids are equal, whatever other fields differ.
        return scrap.getSheetId() == scrap2.getSheetId();
    }
}
