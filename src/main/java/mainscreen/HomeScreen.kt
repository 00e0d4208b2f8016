/*
 * Builds the home dashboard in Compose. HomeScreen runs HomeContent inside the caller's composer.
 * HomeContent loads the storage summary into state and lays out a header, a storage card and a
 * two-column grid of feature tiles, each drawn by HomeTile. The states selectedScreen, storage and
 * showPermissionDialog are held by HomeContent and shared by the tile callbacks, the two result
 * launchers and the permission dialog. storagePermissions and checkStoragePermission pick the
 * storage permissions for the API level and either go on or launch the request.
 */
package mainscreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.elvifen.ScreenActionLambda
import app.inject.ScreenSelectionCallback
import app.model.FunNavigation
import app.model.StorageInfo
import app.ui.theme.ColorTokens
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import routes.ClickEvent
import routes.Battery
import routes.BigFiles

/**
 * The home dashboard (route MAIN): the storage summary and one tile per feature. A tile goes
 * through its permission gate (PermissionRequestCallback for storage, PermissionCheckCallback for
 * usage stats and notification access, StatusCallbackAction for none) to [go]; a storage
 * permission granted from the system dialog continues through [afterPermission].
 */
@Suppress("UNCHECKED_CAST")
fun HomeScreen(
    go: ScreenSelectionCallback,
    afterPermission: ScreenSelectionCallback,
    nativeAd: MutableState<*>,
    hasOffers: Boolean,
    composer: Composer,
    changed: Int,
) {
    // At runtime a @Composable () -> Unit lambda takes the composer and a changed-flags int, so
    // the cast lets this plain function run it in the given composer; 0 marks no argument as known
    // unchanged.
    val body: @Composable () -> Unit = { HomeContent(go, afterPermission, hasOffers) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The storage permissions the storage-gated tiles need on this Android version. */
fun storagePermissions(): Array<String> = when {
    // From API 33 the media permissions replace the external-storage pair, so the list is picked
    // by SDK level.
    Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * Goes on to the screen in [selectedScreen] when storage may be read; otherwise asks for the
 * permissions, whose result continues through the launcher's callback.
 */
fun checkStoragePermission(
    next: ScreenSelectionCallback,
    selectedScreen: MutableState<Any?>,
    launcher: ActivityResultLauncher<Array<String>>,
) {
    val context = next.context
    // On API 30 and later, all-files access alone counts as granted; otherwise every listed
    // permission must be granted.
    val granted = if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() ||
        storagePermissions().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    else storagePermissions().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    // selectedScreen must already hold a ClickEvent here, since a null value fails the cast.
    if (granted) next(selectedScreen.value as ClickEvent) else launcher.launch(storagePermissions())
}

@Composable
private fun HomeContent(go: ScreenSelectionCallback, afterPermission: ScreenSelectionCallback, hasOffers: Boolean) {
    val context = LocalContext.current
    // The view model comes from the activity held by go, so the dashboard reads the activity's
    // MainViewModel rather than one of its own.
    val viewModel: MainViewModel = go.activity.viewModel
    val selectedScreen = remember { mutableStateOf<Any?>(null) }
    // Starts from the view model's current summary, so the card has values before the effect below
    // finishes.
    val storage = remember { mutableStateOf<Any?>(viewModel.storageInfoView.value) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    // Keyed on the view model, so it runs once per view model and is cancelled when the dashboard
    // leaves composition; loading runs on the IO dispatcher first, and only then does
    // FlowCollectionCoroutine feed storage.
    LaunchedEffect(viewModel) {
        withContext(Dispatchers.IO) { StorageInfoLoader(viewModel, context).load() }
        FlowCollectionCoroutine(viewModel, storage).invoke()
    }
    // The result maps each asked permission to whether it was granted; when none was granted,
    // nothing happens and the user stays on the dashboard.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        // Goes on when any of the asked permissions was granted.
        if (result.values.any { it }) afterPermission(selectedScreen.value as ClickEvent)
    }
    // Kept as a named value because the usage-settings result below calls batteryCheck again with
    // this same tile.
    val batteryTile = FunNavigation(R.string.home_tile_battery, R.drawable.home_tile_battery, Battery)
    // The same callback class serves the notifications tile, told apart by the last argument.
    val batteryCheck = PermissionCheckCallback(selectedScreen, context, showPermissionDialog, go, 0)
    // Back from the usage-access settings, the battery tile's check runs again.
    val usageSettings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { batteryCheck(batteryTile) }
    // Pairs each tile with its click handler; list order is grid order, read two per row. Speed
    // test and video go through StatusCallbackAction with no permission check.
    val tiles = listOf(
        FunNavigation(R.string.home_tile_junk, R.drawable.home_tile_junk, ClickEvent.Junk) to PermissionRequestCallback(selectedScreen, go, launcher, 0),
        FunNavigation(R.string.home_tile_big_files, R.drawable.home_tile_big_files, BigFiles.Large) to PermissionRequestCallback(selectedScreen, go, launcher, 1),
        FunNavigation(R.string.home_tile_duplicates, R.drawable.home_tile_duplicates, ClickEvent.Duplicates) to PermissionRequestCallback(selectedScreen, go, launcher, 2),
        FunNavigation(R.string.home_tile_image_compress, R.drawable.home_tile_image_compress, ClickEvent.ImageCompress) to PermissionRequestCallback(selectedScreen, go, launcher, 3),
        FunNavigation(R.string.home_tile_social, R.drawable.home_tile_social, ClickEvent.Social) to PermissionRequestCallback(selectedScreen, go, launcher, 4),
        FunNavigation(R.string.home_tile_screenshots, R.drawable.home_tile_screenshots, ClickEvent.Screenshots) to PermissionRequestCallback(selectedScreen, go, launcher, 5),
        batteryTile to batteryCheck,
        FunNavigation(R.string.home_tile_notifications, R.drawable.home_tile_notifications, ClickEvent.Notification) to PermissionCheckCallback(selectedScreen, context, showPermissionDialog, go, 1),
        FunNavigation(R.string.home_tile_speed_test, R.drawable.home_tile_speed_test, ClickEvent.SpeedTest) to { _: FunNavigation -> StatusCallbackAction(go, 0).invoke() },
        FunNavigation(R.string.home_tile_video_compress, R.drawable.home_tile_video_compress, ClickEvent.Video) to { _: FunNavigation -> StatusCallbackAction(go, 1).invoke() },
    )
    // Any state value that is not a StorageInfo, null included, falls back to a default
    // StorageInfo().
    val info = storage.value as? StorageInfo ?: StorageInfo()
    // Padding comes after verticalScroll, so the 16 dp inset scrolls with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.app_name), color = Color.White, fontSize = 22.sp, modifier = Modifier.weight(1f))
            // The premium button appears only when hasOffers is true.
            if (hasOffers) {
                TextButton(onClick = { go(ClickEvent.Subscription) }) { Text(stringResource(R.string.home_premium), style = TypographyTokens.labelEmphasisStyle) }
            }
            TextButton(onClick = { go(ClickEvent.Settings) }) { Text(stringResource(R.string.home_settings), style = TypographyTokens.labelEmphasisStyle) }
        }
        // cardTint is a packed color value that Color(ULong) reads as is; background comes before
        // the inner padding, so the rounded card is painted under the 16 dp inset.
        Column(
            Modifier.fillMaxWidth().padding(vertical = 12.dp)
                .background(Color(ColorTokens.cardTint.toULong()), RoundedCornerShape(16.dp)).padding(16.dp)
        ) {
            Text(stringResource(R.string.home_storage), color = Color.White, fontSize = 16.sp)
            Text("${info.percent}% " + stringResource(R.string.home_used), color = Color.White, fontSize = 28.sp)
            // Maps a 0 to 100 percent onto the indicator's 0 to 1 range; for example, 45 becomes
            // 0.45.
            LinearProgressIndicator(progress = { info.percent / 100f }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
            Text("${info.freeSpace} ${info.freeSpaceText} " + stringResource(R.string.home_free_of) + " ${info.totalSpace} ${info.totalSpaceText}", color = Color.White, fontSize = 14.sp)
        }
        // Ten tiles give five rows of two; weight(1f) splits each row's width evenly, and a 12 dp
        // spacer follows every row.
        tiles.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                row.forEach { (tile, onClick) -> HomeTile(tile, onClick, Modifier.weight(1f)) }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
    // The flag is set by the permission check callbacks and cleared by either button or by
    // dismissing.
    if (showPermissionDialog.value) {
        // Only the battery selection uses the usage-access text and action; any other selection
        // gets the notification-access text and settings.
        val battery = selectedScreen.value == Battery
        AlertDialog(
            onDismissRequest = { showPermissionDialog.value = false },
            text = { Text(stringResource(if (battery) R.string.home_permission_usage else R.string.home_permission_notifications)) },
            confirmButton = {
                // Usage access: goes on if given meanwhile, else opens its settings for a result; the dialog closes.
                TextButton(onClick = {
                    if (battery) ScreenActionLambda(context, usageSettings, go, showPermissionDialog, 4).invoke()
                    else {
                        // The dialog closes before the settings screen opens; there is no result
                        // launcher here, so the notifications check does not run again on return.
                        showPermissionDialog.value = false
                        context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                    }
                }) { Text(stringResource(R.string.home_permission_allow)) }
            },
            dismissButton = { TextButton(onClick = { showPermissionDialog.value = false }) { Text(stringResource(R.string.home_permission_later)) } },
        )
    }
}

@Composable
private fun HomeTile(tile: FunNavigation, onClick: (FunNavigation) -> Unit, modifier: Modifier) {
    // Background comes before clickable and padding, so the whole rounded card, padding included,
    // takes the tap and passes this tile to onClick.
    Column(
        modifier.background(Color(ColorTokens.cardTint.toULong()), RoundedCornerShape(16.dp)).clickable { onClick(tile) }.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description because the text below already names the tile.
        Image(painterResource(tile.imgRes), contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.height(8.dp))
        Text(stringResource(tile.name), color = Color.White, fontSize = 14.sp)
    }
}
