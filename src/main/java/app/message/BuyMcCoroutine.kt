package app.message

import converters.date.Result2

internal suspend fun requestBuyMc(viewModel: MessageViewModel, quantity: Int, unitPrice: Int) {
    viewModel.run {
        resetState()
        // Success closes the panel once; an error reaches the UI as a one-shot event.
        when (val result = messageRepository.buyMc(quantity, unitPrice)) {
            is Result2.Success -> {
                updateUiState(shouldCloseMcPanel = OneShotEvent(Unit))
            }

            is Result2.Error -> updateUiState(mcOrderError = OneShotEvent(result))
        }
    }
}
