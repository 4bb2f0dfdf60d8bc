package com.zhy.qianyan.dialog.common

import androidx.lifecycle.ViewModel
import ph.ArticleRepository
import ph.QianyanRepository

class CommonActionViewModel(
    private val qianyanRepository: QianyanRepository,
    private val articleRepository: ArticleRepository
) : ViewModel() {
}
