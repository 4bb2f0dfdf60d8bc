/*
 * Equality test for two diaries: it returns Boolean true exactly when their diary ids match and
 * ignores every other field.
 */
package app.diary;

import com.zhy.qianyan.core.data.model.Diary;

import kotlin.jvm.functions.Function2;

public final class DiaryIdComparator implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Diary diary = (Diary) first;
        Diary diary2 = (Diary) second;
        return Boolean.valueOf(diary.getDiaryId() == diary2.getDiaryId());
    }
}
