package app.social

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import mainscreen.ScreenStateLambda
import state.SocialAppsUiState

/** The 16 dp gap under the social list's native-ad slot. */
val socialAdSpacer: @Composable () -> Unit = { Spacer(Modifier.height(16.dp)) }

/** Fills [apps] with the social apps each time the view model's scan reports them. */
suspend fun loadPrinoTix(model: PrinoTixViewModel, apps: MutableState<List<Any>>) {
    model.uiState.asFlow().collect { state -> if (state is SocialAppsUiState.Ready) apps.value = state.apps }
}

/** One card per social app (ScreenStateLambda mode 1); a tap hands the app to [onAppClick]. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.socialAppItems(apps: MutableState<List<Any>>, onAppClick: (Any) -> Unit) =
    ScreenStateLambda(apps as MutableState<Any?>, onAppClick as (Any?) -> Any?, 1).invoke(this)
