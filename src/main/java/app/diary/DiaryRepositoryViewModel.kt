/*
 * Exposes the injected repository as a public property of a plain ViewModel.
 */
package app.diary

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import javax.inject.Inject

class DiaryRepositoryViewModel @Inject constructor(
    val repository: QianyanRepository
) : ViewModel()
