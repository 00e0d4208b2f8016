/*
 * Builds the main activity's Compose root. With switchId 0 the stored object is run as a
 * composable function. Any other value treats it as MainActivity and does the full setup. The
 * setup restores the saved locale into the view model and keeps battery state fed by a broadcast
 * receiver. It starts keyed coroutines for the open ad, native ads and billing, then renders
 * themed localized content followed by the open-ad view and a lifecycle handler. The remembered
 * states are shared between those effects, LocalizedContent and the lifecycle handler, so writes
 * made by one are seen by the others.
 */
package app.ui.main

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.imagecompress.MultiActionCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.billing.PurchaseListener
import app.inject.BillingCoroutine
import app.elvifen.ScreenActionHandler
import app.inject.MainActivityCallback
import app.inject.LogOffersCoroutine
import app.inject.LocalizedContent
import app.inject.CollectStateCoroutine
import app.inject.NativeMainCoroutine
import app.inject.NativeAllCoroutine
import app.inject.ViewModelEffect
import app.lifecycle.OnLifecycleEvent
import app.model.BatteryInfo
import app.util.BatteryReceiver
import routes.ClickEvent
import app.ui.theme.AppThemeKt.AppTheme
import kotlinx.coroutines.CoroutineScope
import com.tordato.expressclean.MainActivity
import java.util.Locale

class MainScreenContent(
    private val activity: Any,
    private val switchId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            // In this branch the stored object is a composable function, not an activity, and it
            // always receives 0 instead of the incoming changed value.
            0 -> (activity as Function2<Composer, Int, Unit>).invoke(composer, 0)
            else -> (@Composable {
                val activity = this.activity as MainActivity
                // A missing key yields "en", the language code settings stores. A stored
                // "fr" gives Locale("fr").
                val sharedPreferences = activity.getSharedPreferences("com.tordato.Language", Context.MODE_PRIVATE)
                // This sits outside remember and any effect, so it runs and rewrites the locale
                // state on every composition pass.
                activity.viewModel.localeState.value =
                    Locale(sharedPreferences.getString("Languages", "en").toString())
                val navController = rememberNavController()
                // Null means undecided, and only true shows the open-ad view further down.
                val showOpenAd = remember { mutableStateOf<Boolean?>(null) }
                val batteryStatus = remember { mutableStateOf(BatteryInfo(false, 0, 0, 0, 0)) }
                // Remembered so the receiver created once in the effect keeps writing into the
                // same battery state across recompositions.
                val onBatteryChanged = remember { { status: BatteryInfo -> batteryStatus.value = status } }
                // Registered once, and unregistered when this content leaves composition.
                DisposableEffect(Unit) {
                    // onDispose reads the receiver back from this activity field, so it
                    // unregisters whatever the field holds at dispose time.
                    activity.batteryReceiver = BatteryReceiver(onBatteryChanged)
                    val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                    activity.registerReceiver(activity.batteryReceiver, filter)
                    onDispose { activity.unregisterReceiver(activity.batteryReceiver) }
                }
                val localeState = activity.viewModel.localeState
                val myContext = LocalContext.current
                val liveView = remember { mutableStateOf<Any?>(null) }
                val cachedView = remember { mutableStateOf<Any?>(null) }
                val launchApp = remember { mutableStateOf(false) }
                val uiMode = remember { mutableStateOf<Any?>(ClickEvent.Subscription) }
                // Keyed on showOpenAd's value, so each change cancels this coroutine and starts a
                // new one.
                LaunchedEffect(showOpenAd.value, CollectStateCoroutine(showOpenAd, activity, null) as suspend CoroutineScope.() -> Unit)
                // Both native-ad coroutines are keyed on launchApp, so each change of that flag
                // restarts them; one gets cachedView and the other liveView.
                LaunchedEffect(launchApp.value, NativeAllCoroutine(launchApp, myContext, cachedView, null) as suspend CoroutineScope.() -> Unit)
                LaunchedEffect(launchApp.value, NativeMainCoroutine(launchApp, myContext, liveView, null) as suspend CoroutineScope.() -> Unit)
                // MultiActionCallback kind 10 answers with the DisposeHandle that destroys both ads.
                val disposeHandler = remember { MultiActionCallback(liveView, 10, cachedView) as DisposableEffectScope.() -> DisposableEffectResult }
                // The Unit key means the handler is set up once, and its disposal runs when this
                // content leaves composition.
                DisposableEffect(Unit, disposeHandler)
                // Restarts only if the activity's view model instance changes.
                LaunchedEffect(activity.viewModel, ViewModelEffect(launchApp, activity, null) as suspend CoroutineScope.() -> Unit)
                // Remembered so one listener survives recomposition and is shared with
                // BillingCoroutine and LocalizedContent.
                val listLoader = remember { PurchaseListener(myContext, MainActivityCallback(activity, 0) as (Any) -> Unit) }
                val items = remember { mutableStateOf<List<Any>>(emptyList()) }
                // Reading the value here makes this composable recompose when the list is
                // replaced, and an unequal new list restarts the effect keyed on it.
                val itemsValue = items.value
                val listChangedEffect = remember { LogOffersCoroutine(items, null) as suspend CoroutineScope.() -> Unit }
                LaunchedEffect(itemsValue, listChangedEffect)
                // The Unit key starts billing setup once per entry into composition.
                LaunchedEffect(Unit, BillingCoroutine(listLoader, activity, items, null) as suspend CoroutineScope.() -> Unit)
                AppTheme(
                    false, false,
                    LocalizedContent(
                        localeState, navController, activity, cachedView, myContext,
                        uiMode, liveView, items, listLoader, batteryStatus
                    ),
                    composer, 384
                )
                // Evaluated after AppTheme, so the open-ad view is emitted after the themed
                // content.
                if (showOpenAd.value == true) {
                    Log.e("mLogOpenAds", "LoadView")
                    OpenAdView(0, composer)
                }
                // The handler receives the same launchApp and showOpenAd states that key the
                // effects above.
                OnLifecycleEvent(ScreenActionHandler(activity, launchApp, showOpenAd), composer, 0)
            } as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
