package F

import androidx.compose.runtime.Composer

/** Holder of the Composer's short names for compiled Java code (Java can't see Kotlin's typealias s_2). */
class ComposerCalls private constructor() {
    /** The runtime's [Composer] ([base]) under the names compiled Java code calls. */
    class s_2(@JvmField val base: Composer) {
        /** skipping */
        fun G(): Boolean = base.skipping
        /** skipToGroupEnd */
        fun U() = base.skipToGroupEnd()
        /** startReplaceableGroup */
        fun a0(key: Int) = base.startReplaceableGroup(key)
        /** changed */
        fun g(value: Any?): Boolean = base.changed(value)
        /** rememberedValue */
        fun P(): Any? = base.rememberedValue()
        /** updateRememberedValue */
        fun m0(value: Any?) = base.updateRememberedValue(value)
        /** endReplaceableGroup (the flag is the compiled call's, always false) */
        @Suppress("UNUSED_PARAMETER")
        fun t(flag: Boolean) = base.endReplaceableGroup()

        companion object {
            /** [composer] (a runtime Composer) under these names. */
            @JvmStatic
            fun of(composer: Any?): s_2 = composer as? s_2 ?: s_2(composer as Composer)
        }
    }
}
