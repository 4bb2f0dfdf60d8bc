/*
 * Builds two DiaryScrapListFragment instances on each call, the first with type 1 and the second
 * with type 2, each with a null word argument. It returns them in that order as a list, and each
 * call returns new fragments rather than reusing earlier ones.
 */
package app.home;

import android.os.Bundle;

import app.diary.DiaryScrapListFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SearchTabsFactory implements Function0 {
    @Override
    public final Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("word", null);
        DiaryScrapListFragment diaryScrapListFragment = new DiaryScrapListFragment();
        diaryScrapListFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        bundle2.putString("word", null);
        DiaryScrapListFragment diaryScrapListFragment2 = new DiaryScrapListFragment();
        diaryScrapListFragment2.setArguments(bundle2);
        return CollectionsKt.listOf(new DiaryScrapListFragment[]{diaryScrapListFragment, diaryScrapListFragment2});
    }
}
