package app.duplicates

import app.media.StorageGateButton
import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.TypographyTokens
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel

/**
 * The duplicate images cleaner: start (storage permission), the groups of similar images (after a
 * delete the interstitial and the success page follow, back returns to the start) and the success
 * screen, chosen by the view model's state. [nativeAd]
 * receives the feature's native ad; [onBack] leaves the feature.
 */
@Composable
fun DuplicatesScreen(viewModel: DuplicatesViewModel, nativeAd: MutableState<NativeAd?>, onBack: () -> Unit) {
    val state by viewModel.successStateFlow.collectAsState()
    val context = LocalContext.current
    if (state == DestinationObject.FIRST) {
        DuplicatesScreen(viewModel, ShowInterstitialAction(viewModel, context, 0), DuplicatesStartAction(context, viewModel, nativeAd, 1), currentComposer, 0)
    } else {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Duplicate images", style = TypographyTokens.subtitleStyle)
            if (state is SuccessResult) DuplicatesSuccess(onBack) else DuplicatesStart(viewModel, nativeAd, onBack)
        }
    }
}

/** Loads the ads, records the start and shows the grid (DuplicatesStartAction), then scans. */
private fun startScan(context: Context, viewModel: DuplicatesViewModel, nativeAd: MutableState<NativeAd?>) {
    DuplicatesStartAction(context, viewModel, nativeAd, 0).invoke()
    DuplicatesLoadCoroutine(viewModel, context).run()
}

@Composable
private fun DuplicatesStart(viewModel: DuplicatesViewModel, nativeAd: MutableState<NativeAd?>, onBack: () -> Unit) {
    val context = LocalContext.current
    BackHandler { onBack() }
    Text("Find similar pictures and free up space", style = TypographyTokens.bodyLargeStyle)
    StorageGateButton("Start", Build.VERSION_CODES.TIRAMISU, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        startScan(context, viewModel, nativeAd)
    }
}

@Composable
private fun DuplicatesSuccess(onBack: () -> Unit) {
    BackHandler { onBack() }
    Text("Duplicate images deleted", style = TypographyTokens.subtitleStyle)
    Button(onClick = onBack) { Text("Done") }
}
