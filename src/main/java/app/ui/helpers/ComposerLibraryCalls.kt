// Library calls that app/ui/helpers/ComposeHelpers.kt makes through the composer it holds (its
// functions take the composer as a parameter, as compiled code does).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ComposerLibraryCalls {
    /** stringResource(id), read through [composer]. */
    fun stringResource(id: Int, composer: Composer): String =
        composer.valueOf { androidx.compose.ui.res.stringResource(id) }

    /** rememberSaveableStateHolder(), remembered through [composer]. */
    fun rememberSaveableStateHolder(composer: Composer): SaveableStateHolder =
        composer.valueOf { androidx.compose.runtime.saveable.rememberSaveableStateHolder() }

    /** hilt-navigation-compose's view-model factory for [owner] (what hiltViewModel() passes on), through [composer]. */
    fun hiltViewModelFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        composer.valueOf { createHiltViewModelFactory(owner) }

    /** Ends the open group ([node] true: a node, false: a replaceable group), starts group [key], returns its remembered value. */
    fun nextGroupValue(composer: Composer, node: Boolean, key: Int): Any? {
        if (node) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** Runs the composable [body] with this composer and returns its value. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Composer.valueOf(body: @Composable () -> T): T = (body as (Composer, Int) -> T).invoke(this, 0)
}
