// Obfuscated name of the Facebook mediation adapter's native ad, as far as DispatchingHolder reads it:
// d is the Google mediation callback its video events go to (the adapter is not served; this is
// the part that is called).
package W2

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

class e_2 {
    @JvmField
    var d: MediationNativeAdCallback? = null
}
