// The Facebook mediation adapter's native ad, as far as DispatchingHolder reads it: [callback] is
// the Google mediation callback its video events go to (the adapter is not served; this is the
// part that is called).
package app.core.shared

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

class FacebookMediatedNativeAd {
    @JvmField
    var callback: MediationNativeAdCallback? = null
}
