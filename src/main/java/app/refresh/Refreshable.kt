package app.refresh

/** Something that loads its content again. */
interface Refreshable {
    fun refresh()
}
