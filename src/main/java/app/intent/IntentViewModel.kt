package app.intent

import androidx.lifecycle.ViewModel
import app.AppViewModel
import app.account2.MessageRepository

/**
 * The view model the DI builds under this name, on the message repository and the app's view
 * model; no screen in the tree asks for it.
 */
class IntentViewModel(val messageRepository: MessageRepository, val appViewModel: AppViewModel) : ViewModel()
