package app.prinotix

import F.f0_2
import F.u_2
import androidx.compose.runtime.Composer
import app.ads.util.MiscUtils
import com.google.android.gms.internal.measurement.m2_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class ScreenContentLambda(
    val info: f0_2<Any?>,
    val onNext: Function0<Unit>,
    val onBack: Function0<Unit>,
    val nativeAd: f0_2<Any?>,
    val changed: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Variant 0 draws MiscUtils.SocialAppCard. Any other value passes the same arguments to
        // m2_2.a.
        when (variant) {
            // OR-ing 1 always sets the lowest bit of the changed flags passed on.
            0 -> MiscUtils.SocialAppCard(info, onNext, onBack, nativeAd, composer, u_2.S(changed or 1))
            else -> m2_2.a(info, onNext, onBack, nativeAd, composer, u_2.S(changed or 1))
        }
    }
}
