/*
 * Observes a diary pager for the fragment's status and passes each emitted PagingData to the list
 * adapter while the fragment's view is alive.
 */
package app.diary

class DiaryListRequestCoroutine2(
    private val fragment: DiaryListFragment
) {
    fun invokeSuspend() {
        fragment.diaryViewModel.createDiaryPager(fragment.status, 0, type = 1).observe(
            fragment.viewLifecycleOwner
        ) {
            fragment.diaryListAdapter.submitData(
                lifecycle = fragment.lifecycle,
                pagingData = it
            )
        }
    }
}
