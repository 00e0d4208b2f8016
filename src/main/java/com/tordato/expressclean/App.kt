package com.tordato.expressclean

import app.inject.InjectedApplication

/** The application: InjectedApplication builds the DI root (RootComponent) on create. */
class App : InjectedApplication()
