package ads

import com.google.android.gms.ads.appopen.AppOpenAd

/** The loaded app-open ad, kept by AppOpenLoadCallback until it is shown; null when there is none. */
object AppOpenAdHolder {
    var ad: AppOpenAd? = null
}
