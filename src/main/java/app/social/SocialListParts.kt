package app.social

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import state.SocialAppsUiState

/** The 16 dp gap under the social list's native-ad slot. */
val socialAdSpacer: @Composable () -> Unit = { Spacer(Modifier.height(16.dp)) }

/** Fills [apps] with the social apps each time the view model's scan reports them. */
suspend fun loadPrinoTix(model: PrinoTixViewModel, apps: MutableState<List<Any>>) {
    model.uiState.asFlow().collect { state -> if (state is SocialAppsUiState.Ready) apps.value = state.apps }
}

/** One row per social app; a tap hands the app to [onAppClick]. */
fun LazyListScope.socialAppItems(apps: MutableState<List<Any>>, onAppClick: (Any) -> Unit) {
    items(apps.value.size) { index ->
        val app = apps.value[index] as AppInfo
        Text(app.appName, Modifier.fillMaxWidth().clickable { onAppClick(app) }.padding(vertical = 12.dp))
    }
}
