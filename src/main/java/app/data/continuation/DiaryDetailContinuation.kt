/*
 * Suspending extension on ServiceLocator that loads a single diary by its id from qianyanService.
 */
package app.data.continuation

suspend fun ServiceLocator.getDiaryDetail(diaryId: Int) = qianyanService.getDiaryDetail(diaryId)
