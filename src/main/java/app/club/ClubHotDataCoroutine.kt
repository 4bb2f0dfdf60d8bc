/*
 * Collects paged clubs from the fragment's view model and submits each emitted page set to the
 * fragment's adapter.
 */
package app.club

suspend fun ClubHotFragment.clubHotDataCoroutine(limit: Int?, status: Int?) {
    viewModel.getPagedClubs(limit, null, status).collect {
        adapter.submitData(it)
    }
}
