package app.teenager

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun locationWeatherCoroutine(fragment: DiaryEditFragment, latitude: Double, longitude: Double) {
    if (fragment.isAdded) {
        val viewModel = fragment.viewModel
        val latitudeValue = latitude.toFloat()
        val longitudeValue = longitude.toFloat()
        viewModel.viewModelScope.launch {
            // getWeather takes longitude first, then latitude, so the order differs from this
            // function's parameters.
            viewModel.getWeather(longitudeValue, latitudeValue)
        }
    }
}
