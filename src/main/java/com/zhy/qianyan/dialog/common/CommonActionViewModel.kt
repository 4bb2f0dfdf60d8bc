/*
 * Declares a ViewModel that holds a Qianyan repository and an article repository and defines no
 * members.
 */
package com.zhy.qianyan.dialog.common

import androidx.lifecycle.ViewModel
import app.account2.DataSources as ArticleRepository
import app.account2.QianyanRepository
class CommonActionViewModel(
    private val qianyanRepository: QianyanRepository,
    private val articleRepository: ArticleRepository
) : ViewModel() {
}
