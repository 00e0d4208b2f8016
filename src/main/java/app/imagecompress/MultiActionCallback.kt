/*
 * Packs many unrelated UI, service, ad and billing actions into one Function1. The action is
 * picked by caseId, and the untyped arg, extra and call argument p1 are cast to the types that
 * case expects. A mismatched value throws ClassCastException at call time, so each creator must
 * pass values that fit its case. Most cases return Unit; cases 5 and 10 return a DisposeHandle
 * instead. Any caseId outside 0 to 11 launches the billing flow.
 */
package app.imagecompress

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import app.billing.PurchaseListener
import app.billing.OfferItem
import android.os.Handler
import kotlinx.coroutines.sync.Mutex
import app.lifecycle.LifecycleEventCallback
import app.model.AppInfo
import app.model.ImageInfo
import app.ui.effects.DisposeHandle
import app.ui.theme.ColorTokens
import com.android.billingclient.api.BillingFlowParams
import com.tordato.expressclean.MainActivity
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tordato.expressclean.R

class MultiActionCallback(
    val arg: Any?,
    val caseId: Int,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Generic casts such as those in case 0 are unchecked, so a wrong element type fails only
     * later, when the list is used.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val callback = arg as Function1<ArrayList<ImageInfo>, Unit>
                val list = extra as ArrayList<ImageInfo>
                callback(list)
                Unit
            }
            1 -> {
                // Case 1 records an on or off switch for one package and keeps the notification
                // cleaner service enabled while at least one stored value is true.
                val enabled = p1 as Boolean
                val ctx = arg as Context
                val app = (extra as androidx.compose.runtime.MutableState<AppInfo>).value
                val pkg = app.packageName
                val prefs1 = ctx.getSharedPreferences("com.tordato", Context.MODE_PRIVATE)
                // apply writes to disk later but updates the in-memory map at once, so the read in
                // the else branch already sees this change.
                prefs1.edit().putBoolean(pkg, enabled).apply()
                if (enabled) {
                    val comp = android.content.ComponentName(ctx, com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService::class.java)
                    // DONT_KILL_APP keeps the app process running while the component state
                    // changes.
                    ctx.packageManager.setComponentEnabledSetting(comp, android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, android.content.pm.PackageManager.DONT_KILL_APP)
                } else {
                    val prefs2 = ctx.getSharedPreferences("com.tordato", Context.MODE_PRIVATE)
                    val all = prefs2.all
                    // Any true value in this preferences file counts, whatever key holds it; e.g.
                    // with {a=true, b=false}, switching a off leaves no true value, so the service
                    // is stopped and its component disabled.
                    val anyEnabled = all.isNotEmpty() && all.values.contains(true)
                    if (!anyEnabled) {
                        ctx.stopService(android.content.Intent(ctx, com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService::class.java))
                        val comp = android.content.ComponentName(ctx, com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService::class.java)
                        ctx.packageManager.setComponentEnabledSetting(comp, android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, android.content.pm.PackageManager.DONT_KILL_APP)
                    }
                }
                Unit
            }
            2 -> {
                val ctx = arg as Context
                val vm = extra as com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
                android.util.Log.e("mLogMain", "isNotificationPermissionEnabled " + isNotificationPermissionEnabled(ctx))
                // Case 2 scans apps only when this app is an enabled notification listener;
                // otherwise it only logs.
                if (isNotificationPermissionEnabled(ctx)) {
                    vm.scanApps(ctx)
                }
                Unit
            }
            3 -> {
                val coordinates = p1 as LayoutCoordinates
                val localDensity = arg as Density
                val menuWidthHeightDp = extra as MutableState<Dp>
                // Case 3 converts the measured pixel width to Dp with the given density and stores
                // it; the height is not read.
                menuWidthHeightDp.value = with(localDensity) { coordinates.size.width.toDp() }
                Unit
            }
            4 -> {
                val drawScope = p1 as DrawScope
                val progressA = arg as State<Float>
                val colorAnim = extra as Animatable<Color, *>
                // Case 4 draws an open arc from the top (270 degrees, with angles growing
                // clockwise from three o'clock); the sweep in degrees is the progress value, so
                // 90f fills a quarter circle.
                drawScope.drawArc(
                    color = colorAnim.value,
                    startAngle = 270f,
                    sweepAngle = progressA.value,
                    useCenter = false,
                    style = Stroke(width = 32f, cap = StrokeCap.Round)
                )
                Unit
            }
            5 -> {
                val lifecycleOwner = arg as State<LifecycleOwner>
                val eventHandler = extra as MutableState<*>
                val lifecycle = lifecycleOwner.value.lifecycle
                // Case 5 registers an observer on the current owner's lifecycle and returns a
                // DisposeHandle that holds the lifecycle and the observer.
                val observer = LifecycleEventCallback(eventHandler, 1)
                lifecycle.addObserver(observer)
                DisposeHandle(lifecycle, 0, observer)
            }
            6 -> {
                val adView = p1 as View
                val mediaContent = arg as MediaContent
                // Case 6 binds a native ad layout; the !! throws NullPointerException if the
                // layout lacks native_ad_view, and the media view is set up before the ad is
                // attached.
                val nativeAdView = adView.findViewById<NativeAdView>(R.id.native_ad_view)!!
                nativeAdView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                nativeAdView.mediaView?.setMediaContent(mediaContent)
                nativeAdView.mediaView?.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                nativeAdView.setNativeAd(extra as NativeAd)
                Unit
            }
            7 -> {
                val drawScope = p1 as DrawScope
                val progressTransparent = arg as MutableState<Float>
                val progressA = extra as State<Float>
                // Case 7 draws the track arc first and the progress arc second from the same 126
                // degree start, so the progress paints over the track.
                drawScope.drawArc(
                    color = ColorTokens.TrackColor,
                    startAngle = 126f,
                    sweepAngle = progressTransparent.value,
                    useCenter = false,
                    style = Stroke(width = 32f, cap = StrokeCap.Round)
                )
                drawScope.drawArc(
                    color = ColorTokens.ProgressColor,
                    startAngle = 126f,
                    sweepAngle = progressA.value,
                    useCenter = false,
                    style = Stroke(width = 32f, cap = StrokeCap.Round)
                )
                Unit
            }
            // Case 8 removes pending posts of that Runnable from the Handler's queue.
            8 -> {
                (arg as Handler).removeCallbacks(extra as Runnable)
                Unit
            }
            // Case 9 releases the mutex for the owner extra; unlock throws IllegalStateException
            // if the mutex is not locked or is held by a different owner.
            9 -> {
                (arg as Mutex).unlock(extra)
                Unit
            }
            10 -> {
                val nativeAd = arg as MutableState<*>
                val nativeAdMain = extra as MutableState<*>
                // Case 10 returns a DisposeHandle built from both ad states rather than Unit.
                DisposeHandle(nativeAd, 7, nativeAdMain)
            }
            11 -> {
                // Case 11 writes the same Boolean to the activity view model's selectedLocale and
                // to the state passed in extra.
                val value = p1 as Boolean
                (arg as MainActivity).viewModel.selectedLocale.value = value
                (extra as MutableState<Boolean>).value = value
                Unit
            }
            else -> {
                // The fallback builds billing params for the single chosen offer, pairing its
                // product details with its offer token, and starts the purchase flow on the given
                // activity.
                val selectedOffer = p1 as OfferItem
                val billingManager = arg as PurchaseListener
                val activity = extra as MainActivity
                val offerToken = selectedOffer.offerDetails.offerToken
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(selectedOffer.productDetails)
                    .setOfferToken(offerToken)
                    .build()
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                billingManager.billingClient.launchBillingFlow(activity, billingFlowParams)
                Unit
            }
        }
    }

    // Whether this app is listed among the enabled notification listeners
    private fun isNotificationPermissionEnabled(context: Context): Boolean {
        // This secure setting holds the enabled notification listener components as one string; a
        // null or empty value means none are enabled.
        val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        val packageName = context.packageName
        // The isEmpty check runs before the !!, so a null string returns false instead of
        // throwing.
        return !TextUtils.isEmpty(listeners) && listeners!!.contains(packageName)
    }
}
