// The members of the merged name E1_2 that MiscUtils calls.
@file:JvmName("E1_2MiscUtils")

package com.google.android.gms.internal.measurement

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import androidx.compose.ui.graphics.painter.Painter
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * The full-width primary button at a screen's bottom (MiscUtils and ComposeHelpers): the same
 * modifier as app.ui.components.primaryButtonModifier, built outside composition.
 */
fun E1_2.Companion.n(): Modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(56.dp)
    .background(Color(ColorTokens.primaryLightTint.toULong()), RoundedCornerShape(16.dp))

/** A confirm dialog's first (cancel) button. */
fun E1_2.Companion.p(): Modifier = alertFirstButtonModifier()

/** The junk clean dialog's second (confirm) button. */
fun E1_2.Companion.I(): Modifier = alertSecondButtonModifier()

/** The uninstall dialog's second (confirm) button. */
fun E1_2.Companion.J(): Modifier = alertSecondButtonModifier()

/** Accompanist's painter of a Drawable (nothing is drawn for null). */
@Composable
fun E1_2.Companion.G(drawable: Drawable?): Painter = rememberDrawablePainter(drawable)
