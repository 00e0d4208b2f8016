// One obfuscated name that several first-commit files call with unrelated static members (the
// build merged them). Each caller's members are companion extensions in a file beside this one;
// L, which Java calls, is here.
package com.google.android.gms.internal.measurement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens

class E1_2 private constructor() {
    companion object {
        /** The full-width bottom button of the duplicates pages (ComposableButtonLambda). */
        @JvmStatic
        fun L(): Modifier = Modifier.fillMaxWidth().height(52.dp).clip(RoundedCornerShape(12.dp)).background(Color(ColorTokens.primaryContainerTint.toULong()))
    }
}
