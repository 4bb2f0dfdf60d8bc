package app.diary;

import com.zhy.qianyan.core.data.model.DiaryScrapData;

/**
 * Matches a scrap whose object id equals the given Integer. The Integer is unboxed, so it must not
 * be null.
 */
public final class ScrapIdMatcher implements Bb.p_2 {
    @Override
    public final Object A(Object obj, Object item) {
        int intValue = ((Integer) obj).intValue();
        DiaryScrapData diaryScrapData = (DiaryScrapData) item;
        Cb.n_2.f(diaryScrapData, "item");
        return Boolean.valueOf(diaryScrapData.getObjId() == intValue);
    }
}
