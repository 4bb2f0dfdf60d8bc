package app.diary

class RequestDiaryObserveCoroutine(private val fragment: DiaryListFragment) {
    suspend operator fun invoke() {
        // Each page result reaches the adapter only while the fragment's view lifecycle is active.
        fragment.diaryViewModel.let { viewModel ->
            viewModel.createDiaryPager(
                status = fragment.status,
                isPrivate = fragment.isPrivate.value,
                pageListener = fragment.pageListener
            ).observe(fragment.viewLifecycleOwner) { pagingData ->
                fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
            }
        }
    }
}
