package app.diary

class ItemMarginFunction(private val fragment : EditDiaryFragment) : Function1<Int, Int> {

    override fun invoke(position: Int): Int {
        // Empty items get no margin. Any non-empty item gets 15.
        return when (fragment.adapter.items[position].length) {
            0 -> 0
            else -> 15
        }
    }
}
