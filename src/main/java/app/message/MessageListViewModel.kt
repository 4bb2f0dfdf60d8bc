/*
 * A view model that only exposes the message repository it is constructed with.
 */
package app.message

import androidx.lifecycle.ViewModel
import app.account2.MessageRepository

class MessageListViewModel constructor(val messageRepository: MessageRepository) :
    ViewModel()
