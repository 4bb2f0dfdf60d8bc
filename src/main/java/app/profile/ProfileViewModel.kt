package app.profile

import androidx.lifecycle.ViewModel

/**
 * The view model the DI builds under this name; no screen in the tree asks for it.
 */
class ProfileViewModel : ViewModel()
