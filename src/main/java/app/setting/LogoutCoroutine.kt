package app.setting

import va.Event

class LogoutCoroutine(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() {
        viewModel.updateUiModel(showProgress = true)

        viewModel.userRepository.logout()
        viewModel.mAppViewModel.baseConfig.value = null

        // Progress is hidden and success is emitted in a single model update.
        viewModel.updateUiModel(showProgress = false, logoutSuccess = Event(Unit))

    }

}
