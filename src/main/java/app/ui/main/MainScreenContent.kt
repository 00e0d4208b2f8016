package app.ui.main

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.data.ListLoader
import app.effects.DisposeHandler
import app.inject.ActivityCallback
import app.inject.ListChangedEffect
import app.inject.ListLoadEffect
import app.inject.MainContent
import app.inject.OpenAdEffect
import app.inject.PrimaryLoadEffect
import app.inject.SecondaryLoadEffect
import app.inject.ViewModelEffect
import app.lifecycle.OnLifecycleEvent
import app.model.BatteryStatus
import app.prinotix.LifecycleHandler
import app.state.UiMode
import app.ui.theme.AppTheme
import app.util.AppUtils
import app.util.BatteryReceiver
import com.tordato.expressclean.MainActivity
import java.util.Locale

/**
 * With switchId 0, activity must be a composable lambda and is called with changed 0. Any other
 * switchId requires a MainActivity.
 */
class MainScreenContent(
    private val activity: Any,
    private val switchId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> (activity as Function2<Composer, Int, Unit>).invoke(composer, 0)
            else -> {
                val activity = this.activity as MainActivity
                // A missing key yields "ENGLISH", which is passed to Locale unchanged. A stored
                // "fr" gives Locale("fr").
                val sharedPreferences = activity.getSharedPreferences("com.tordato.Language", Context.MODE_PRIVATE)
                // This runs on every composition, so the saved language replaces any in-memory
                // localeState value each time.
                activity.viewModel.localeState.value =
                    Locale(sharedPreferences.getString("Languages", "ENGLISH").toString())
                val navController = rememberNavController()
                // null means not decided yet. Only true shows the open ad view below.
                val showOpenAd = remember { mutableStateOf<Boolean?>(null) }
                // Zeroed placeholder until the first battery broadcast arrives.
                val batteryStatus = remember { mutableStateOf(BatteryStatus(false, 0, 0, 0, 0)) }
                // Remembered so the receiver gets the same callback object across recompositions.
                val onBatteryChanged = remember { { status: BatteryStatus -> batteryStatus.value = status } }
                // A new receiver is created and registered on every composition of this content
                activity.batteryReceiver = BatteryReceiver(onBatteryChanged)
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                activity.registerReceiver(activity.batteryReceiver, filter)
                val localeState = activity.viewModel.localeState
                val myContext = LocalContext.current
                val liveView = remember { mutableStateOf<Any?>(null) }
                val cachedView = remember { mutableStateOf<Any?>(null) }
                val launchApp = remember { mutableStateOf(false) }
                val uiMode = remember { mutableStateOf(UiMode.INITIAL) }
                LaunchedEffect(showOpenAd.value, OpenAdEffect(showOpenAd, activity, null))
                // Both loads are keyed on launchApp.value and restart together when it changes.
                // The secondary load fills cachedView and the primary load fills liveView.
                LaunchedEffect(launchApp.value, SecondaryLoadEffect(launchApp, myContext, cachedView, null))
                LaunchedEffect(launchApp.value, PrimaryLoadEffect(launchApp, myContext, liveView, null))
                val disposeHandler = remember { DisposeHandler(liveView, 10, cachedView) }
                // Keyed on Unit, so the handler is disposed only when this content leaves
                // composition.
                DisposableEffect(Unit, disposeHandler)
                LaunchedEffect(activity.viewModel, ViewModelEffect(launchApp, activity, null))
                val listLoader = remember { ListLoader(myContext, ActivityCallback(activity, 0)) }
                val items = remember { mutableStateOf<List<Any>>(emptyList()) }
                val itemsValue = items.value
                val listChangedEffect = remember { ListChangedEffect(items, null) }
                // Keyed on the list value, so this reruns whenever items is given a new list.
                LaunchedEffect(itemsValue, listChangedEffect)
                // Keyed on Unit, so the list loads once each time this content enters composition.
                LaunchedEffect(Unit, ListLoadEffect(listLoader, activity, items, null))
                AppTheme(
                    false, false,
                    MainContent(
                        localeState, navController, activity, cachedView, myContext,
                        uiMode, liveView, items, listLoader, batteryStatus
                    ),
                    composer, 384
                )
                if (showOpenAd.value == true) {
                    Log.e("mLogOpenAds", "LoadView")
                    AppUtils.OpenAdView(0, composer)
                }
                // The lifecycle handler holds launchApp and showOpenAd, so lifecycle events can
                // restart the loads and show the ad.
                OnLifecycleEvent(LifecycleHandler(activity, launchApp, showOpenAd), composer, 0)
            }
        }
    }
}
