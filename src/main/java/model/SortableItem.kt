package model

abstract class SortableItem : Comparable<SortableItem> {
    /**
     * Both items run prepare before comparing, this one first.
     */
    override fun compareTo(other: SortableItem): Int {
        prepare()
        other.prepare()
        // Both sides use the same level, so items always compare equal
        return Level.ERROR.compareTo(Level.ERROR)
    }

    abstract fun prepare()
}
