package nativead

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope

/** The LaunchedEffect body of MiscUtils.AnimatedNativeAd: the card shows once an ad is there. */
fun AdVisibilityEffect(nativeAd: MutableState<NativeAd?>, visible: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    { visible.value = nativeAd.value != null }
