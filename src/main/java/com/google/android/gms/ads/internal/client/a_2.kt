// Obfuscated name of a Compose runtime step the build outlined from app/ui/helpers/ComposeHelpers.kt
// (it is no ads class): close the current group, open the next replaceable group, and read its
// remembered value.
package com.google.android.gms.ads.internal.client

import androidx.compose.runtime.Composer

class a_2 private constructor() {
    companion object {
        /** Ends the open group ([node] true: a node, false: a replaceable group), starts group [key], returns its remembered value. */
        @JvmStatic
        fun k(composer: Composer, node: Boolean, key: Int): Any? {
            if (node) composer.endNode() else composer.endReplaceableGroup()
            composer.startReplaceableGroup(key)
            return composer.rememberedValue()
        }
    }
}
