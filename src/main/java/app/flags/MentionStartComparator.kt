/*
 * Orders mention beans by their start field, smallest first.
 */
package app.flags

import com.zhy.qianyan.core.data.database.entity.MentionBean
import java.util.Comparator

class MentionStartComparator : Comparator<MentionBean> {
    override fun compare(o1: MentionBean, o2: MentionBean): Int {
        return o1.start.compareTo(o2.start)
    }
}
