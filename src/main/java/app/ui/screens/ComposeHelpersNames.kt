@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

/**
 * The class callers import as app.ui.screens.ComposeHelpers (the functions of ComposeHelpers.kt
 * are top-level, under ComposeHelpersKt): the names they call on it.
 */
object ComposeHelpers {
    /** Compose's restart flags: the changed bits of a restarted call (runtime's updateChangedFlags). */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
