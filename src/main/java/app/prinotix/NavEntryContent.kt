@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.prinotix

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider

// The pieces of a NavHost's entry body that ItemListContent's second variant is made of.

/**
 * Runs [content] (a composable lambda) with [entry] as the lifecycle, view-model and saved-state
 * owner, its saveable state kept in [saveableStateHolder]; called with the composer and changed flags.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun OwnersProvider(entry: NavBackStackEntry, saveableStateHolder: SaveableStateHolder, content: Any, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        entry.LocalOwnersProvider(saveableStateHolder) { (content as (Composer, Int) -> Unit).invoke(currentComposer, 0) }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The composable body of [entry]'s destination, drawn in [scope], as a lambda of (Composer, Int). */
@Suppress("UNCHECKED_CAST")
fun destinationContent(entry: NavBackStackEntry, scope: AnimatedContentScope): Any {
    val content = (entry.destination as ComposeNavigator.Destination).content as Function4<Any?, Any?, Composer, Int, Unit>
    val body: @Composable () -> Unit = { content.invoke(scope, entry, currentComposer, 0) }
    return body
}
