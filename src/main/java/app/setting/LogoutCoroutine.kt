/*
 * Logs out behind a progress indicator and clears the app's base config before reporting success.
 */
package app.setting

import app.event.Event

class LogoutCoroutine(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() {
        viewModel.updateUiModel(showProgress = true)

        viewModel.userRepository.logout()
        viewModel.mAppViewModel.baseConfig.value = null

        viewModel.updateUiModel(showProgress = false, logoutSuccess = Event(Unit))

    }

}
