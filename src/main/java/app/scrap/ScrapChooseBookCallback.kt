package app.scrap

import com.zhy.qianyan.core.data.model.ScrapBook

/** The choose-book dialog's answer to its parent: the typed title with the picked book, or with a saved draft. */
interface ScrapChooseBookCallback {
    fun onBookChosen(title: String, book: ScrapBook)

    fun onDraftChosen(title: String, draft: String)
}
