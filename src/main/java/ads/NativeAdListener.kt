/*
 * Serves as a native ad listener in two roles, picked by the constructor. Mode 0 is built with a
 * placement name and a callback; it logs each ad event, reports it to YandexMetrica under that
 * name and calls the callback only when loading fails. Mode 1 is built with an
 * AbstractAdViewAdapter and a MediationNativeListener; it forwards each event to that listener
 * with the adapter as the source, and zza, zzb and zzc pass native ad content to it. The fields
 * hold different types per mode and are cast on every call.
 */
package ads

import android.util.Log
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbgo
import com.yandex.metrica.YandexMetrica
import utils.LogUtils

/**
 * The primary constructor is private, so mode always matches the types stored in target and
 * listener.
 */
class NativeAdListener private constructor(
    private val mode: Int,
    private val target: Any,
    private val listener: Any
) : AdListener(), zzi, zzg, zzf {

    /**
     * Mediation role: target is the adapter, passed back as the source on every forwarded call.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) : this(
        mode = 1,
        target = adapter,
        listener = listener
    )

    /**
     * Placement role, as built by AdLoaders.loadNative. In this class cb is invoked only from
     * onAdFailedToLoad.
     */
    constructor(name: String, cb: (Any?) -> Unit) : this(mode = 0, target = name, listener = cb)

    private fun noOp() {
    }

    override fun onAdClicked() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogNativeAds", "$name onAdClicked")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdClicked")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
                }
            }

            else -> (listener as MediationNativeListener).onAdClicked(target as AbstractAdViewAdapter)
        }
    }

    override fun onAdClosed() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogNativeAds", "$name onAdClosed")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdClosed")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
                }
            }

            else -> (listener as MediationNativeListener).onAdClosed(target as AbstractAdViewAdapter)
        }
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        when (mode) {
            0 -> {
                val name = target as String
                Log.e("mLogNativeAds", "$name onAdFailedToLoad: $e")
                // Reporting is guarded so that an analytics error cannot stop the result below
                // from reaching the callback.
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf(
                            "functions" to mapOf(
                                "onAdFailedToLoad" to mapOf(
                                    e.code.toString() to e.message.toString()
                                )
                            )
                        )
                    )
                } catch (ee: Exception) {
                    LogUtils.logException(ee, " onAdLoaded", "mLogNativeAds")
                }
                @Suppress("UNCHECKED_CAST")
                (listener as (Any?) -> Unit).invoke(null)
            }

            else -> (listener as MediationNativeListener).onAdFailedToLoad(
                target as AbstractAdViewAdapter, e
            )
        }
    }

    override fun onAdImpression() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogNativeAds", "$name onAdImpression")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdImpression")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
                }
            }

            else -> (listener as MediationNativeListener).onAdImpression(target as AbstractAdViewAdapter)
        }
    }

    /**
     * In mode 1 the loaded ad reaches the mediation listener through zza with a mapper, so nothing
     * is forwarded from here.
     */
    override fun onAdLoaded() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogNativeAds", "$name onAdLoaded")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdLoaded")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
                }
            }

            else -> { /* no-op in mode 1 */ }
        }
    }

    override fun onAdOpened() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogNativeAds", "$name onAdOpened")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdOpened")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
                }
            }

            else -> (listener as MediationNativeListener).onAdOpened(target as AbstractAdViewAdapter)
        }
    }

    /**
     * Mode 1 defers to AdListener's own implementation instead of forwarding to the mediation
     * listener.
     */
    override fun onAdSwipeGestureClicked() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogNativeAds", "$name onAdSwipeGestureClicked")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdSwipeGestureClicked")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
                }
            }

            else -> super.onAdSwipeGestureClicked()
        }
    }

    /**
     * Copies the native ad's content field by field into a new UnifiedNativeAdMapper. It marks the
     * mapper as overriding impression recording and click handling, then hands it to the mediation
     * listener's onAdLoaded. Needs mode 1, since the casts assume the adapter and a
     * MediationNativeListener.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val mapper = UnifiedNativeAdMapper()
        mapper.setHeadline(ad.zzh())
        mapper.setImages(ad.zzk())
        mapper.setBody(ad.zzf())
        mapper.setIcon(ad.zzb())
        mapper.setCallToAction(ad.zzg())
        mapper.setAdvertiser(ad.zze())
        mapper.setStarRating(ad.zzc())
        mapper.setStore(ad.zzj())
        mapper.setPrice(ad.zzi())
        // This value and the one on the last copy line have no named setter and are copied through
        // the mapper's zzd and zze.
        mapper.zzd(ad.zzd())
        mapper.setOverrideImpressionRecording(true)
        mapper.setOverrideClickHandling(true)
        mapper.zze(ad.zza())
        (listener as MediationNativeListener).onAdLoaded(target as AbstractAdViewAdapter, mapper)
    }

    /**
     * Passes the ad and the string straight to the mediation listener's zze with the adapter as
     * the source. Mode 1 only.
     */
    override fun zzb(ad: zzbgo, found: String) {
        (listener as MediationNativeListener).zze(target as AbstractAdViewAdapter, ad, found)
    }

    /**
     * Same as zzb without the string, through the listener's zzd. Mode 1 only.
     */
    override fun zzc(ad: zzbgo) {
        (listener as MediationNativeListener).zzd(target as AbstractAdViewAdapter, ad)
    }
}
