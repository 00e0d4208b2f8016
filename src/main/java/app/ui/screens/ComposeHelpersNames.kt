package app.ui.screens

/**
 * The class callers import as app.ui.screens.ComposeHelpers (the functions of ComposeHelpers.kt
 * are top-level, under ComposeHelpersKt): the receiver of the extensions they call on it.
 */
object ComposeHelpers
