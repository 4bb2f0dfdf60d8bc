package app.diary;

import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

public final class DiaryDetailUnitAction implements Bb.a_2 {
    @Override // Bb.a_2
    public final Object c() {
        int defaultId = DiaryDetailActivity.DEFAULT_ID;
        return nb.s_2.a;
    }
}
