/*
 * Passes a tag tap to the TagListAdapter's TagSelectListener as onTagSelected with the stored i
 * and the captured Tag. i is set once in the constructor, and if the listener is null the tap is
 * ignored.
 */
package app.club.ui;

import android.view.View;

import app.club.TagSelectListener;

import com.zhy.qianyan.core.data.model.Tag;

public final class TagPositionClick implements View.OnClickListener {
    public final TagListAdapter tagListAdapter;
    public final int i;
    public final Tag tag;

    public TagPositionClick(TagListAdapter tagListAdapter, int i, Tag tag) {
        this.tagListAdapter = tagListAdapter;
        this.i = i;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        TagSelectListener tagSelectListener = this.tagListAdapter.listener;
        if (tagSelectListener != null) {
            tagSelectListener.onTagSelected(this.i, this.tag);
        }
    }
}
