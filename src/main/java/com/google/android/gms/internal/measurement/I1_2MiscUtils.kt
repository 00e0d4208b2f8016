// The members of the merged name I1_2 that MiscUtils calls.
@file:JvmName("I1_2MiscUtils")

package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.ScreenTopBar

/** A screen's top bar: back button and the [title] string. */
@Composable
fun I1_2.Companion.e(modifier: Modifier, title: Int, onBack: () -> Unit) = ScreenTopBar(modifier, title, onBack)
