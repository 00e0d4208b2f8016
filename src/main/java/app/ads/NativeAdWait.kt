package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay

/** How long a native-ad slot shows its spinner before it gives up on an ad that has not come. */
const val NATIVE_AD_WAIT_MS = 10_000L

/**
 * True once [ad] has stayed empty for [NATIVE_AD_WAIT_MS]: a failed load hands the slot null,
 * the same value it starts with, so the slot cannot tell a failure from a load still running.
 * An ad that comes later is still shown.
 */
@Composable
fun nativeAdGivenUp(ad: MutableState<NativeAd?>): Boolean {
    var waited by remember(ad) { mutableStateOf(false) }
    LaunchedEffect(ad) {
        delay(NATIVE_AD_WAIT_MS)
        waited = true
    }
    return waited && ad.value == null
}
