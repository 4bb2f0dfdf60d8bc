/*
 * Reports whether a scrap item's object id equals the given integer id, so id 7 matches an item
 * whose getObjId returns 7, and a null item throws.
 */
package app.diary;

import com.zhy.qianyan.core.data.model.DiaryScrapData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapIdMatcher implements Function2 {
    @Override
    public final Object invoke(Object obj, Object item) {
        int intValue = ((Integer) obj).intValue();
        DiaryScrapData diaryScrapData = (DiaryScrapData) item;
        Intrinsics.checkNotNullParameter(diaryScrapData, "item");
        return Boolean.valueOf(diaryScrapData.getObjId() == intValue);
    }
}
