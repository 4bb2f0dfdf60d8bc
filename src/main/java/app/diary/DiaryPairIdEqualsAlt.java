package app.diary;

import com.zhy.qianyan.core.data.model.Diary;

/**
 * Two diaries count as the same when their ids match. No other field is compared.
 */
public final class DiaryPairIdEqualsAlt implements Bb.p_2 {
    @Override
    public final Object A(Object obj, Object obj2) {
        Diary diaryItem1 = (Diary) obj;
        Diary diaryItem2 = (Diary) obj2;
        Cb.n_2.f(diaryItem1, "diary");
        Cb.n_2.f(diaryItem2, "diary2");
        return Boolean.valueOf(diaryItem1.getDiaryId() == diaryItem2.getDiaryId());
    }
}
