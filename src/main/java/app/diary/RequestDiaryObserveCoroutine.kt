/*
 * Observes the view model's diary stream for the fragment's status, privacy flag and page
 * listener, and submits each update to fragment.pagingData while the view lives.
 */
package app.diary

class RequestDiaryObserveCoroutine(private val fragment: DiaryListFragment) {
    suspend operator fun invoke() {
        fragment.diaryViewModel.let { viewModel ->
            viewModel.diaryFlow(
                fragment.status,
                fragment.isPrivate,
                fragment.pageListener
            ).observe(fragment.viewLifecycleOwner) { pagingData ->
                fragment.pagingData.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
            }
        }
    }
}
