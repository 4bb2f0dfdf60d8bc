/*
 * Handles a tag tap in ClubEditActivity. The tapped Tag's id becomes the activity's tagId, and the
 * adapter's list is re-marked so only the tapped row counts as selected.
 */
package app.club;

import com.zhy.qianyan.core.data.model.Tag;
import com.zhy.qianyan.ui.club.ClubEditActivity;

import app.club.ui.TagListAdapterV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClubEditTagSelectListener implements Function2 {
    public final ClubEditActivity activity;

    public final TagListAdapterV2 adapter;

    public ClubEditTagSelectListener(ClubEditActivity activity, TagListAdapterV2 adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object index, Object item) {
        int position = (Integer) index;
        Tag tag = (Tag) item;

        ClubEditActivity activity = this.activity;
        activity.tagId = tag.getTagId();

        // Sets status 1 at the tapped position and 0 everywhere else. With three tags and position
        // 1 this gives 0, 1, 0, and a position out of range clears all of them.
        for (int i = 0; i < this.adapter.getTags().size(); i++) {
            if (position == i) {
                this.adapter.getTags().get(i).setStatus(1);
            } else {
                this.adapter.getTags().get(i).setStatus(0);
            }
        }
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
