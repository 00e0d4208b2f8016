// The members of the merged name E1_2 that MiscUtils calls.
@file:JvmName("E1_2MiscUtils")

package com.google.android.gms.internal.measurement

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui.components.primaryButtonModifier
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/** The full-width primary button at a screen's bottom. */
@Composable
fun E1_2.Companion.n(): Modifier = primaryButtonModifier()

/** A confirm dialog's first (cancel) button. */
fun E1_2.Companion.p(): Modifier = alertFirstButtonModifier()

/** The junk clean dialog's second (confirm) button. */
fun E1_2.Companion.I(): Modifier = alertSecondButtonModifier()

/** The uninstall dialog's second (confirm) button. */
fun E1_2.Companion.J(): Modifier = alertSecondButtonModifier()

/** Accompanist's painter of a Drawable (nothing is drawn for null). */
@Composable
fun E1_2.Companion.G(drawable: Drawable?): Painter = rememberDrawablePainter(drawable)
