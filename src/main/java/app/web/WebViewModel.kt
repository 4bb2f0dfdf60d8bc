/*
 * A ViewModel that only holds a private AccountRepository.
 */
package app.web

import androidx.lifecycle.ViewModel
import app.account2.AccountRepository

class WebViewModel internal constructor(
    private val userRepository: AccountRepository,
) : ViewModel() {
}
