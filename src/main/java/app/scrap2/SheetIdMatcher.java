package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;

public final class SheetIdMatcher implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        int num = ((Integer) first).intValue();
        Cb.n_2.f((Scrap) second, "scrap");
        // True when the given id equals the scrap's sheet id.
        return num == ((Scrap) second).getSheetId();
    }
}
