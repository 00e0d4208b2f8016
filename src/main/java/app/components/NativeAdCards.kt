package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.compose.NativeAdContent
import app.ads.compose.NativeAdViewRenderer
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** The small native-ad card (110dp): a NativeAdView holding the card that NativeAdViewRenderer draws. */
@Composable
fun SmallNativeAd(ad: NativeAd) {
    NativeAdHost { view -> NativeAdViewRenderer(ad)(view) }
}

/** The big native-ad card (420dp, with media): NativeAdContent drawn in a NativeAdView; nothing without an ad. */
@Composable
fun BigNativeAd(ad: MutableState<NativeAd?>) {
    val value = ad.value ?: return
    NativeAdHost { view -> NativeAdContent(value)(view) }
}

/** A NativeAdView (the view the ads SDK tracks) with Compose content inside it. */
@Composable
private fun NativeAdHost(card: @Composable (NativeAdView) -> Unit) {
    AndroidView(
        factory = { context -> NativeAdView(context).apply { addView(ComposeView(context)) } },
        modifier = Modifier.fillMaxWidth(),
        update = { view -> (view.getChildAt(0) as ComposeView).setContent { card(view) } },
    )
}
