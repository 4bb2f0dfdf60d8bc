/*
 * Only carries a UserRepository for its users and declares no state or methods of its own.
 */
package com.zhy.qianyan.ui.web

import androidx.lifecycle.ViewModel

import app.account2.AccountRepository as UserRepository
class WebViewModel(val userRepository: UserRepository) : ViewModel()
