/*
 * Tests whether a diary's id equals a given number, for use as a two-argument predicate. The
 * number may be any Number and is compared as an int.
 */
package app.diary;

import com.zhy.qianyan.core.data.model.Diary;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryIdMatcher implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Diary diaryItem = (Diary) obj2;
        Intrinsics.checkNotNullParameter(diaryItem, "diary");
        return Boolean.valueOf(diaryItem.getDiaryId() == intValue);
    }
}
