package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native-ad slot ([AdUiHelper.NativeAdContainer]) as its restart lambda (SwitchableComposable)
 * calls it, with an explicit composer; the spacer comes as a composable function of the composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AdUiHelper.Companion.nativeAdSlot(
    modifier: Modifier, ad: MutableState<*>, typeKey: String, spacerContent: kotlin.jvm.functions.Function2<Composer, Int, Unit>,
    composer: Composer, changed: Int, changed1: Int,
) {
    val body: @Composable () -> Unit = { NativeAdContainer(modifier, ad as MutableState<NativeAd?>, typeKey) { spacerContent.invoke(currentComposer, 0) } }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
