package app.belnelia

/** The scrap bottom tools' commands, one per tool in the row. */
interface ScrapToolListener {
    fun carryAddAnimPaper()

    fun carryAddStaticPaper()

    fun carryAddShape()

    fun carryAddText()

    fun carryUndo()

    fun carryRedo()

    /** clearSelection drops the tools' highlight once the delete is done. */
    fun carryDelete(clearSelection: () -> Unit)

    fun carryNextPage()

    fun carryPreviousPage()
}
