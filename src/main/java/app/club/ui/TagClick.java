/*
 * Passes a tag tap to the TagListAdapterV2's ClubEditTagSelectListener as onTagSelected with the
 * stored i and the captured Tag. The value i is fixed at construction, and a null listener at
 * click time makes the tap do nothing.
 */
package app.club.ui;

import android.view.View;

import app.club.ClubEditTagSelectListener;

import com.zhy.qianyan.core.data.model.Tag;

public final class TagClick implements View.OnClickListener {
    public final TagListAdapterV2 tagListAdapterV2;
    public final int i;
    public final Tag tag;

    public TagClick(TagListAdapterV2 tagListAdapterV2, int i, Tag tag) {
        this.tagListAdapterV2 = tagListAdapterV2;
        this.i = i;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        ClubEditTagSelectListener clubEditTagSelectListener = this.tagListAdapterV2.listener;
        if (clubEditTagSelectListener != null) {
            clubEditTagSelectListener.onTagSelected(this.i, this.tag);
        }
    }
}
