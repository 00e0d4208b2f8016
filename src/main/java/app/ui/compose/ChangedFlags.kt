@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.updateChangedFlags

/** Compose's updateChangedFlags (internal to the runtime) for the restart lambdas. */
object ChangedFlags {
    /** The changed flags a restart passes on. */
    @JvmStatic
    fun update(flags: Int): Int = updateChangedFlags(flags)
}
