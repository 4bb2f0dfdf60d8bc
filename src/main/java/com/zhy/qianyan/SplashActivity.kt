package com.zhy.qianyan

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.AppViewModel
import app.di.AccountMigrationViewModel
import app.di.ActionDispatcher
import app.di.LazyProvider
import app.di.SplashRedirectTask
import app.di.goToLoginOrMain
import app.flags.AppInitializer
import app.flags.FlagStore
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher: asks for the storage permissions where the system needs them, then goes on to the
 * gesture lock, the privacy dialog, the token update, login, main or teenager main (the
 * SplashActivity extensions in app/di).
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var manager: AppInitializer

    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var appViewModel: AppViewModel

    val viewModel: AccountMigrationViewModel by viewModels()

    /** Set by the first redirect, so the splash moves on once. */
    @JvmField
    val splashHandled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        LazyProvider(0, this).invoke()
    }

    /** Starts the splash redirect; once it has run (the token update ends), goes on to login or main. */
    fun goNext() {
        if (splashHandled.get()) lifecycleScope.launch { goToLoginOrMain() } else window.decorView.post(SplashRedirectTask(this))
    }

    /** Shows the token update's progress and moves on when it ends. */
    fun initialize() {
        viewModel.uiState.observe(this) { ActionDispatcher(0, this).invoke(it) }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
