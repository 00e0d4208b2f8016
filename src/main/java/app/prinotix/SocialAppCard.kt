package app.prinotix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.AppInfo
import notifications.AppSwitchRow
import notifications.isMuted
import notifications.setMuted

/**
 * One social app's page as ScreenContentLambda calls it, with the composer and changed flags: the
 * app in [info] (an AppInfo) with its mute switch. [onNext] runs once when the page opens, the
 * back press and the back button run [onBack] (both functions of no argument). [nativeAd] is the
 * page's ad slot, drawn by the ads helper's slot once that is built.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SocialAppCard(info: MutableState<*>, onNext: Any, onBack: Any, nativeAd: MutableState<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { SocialAppCardPage(info.value as AppInfo, onNext as () -> Unit, onBack as () -> Unit) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

@Composable
private fun SocialAppCardPage(app: AppInfo, onNext: () -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val packageName = app.packageName.orEmpty()
    val muted = remember(packageName) { mutableStateOf(isMuted(context, packageName)) }
    LaunchedEffect(Unit) { onNext() }
    BackHandler { onBack() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(app.appName)
        AppSwitchRow(app.copy(appName = "Mute notifications", isChecked = muted.value)) {
            setMuted(context, packageName, it)
            muted.value = it
        }
        Button(onClick = onBack) { Text("Back") }
    }
}
