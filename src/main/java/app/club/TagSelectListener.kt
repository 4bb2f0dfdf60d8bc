/*
 * Handles a tag tap in the hot clubs list. It marks only the tapped tag as selected, hides the
 * error view and reloads clubs for that tag. It then updates the parent FoundFragment's tab title
 * to the tag name.
 */
package app.club

import android.view.View
import app.club.ui.TagListAdapter
import app.found.FoundFragment
import com.zhy.qianyan.core.data.model.Tag

class TagSelectListener(
    private val fragment: ClubHotFragment,
    private val adapter: TagListAdapter
) : Function2<Int, Tag, Unit> {
    override fun invoke(position: Int, tag: Tag) {
        // The tag's id is stored in lastScrollPosition as it stands.
        fragment.lastScrollPosition = tag.tagId
        for (i in adapter.tags.indices) {
            // Single selection: for position 2 in five tags, statuses become 0,0,1,0,0.
            if (position == i) adapter.tags[i].status = 1
            else adapter.tags[i].status = 0
        }
        // Full refresh because every tag's status may have changed.
        adapter.notifyDataSetChanged()
        fragment.binding!!.error.visibility = View.GONE
        // A tagId of -1000 loads by tag type; any other id loads by classifyId.
        if (tag.tagId == -1000) {
            fragment.loadClubs(type = tag.type)
        } else {
            fragment.loadClubs(classifyId = tag.tagId)
        }
        (fragment.parentFragment as FoundFragment).apply {
            updateTabTitle(tag.tagName)
        }
    }
}
