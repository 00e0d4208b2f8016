package layouts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.elvifen.featureStartScreen

/** A feature's start page under the name a restart lambda calls, with the composer and changed flags. */
object LayoutUtils {
    /** Start runs [onStart]. */
    fun NativeAdLayout(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        featureStartScreen(onStart, onBack, nativeAd, composer, changed)
}
