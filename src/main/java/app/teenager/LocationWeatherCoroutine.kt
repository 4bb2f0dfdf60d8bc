/*
 * If the fragment is attached, this narrows the coordinates to Float and runs DiaryConfigCoroutine
 * in viewModelScope. That scope is tied to the view model, not the fragment's view.
 */
package app.teenager

import androidx.lifecycle.viewModelScope
import app.diary.DiaryConfigCoroutine
import kotlinx.coroutines.launch

fun locationWeatherCoroutine(fragment: DiaryEditFragment, latitude: Double, longitude: Double) {
    if (fragment.isAdded) {
        val viewModel = fragment.getViewModel()
        val latitudeValue = latitude.toFloat()
        val longitudeValue = longitude.toFloat()
        viewModel.viewModelScope.launch {
            DiaryConfigCoroutine(viewModel, latitudeValue, longitudeValue)
        }
    }
}
