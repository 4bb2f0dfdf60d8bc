package app.diary

class ItemMarginFunction(private val fragment : EditDiaryFragment) : Function1<Int, Int> {

    override fun invoke(position: Int): Int {
        // The drag flags of a picture: the empty add slot takes none, any picture all four directions (15).
        return when (fragment.adapter.items[position].length) {
            0 -> 0
            else -> 15
        }
    }
}
