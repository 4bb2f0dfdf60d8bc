/*
 * Treats two diaries as the same item when their ids match, ignoring every other field. A null
 * argument throws at the parameter check.
 */
package app.diary;

import com.zhy.qianyan.core.data.model.Diary;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryPairIdEqualsAlt implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Diary diaryItem1 = (Diary) obj;
        Diary diaryItem2 = (Diary) obj2;
        Intrinsics.checkNotNullParameter(diaryItem1, "diary");
        Intrinsics.checkNotNullParameter(diaryItem2, "diary2");
        return Boolean.valueOf(diaryItem1.getDiaryId() == diaryItem2.getDiaryId());
    }
}
