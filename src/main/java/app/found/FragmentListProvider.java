/*
 * Builds the page fragments for a pager when invoked. Each call creates five new fragment
 * instances.
 */
package app.found;

import androidx.fragment.app.Fragment;

import app.article.collection.ArticleTabFragment;
import app.club.ClubHotFragment;
import app.club.ClubMyFragment;
import app.club.ClubRankFragment;
import app.talk.TalkTabFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FragmentListProvider implements Function0 {
    @Override
    public final Object invoke() {
        // The list order fixes the positions: ClubMyFragment at 0, ClubHotFragment at 1,
        // ClubRankFragment at 2, TalkTabFragment at 3, ArticleTabFragment at 4.
        return CollectionsKt.listOf(new Fragment[]{new ClubMyFragment(), new ClubHotFragment(), new ClubRankFragment(), new TalkTabFragment(), new ArticleTabFragment()});
    }
}
