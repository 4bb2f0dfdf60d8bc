package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;

public final class SheetIdMatchPredicate implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        int id = ((Integer) first).intValue();
        Cb.n_2.f((Scrap) second, "scrap");
        return id == ((Scrap) second).getSheetId();
    }
}
