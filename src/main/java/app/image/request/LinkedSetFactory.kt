/*
 * Each create call returns a new, empty set that keeps insertion order.
 */
package app.image.request

import app.image.util.Factory

class LinkedSetFactory : Provider<Set<Any>>, Factory<Set<Any>> {
    override fun create() = LinkedHashSet<Any>()
}
