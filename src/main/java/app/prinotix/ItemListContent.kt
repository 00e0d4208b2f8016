/*
 * Serves as a four-argument composable content lambda whose behaviour is picked by variant.
 * Variant 0 treats item as an index into the AppInfo list in primary and draws an AppCard for that
 * app. Any other variant finds the newest back-stack entry equal to item in the state list held by
 * secondary and renders its destination through OwnersProvider with the SaveableStateHolder in
 * primary; if no entry matches, nothing is composed.
 */
package app.prinotix

import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import app.model.AppInfo
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import kotlin.jvm.functions.Function4

class ItemListContent(
    val primary: Any?,
    val variant: Int,
    val secondary: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, item: Any?, composerArg: Any?, changed: Any?) {
        when (variant) {
            0 -> {
                val index = item as Int
                val composer = composerArg as Composer
                val app = (primary as List<AppInfo>)[index]
                // CallbackWrapper variant 0 ignores its own argument and calls the function in
                // secondary with this app.
                AppCard(app, CallbackWrapper(secondary, 0, app), composer, 8)
            }

            else -> {
                val scope = receiver as AnimatedContentScope
                val key = item as NavBackStackEntry?
                val composer = composerArg as Composer
                // newest entry in the list that equals the key
                val lastItem = (secondary as State<List<NavBackStackEntry>>).value.lastOrNull { it == key } ?: return
                OwnersProvider(
                    lastItem,
                    primary as SaveableStateHolder,
                    composableLambda(
                        composer,
                        -1425390790,
                        true, destinationContent(lastItem, scope)
                    ),
                    composer,
                    456
                )
            }
        }
    }
}
