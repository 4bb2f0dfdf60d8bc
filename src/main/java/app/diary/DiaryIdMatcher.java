package app.diary;

import com.zhy.qianyan.core.data.model.Diary;

/**
 * Any Number is narrowed with intValue, so 7L matches diary id 7.
 */
public final class DiaryIdMatcher implements Bb.p_2 {
    @Override
    public final Object A(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Diary diaryItem = (Diary) obj2;
        Cb.n_2.f(diaryItem, "diary");
        return Boolean.valueOf(diaryItem.getDiaryId() == intValue);
    }
}
