/*
 * Two-argument predicate that unboxes an Integer and compares it with a scrap's sheet id, so 3
 * against sheet 3 gives true; a null scrap throws.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SheetIdMatcher implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        int num = ((Integer) first).intValue();
        Intrinsics.checkNotNullParameter((Scrap) second, "scrap");
        return num == ((Scrap) second).getSheetId();
    }
}
