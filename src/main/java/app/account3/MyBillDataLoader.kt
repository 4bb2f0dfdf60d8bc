/*
 * Loads the bill history for the month typed into the activity and streams the pages into its
 * adapter, using ten-item pages cached in the view model's scope.
 */
package app.account3

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.paging.AccountCoinListPagingSource
import com.zhy.qianyan.core.data.model.CoinInfo
import com.zhy.qianyan.ui.setting.account.MyBillActivity

internal suspend fun loadMyBillData(activity: MyBillActivity) = with(activity) {
    // 隐藏提示
    mBinding.hintView.isVisible = false
    // 获取日期，格式为 yyyy年mm月
    val yearStr = mBinding.yearInput.text.substring(0, mBinding.yearInput.text.length - 1)
        .replace("年", "-")
    // 请求数据
    Pager(PagingConfig(10, 10), pagingSourceFactory = {
        AccountCoinListPagingSource(viewModel.qianyanRepository, yearStr)
    }).flow.cachedIn(viewModel.viewModelScope)
        .collect { pagingData ->
            adapter.submitData(pagingData as PagingData<CoinInfo>)
        }
    Unit
}
