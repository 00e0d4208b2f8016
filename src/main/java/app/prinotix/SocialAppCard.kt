package app.prinotix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ads.util.MiscUtils
import app.model.AppInfo
import com.google.android.gms.ads.nativead.NativeAd

/**
 * One social app's page as ScreenContentLambda calls it, with the composer and changed flags:
 * MiscUtils.SocialAppNotificationScreen for the app in [info] (an AppInfo). [onNext] runs once when
 * the page opens, the back press and the back button run [onBack] (both functions of no argument).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SocialAppCard(info: MutableState<*>, onNext: Any, onBack: Any, nativeAd: MutableState<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        MiscUtils.SocialAppNotificationScreen(
            info as MutableState<AppInfo>,
            { (onNext as () -> Unit)() },
            onBack as () -> Unit,
            nativeAd as MutableState<NativeAd?>,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
