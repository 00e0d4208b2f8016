package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.components.BigNativeAd
import app.components.SmallNativeAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native-ad slot of a screen: the SMALL (or big) ad card once an ad is loaded, then
 * [placeholder] under it. Premium users and users who turned ads off see neither.
 */
@Composable
fun NativeAdSlot(modifier: Modifier, nativeAd: MutableState<NativeAd?>, size: String, placeholder: @Composable () -> Unit) {
    val prefs = LocalContext.current.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
    if (prefs.getBoolean("isSubscription", false) || !prefs.getBoolean("isAds", true)) return
    Column(modifier) {
        val ad = nativeAd.value
        if (ad != null) {
            if (size == "SMALL") SmallNativeAd(ad) else BigNativeAd(nativeAd)
        }
        placeholder()
    }
}
