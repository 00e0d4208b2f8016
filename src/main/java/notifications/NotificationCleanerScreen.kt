package notifications

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ads.compose.NotificationToggleHandler
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel

/**
 * Shows [content] once the user has given notification access; until then it asks for it, and
 * looks again each time the screen comes back (from the system settings page).
 */
@Composable
fun ColumnScope.ListenerGate(onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    val context = LocalContext.current
    val granted = remember { mutableStateOf(hasListenerAccess(context)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) granted.value = hasListenerAccess(context) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    if (granted.value) {
        content()
    } else {
        BackHandler { onBack() }
        Text("Allow notification access so the app can clear the notifications of the apps you choose")
        Button(onClick = { askListenerAccess(context) }) { Text("Allow access") }
    }
}

/**
 * The notification cleaner: behind the notification-access gate, the installed apps with a switch
 * each (on: its notifications are cleared as they arrive), then the success screen. [onBack]
 * leaves the feature.
 */
@Composable
fun NotificationCleanerScreen(viewModel: NotificationCleanerViewModel, onBack: () -> Unit) {
    val state by viewModel.stateFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Notification cleaner")
        if (state is SuccessState) {
            BackHandler { onBack() }
            Text("Notifications of the chosen apps will be cleared")
            Button(onClick = onBack) { Text("Done") }
        } else {
            ListenerGate(onBack) { NotificationAppList(viewModel, onBack) }
        }
    }
}

@Composable
private fun ColumnScope.NotificationAppList(viewModel: NotificationCleanerViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val apps by viewModel.itemsFlow.collectAsState()
    LaunchedEffect(viewModel) { viewModel.repository.loadApps(viewModel, context) }
    BackHandler { onBack() }
    Text("${apps.count { it.isChecked }} of ${apps.size} apps muted")
    Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
        apps.forEachIndexed { index, app -> AppSwitchRow(app) { NotificationToggleHandler(context, app, viewModel, index).invoke(it) } }
    }
    Button(onClick = { viewModel.showSuccess() }) { Text("Done") }
}

/** One app's row: its name and a switch; tapping the row flips the switch. */
@Composable
fun AppSwitchRow(app: AppInfo, onToggle: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onToggle(!app.isChecked) }, verticalAlignment = Alignment.CenterVertically) {
        Text(app.appName, Modifier.weight(1f))
        Switch(checked = app.isChecked, onCheckedChange = onToggle)
    }
}
