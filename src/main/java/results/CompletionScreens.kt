package results

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.elvifen.DeleteCompressedImageAction
import app.elvifen.FeatureStartScreen
import app.elvifen.ScreenActionHandler
import app.elvifen.ScreenActionLambda
import app.imagecompress.CompressIdleState
import app.imagecompress.CompressionResultListContent
import app.imagecompress.ImageCompressBackAction
import app.imagecompress.InterstitialAdAction
import app.imagecompress.CompressLoadingState
import app.inject.SplashNavigation
import app.inject.composeWith
import app.ui.screens.CompressProgressScreen
import app.ui.screens.ImageCompressScreen
import app.ui.util.ScreenTopBar
import app.ui.helpers.ComposeHelpers
import app.ui.main.ButtonHandler
import app.ui.util.JunkComposables
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

/** ScreenRoutes' kind 1, with the composer and changed flags. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object CompletionScreens {
    /** The image compressor; [back] takes the back press. */
    fun ImageCompressRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ImageCompressPage(hiltViewModel(), back, adState as MutableState<NativeAd?>) }
}

/**
 * The image compressor's steps by the view model's state, as the video compressor's page
 * (ComposeHelpers.videoCompressScreen) draws its own: the start page until storage may be read
 * (ScreenActionLambda kind 2, its answer ScreenActionHandler kind 8), the loading progress, the
 * grid with its quality choice, the compress progress, and the results. Each progress's Continue
 * goes on through the interstitial (InterstitialAdAction 0 to the grid, 1 to the results).
 */
@Composable
private fun ImageCompressPage(viewModel: ImageCompressViewModel, back: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // The compress progress shows from the grid's Compress until the state moves on.
    val compressing = remember(state) { mutableStateOf(false) }
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ScreenActionHandler(context, viewModel, nativeAd, 8))
    when {
        state == CompressIdleState.IDLE -> FeatureStartScreen(ScreenActionLambda(2, nativeAd, permissions, context, viewModel), back, nativeAd)
        state == CompressLoadingState -> CompressProgressScreen(InterstitialAdAction(viewModel, context, 0), ButtonHandler(1), nativeAd)
        state == CompressIdleState.INFO && compressing.value ->
            ComposeHelpers.compressionProgressCard(InterstitialAdAction(viewModel, context, 1), ButtonHandler(1), nativeAd, currentComposer, 0)
        state == CompressIdleState.INFO -> ImageCompressScreen(viewModel, { compressing.value = true }, back)
        else -> CompressionResults(viewModel)
    }
}

/**
 * Each checked image beside its compressed output, with their sizes (CompressionResultListContent);
 * tapping one asks to delete that file (DeleteCompressedImageAction). Back discards the outputs and
 * returns to the grid (ImageCompressBackAction).
 */
@Composable
@Suppress("UNCHECKED_CAST")
private fun CompressionResults(viewModel: ImageCompressViewModel) {
    val context = LocalContext.current
    val results = viewModel.resultPairs.collectAsState()
    val key = remember { mutableStateOf(0) }
    val tempIndex = remember { mutableStateOf<Int?>(null) }
    val tempPath = remember { mutableStateOf<String?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val discard = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.resetState()
    }
    val onBack = { ImageCompressBackAction(viewModel, { viewModel.resetState() }, context, discard).invoke() }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        ScreenTopBar(Modifier, R.string.image_compress_title) { onBack() }
        LazyColumn(Modifier.fillMaxWidth(), content = CompressionResultListContent(results, key, context, tempIndex, tempPath, showDeleteDialog, 0))
    }
    BackHandler { onBack() }
    if (showDeleteDialog.value) {
        JunkComposables.ConfirmationDialog(
            R.drawable.dialog_delete_icon, R.string.dialog_delete_title, R.string.dialog_delete_text, alertFirstButtonModifier(), alertSecondButtonModifier(),
            R.string.dialog_delete,
            DeleteCompressedImageAction(context, tempPath as MutableState<String>, viewModel, tempIndex as MutableState<Int>, key, showDeleteDialog),
        ) { showDeleteDialog.value = false }
    }
}
