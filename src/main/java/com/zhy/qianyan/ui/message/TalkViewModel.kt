/*
 * Declares a view model that keeps a message repository but defines no members.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.ViewModel

import app.account2.MessageRepository
class TalkViewModel(
    private val messageRepository: MessageRepository
) : ViewModel()
