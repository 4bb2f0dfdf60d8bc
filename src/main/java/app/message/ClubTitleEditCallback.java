/*
 * Function2 callback that applies an edited club title to a ClubTitleActivity. Given a title id
 * and new text, it flags the result as changed. It renames every matching ClubTitle in both the
 * choose adapter and the list adapter, redrawing each changed row. When groupKey differs from
 * groupId, it also replaces the title stored in TeamTitleStore.
 */
package app.message;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.ui.message.ClubTitleActivity;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import adapter.ClubTitleListAdapter;
import app.cache.TeamTitleStore;
import com.zhy.qianyan.core.data.model.UserTitle;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClubTitleEditCallback implements Function2 {
    public final ClubTitleActivity activity;

    public ClubTitleEditCallback(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Integer title id, and the second is the new title
        // text.
        int titleId = ((Integer) obj).intValue();
        String text = (String) obj2;
        int i = ClubTitleActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(text, "text");
        ClubTitleActivity clubTitleActivity = this.activity;
        // Set unconditionally, so a change is reported even when no item matches the id.
        clubTitleActivity.resultChanged = true;
        Iterator it = clubTitleActivity.getAdapter().getItems().iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // A negative index means the counter overflowed, and that throws instead of notifying
            // a wrong position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChooseBean chooseBean = (ChooseBean) next;
            // Every match is updated, not just the first, and each is redrawn at its own position,
            // e.g. matches at 0 and 2 redraw only those two rows.
            if (((ClubTitle) chooseBean.getData()).getId() == titleId) {
                ((ClubTitle) chooseBean.getData()).setTitle(text);
                clubTitleActivity.getAdapter().notifyItemChanged(index);
            }
            index = nextIndex;
        }
        ClubTitleListAdapter listAdapter = clubTitleActivity.getListAdapter();
        // The list adapter holds ClubTitle items directly, unlike the ChooseBean wrappers above,
        // so it is scanned separately.
        Iterator it2 = listAdapter.getItems().iterator();
        int listIndex = 0;
        while (it2.hasNext()) {
            Object next2 = it2.next();
            int nextListIndex = listIndex + 1;
            if (listIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ClubTitle clubTitle = (ClubTitle) next2;
            if (clubTitle.getId() == titleId) {
                clubTitle.setTitle(text);
                listAdapter.notifyItemChanged(listIndex);
            }
            listIndex = nextListIndex;
        }
        // The store is updated only when groupKey and groupId differ; when they are equal, only
        // the two adapters change.
        if (!Intrinsics.areEqual(clubTitleActivity.groupKey, clubTitleActivity.groupId)) {
            UserTitle teamTitle = TeamTitleStore.get(titleId, clubTitleActivity.groupKey);
            if (teamTitle != null) {
                // The entry is rebuilt with its old id, min, max and color; only the title text is
                // replaced.
                TeamTitleStore.put(clubTitleActivity.groupKey, new UserTitle(teamTitle.getId(), teamTitle.getMin(), teamTitle.getMax(), text, teamTitle.getColor()));
            }
        }
        return Unit.INSTANCE;
    }
}
