/*
 * Builds the paged diary list for DiaryListFragment from the current account's teenager mode,
 * stores it in the view model as a PagingListWrapper, and feeds each page set to the fragment's
 * adapter.
 */
package app.diary

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.signing.RequestSigner as AccountManager
import app.paging.PagingListWrapper

class RequestDiaryListCoroutine(private val fragment: DiaryListFragment) {
    suspend operator fun invoke() {
        val account =
            AccountManager.currentAccount
        val teenagerMode = account?.teenagerMode ?: 0
        // Teenager mode 1 yields userId 0; any other mode, or no account (mode 0), yields null.
        val userId = if (teenagerMode == 1) {
            0
        } else {
            null
        }
        fragment.diaryViewModel.let { viewModel ->
            val status = fragment.status
            val isTeenager = fragment.isTeenager.value
            // Pages load 10 diaries at a time with a prefetch distance of 10; cachedIn ties the
            // cached pages to viewModelScope, so they last as long as the view model.
            val diaryLiveData = Pager(
                PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 10,
                ),
                pagingSourceFactory = DiaryListFactory(
                    viewModel = viewModel,
                    status = status,
                    isTeenager = isTeenager,
                    otherUserId = userId,
                    currentUserTeenagerMode = teenagerMode
                )
            ).flow.cachedIn(viewModel.viewModelScope).asLiveData()
            viewModel.diaryList = PagingListWrapper(
                diaryLiveData,
                DiaryListItemMapper(),
                DiaryListItemFilter()
            )
            // Observing with viewLifecycleOwner stops delivery once the fragment's view is
            // destroyed.
            diaryLiveData.observe(fragment.viewLifecycleOwner) {
                fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, it)
            }
        }
    }
}
