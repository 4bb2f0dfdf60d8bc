/*
 * Orders recent contacts by descending time: the arguments are swapped so larger times sort first.
 */
package app.message

import app.conversation.RecentContactItem
import java.util.Comparator

class MessageTimeComparator : Comparator<RecentContactItem> {
    override fun compare(o1: RecentContactItem, o2: RecentContactItem): Int = compareValues(o2.time, o1.time)
}
