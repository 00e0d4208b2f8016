/*
 * Shows the video compressor's first page through composeWith with the caller's composer, so a
 * caller holding a raw composer can draw it. The page is one centered column: a header and a short
 * description at the top, then the native ad, then the pick button at the bottom. Back presses go
 * to the caller's onBack, and taps on the button go to onPick.
 */
package picker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.AdUiHelper
import app.inject.composeWith
import app.ui.components.TextActionButton
import app.ui.components.primaryButtonModifier
import app.ui.theme.AppTextStyles
import com.google.android.gms.ads.nativead.NativeAd

/** The video compressor's first step: what it does, a native ad, and the button that picks videos. */
object VideoPicker {
    /** [onPick] starts picking (asks for storage access first when needed); [onBack] takes the back press. */
    @Suppress("UNUSED_PARAMETER")
    fun show(onPick: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) { VideoPickerScreen(onPick, onBack, nativeAd) }
}

/**
 * The cast lets the native ad container take the untyped ad state passed in by the caller.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun VideoPickerScreen(onPick: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>) {
    // While this page is shown, the system back press goes to onBack instead of the activity's
    // default handling.
    BackHandler { onBack() }
    Column(Modifier.fillMaxSize().padding(vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        Text("Video Compressor", style = AppTextStyles.header)
        Spacer(Modifier.height(12.dp))
        Text("Compress your videos to free up space", Modifier.padding(horizontal = 16.dp), textAlign = TextAlign.Center, style = AppTextStyles.status)
        Spacer(Modifier.height(16.dp))
        AdUiHelper.NativeAdContainer(Modifier.fillMaxWidth().padding(horizontal = 16.dp), nativeAd as MutableState<NativeAd?>, "SMALL") {}
        // The weight takes all height the column has left, so the button sits at the bottom; when
        // nothing is left over, it takes none.
        Spacer(Modifier.weight(1f))
        // The lambda drops whatever onPick returns, so the button gets a plain callback.
        TextActionButton(primaryButtonModifier(), "Select videos", AppTextStyles.button) { onPick() }
        Spacer(Modifier.height(16.dp))
    }
}
