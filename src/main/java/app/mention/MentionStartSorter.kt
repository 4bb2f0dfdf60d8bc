/*
 * Orders MentionBean values by their start offset, lowest first, using compareValues.
 */
package app.mention

import com.zhy.qianyan.core.data.database.entity.MentionBean

class MentionStartSorter<T> : Comparator<MentionBean> {
    override fun compare(a: MentionBean, b: MentionBean): Int {
        return compareValues(a.start, b.start)
    }
}
