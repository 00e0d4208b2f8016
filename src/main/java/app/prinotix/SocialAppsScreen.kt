package app.prinotix

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.ads.util.MiscUtils
import app.elvifen.UiActionLambda
import app.model.AppInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import notifications.ListenerGate
import prinotix.PrinoTixEvent
import state.SocialAppsUiState

/**
 * The social apps: behind the notification-access gate, the installed social apps; picking one
 * opens its page (MiscUtils.SocialAppNotificationScreen), where its notifications are muted, its
 * system settings opened or it is uninstalled. [nativeAd] receives the page's native ad; [onBack] leaves the feature.
 */
@Composable
fun SocialAppsScreen(viewModel: PrinoTixViewModel, nativeAd: MutableState<NativeAd?>, onBack: () -> Unit) {
    val step by viewModel.events.collectAsState()
    val selected = remember { mutableStateOf<AppInfo?>(null) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Social apps")
        val app = selected.value
        if (step == PrinoTixEvent.Setting && app != null) {
            val page = remember(app) { mutableStateOf(app) }
            MiscUtils.SocialAppNotificationScreen(page, {}, { ViewModelRefreshAction(viewModel, 0).invoke() }, nativeAd)
        } else {
            ListenerGate(onBack) { SocialAppList(viewModel, nativeAd, selected, onBack) }
        }
    }
}

/**
 * Loads the page's native ad, records SocialPushTime and opens [app]'s page (UiActionLambda
 * kind 5).
 */
@Suppress("UNCHECKED_CAST")
private fun pickApp(context: Context, viewModel: PrinoTixViewModel, nativeAd: MutableState<NativeAd?>, selected: MutableState<AppInfo?>, app: AppInfo) {
    UiActionLambda(context, viewModel, selected as MutableState<Any?>, nativeAd as MutableState<Any?>, 5).invoke(app)
}

@Composable
private fun ColumnScope.SocialAppList(viewModel: PrinoTixViewModel, nativeAd: MutableState<NativeAd?>, selected: MutableState<AppInfo?>, onBack: () -> Unit) {
    val context = LocalContext.current
    val uiState = remember { mutableStateOf(viewModel.uiState.value) }
    DisposableEffect(viewModel) {
        val observer = Observer<SocialAppsUiState> { uiState.value = it }
        viewModel.uiState.observeForever(observer)
        onDispose { viewModel.uiState.removeObserver(observer) }
    }
    LaunchedEffect(viewModel) { if (viewModel.uiState.value !is SocialAppsUiState.Ready) viewModel.scanApps(context) }
    BackHandler { onBack() }
    val apps = (uiState.value as? SocialAppsUiState.Ready)?.apps
    Text(if (apps == null) "Looking for social apps…" else if (apps.isEmpty()) "No social apps found" else "${apps.size} social apps")
    Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
        apps?.forEach { app ->
            Text(app.appName, Modifier.fillMaxWidth().clickable { pickApp(context, viewModel, nativeAd, selected, app) }.padding(vertical = 12.dp))
        }
    }
}
