package com.tordato.expressclean

import androidx.work.Configuration
import app.inject.InjectedApplication

/**
 * The application: InjectedApplication builds the DI root (RootComponent) on create. WorkManager
 * (the reminder workers) starts on first use with the default configuration.
 */
class App : InjectedApplication(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
