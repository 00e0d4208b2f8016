// The members of the merged obfuscated classes E1_2, I1_2 and m2_2 that app/ui/helpers/ComposeHelpers.kt
// calls: each is a Compose (or Kotlin) library call, or the app's primary-button modifier.
@file:JvmName("E1_2ComposeHelpers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.measurement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.theme.ColorTokens
import kotlin.text.appendElement

/** Modifier.clip(shape). */
fun E1_2.Companion.q(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

/** Kotlin's appendElement (one element of joinToString): [transform] when given, else the element's text. */
fun E1_2.Companion.k(builder: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
    builder.appendElement(element, transform)
}

/** Modifier.rotate(degrees). */
fun I1_2.Companion.B(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)

/** stringResource(id), read through [composer]. */
fun m2_2.Companion.v(id: Int, composer: Composer): String = composer.valueOf { stringResource(id) }

/** rememberSaveableStateHolder(), remembered through [composer]. */
fun m2_2.Companion.A(composer: Composer): SaveableStateHolder = composer.valueOf { rememberSaveableStateHolder() }

/** hilt-navigation-compose's view-model factory for [owner] (what hiltViewModel() passes on), through [composer]. */
fun m2_2.Companion.m(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
    composer.valueOf { createHiltViewModelFactory(owner) }

/** Runs the composable [body] with this composer and returns its value. */
@Suppress("UNCHECKED_CAST")
private fun <T> Composer.valueOf(body: @Composable () -> T): T = (body as (Composer, Int) -> T).invoke(this, 0)
