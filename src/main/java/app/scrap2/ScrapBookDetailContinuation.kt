/*
 * Delegates straight to getScrapBookDetail with 0 and returns its result as Any?.
 */
package app.scrap2

class ScrapBookDetailContinuation(
    private val viewModel: ScrapDetailViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.getScrapBookDetail(0)
    }
}
