package modifiers

import androidx.compose.ui.Modifier

/** Compose UI's empty Modifier (its companion). */
class ModifierCompanion private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Modifier.Companion = Modifier
    }
}
