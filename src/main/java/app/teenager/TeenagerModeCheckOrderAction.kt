/*
 * Confirms a paid order by searching its code through the Qianyan repository. On success it adds
 * the purchased sheet count to the local account total and posts a success event; on failure it
 * posts the error message.
 */
package app.teenager

import app.event.Event
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceData
import converters.date.Result2

suspend fun TeenagerModeVipViewModel.checkOrder(orderCode: String, priceData: TeenagerModeDiaryPriceData) {
    // Shows loading and clears every earlier event before the search starts.
    resetState()
    val refreshResult = qianyanRepository.searchDiary(orderCode)
    when (refreshResult) {
        is Result2.Success -> {
            val sheetNum = priceData.sheetNum.toInt()
            userRepository.database.accountDao.addTeenagerDiaryNumSum(sheetNum)
            updateState(showLoading = false, checkOrderSuccess = Event(Unit))
        }
        is Result2.Error -> {
            updateState(showLoading = false, checkOrderError = Event(refreshResult.errorMessage))
        }
    }
}
