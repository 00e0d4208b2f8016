package app.ui.components

import androidx.compose.runtime.Composable
import app.ads.compose.NativeAdViewRenderer
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** The small native-ad card of [ad], bound to this NativeAdView (NativeAdViewRenderer draws it). */
@Composable
fun NativeAdView.NativeAdLayout(ad: NativeAd) {
    NativeAdViewRenderer(ad)(this)
}
