/*
 * Two-argument predicate that unboxes an Integer id and compares it with a scrap's sheet id, so 7
 * against sheet 7 gives true; a null scrap throws.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SheetIdMatchPredicate implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        int id = ((Integer) first).intValue();
        Intrinsics.checkNotNullParameter((Scrap) second, "scrap");
        return id == ((Scrap) second).getSheetId();
    }
}
