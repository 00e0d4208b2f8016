/*
 * Acts as a Compose content lambda that picks one of five composables by switchId and hands it the
 * captured value and content object. Each is cast to the type that branch expects. Every branch
 * ignores the incoming changed argument and passes on the stored changedFlags with the lowest bit
 * set. A captured or content value whose type does not match the chosen branch throws
 * ClassCastException only when invoke runs, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose.ListItemRow
import app.inject.SplashNavigation
import app.model.AppInfo
import app.model.FunNavigation
import app.prinotix.AppCard
import app.prinotix.CallbackWrapper
import ads2.MainScreen
import com.tordato.expressclean.ui.screens.main.MainViewModel
import java.util.Locale

/**
 * The captured and content values must suit the switchId, for example switchId 1 needs an AppInfo
 * and a CallbackWrapper.
 */
class ContentLambda(
    private val captured: Any, private val content: Function<*>,
    private val changedFlags: Int, private val switchId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Any value other than 0 to 3, negatives included, reaches the MainScreen branch.
        when (switchId) {
            0 -> {
                val locale = captured as Locale
                val flags = updateChangedFlags(changedFlags or 1)
                LocaleHost(locale, content as ComposableLambda, composer, flags)
            }
            1 -> {
                val app = captured as AppInfo
                val flags = updateChangedFlags(changedFlags or 1)
                AppCard(app, content as CallbackWrapper, composer, flags)
            }
            2 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ClickableContainer(captured as Modifier, content as ComposableLambda, composer, flags)
            }
            3 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ListItemRow(captured as FunNavigation, content as (FunNavigation) -> Unit, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                MainScreen(captured as MainViewModel, content as SplashNavigation, composer, flags)
            }
        }
    }
}
