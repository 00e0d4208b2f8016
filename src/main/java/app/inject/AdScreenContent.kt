package app.inject

import F.f0_2
import android.content.Context
import com.tordato.expressclean.MainActivity
import com.google.android.gms.internal.measurement.m2_2

class AdScreenContent(
    val screenState: f0_2,
    val context: Context,
    val activity: MainActivity,
    val selectedScreen: f0_2,
    val navController: o1.z_2,
    val nativeAd: f0_2,
    val purchasedItems: f0_2
) : (n.l_2, o1.h_2, F.s_2, Int) -> Unit {

    override fun invoke(
        scope: n.l_2,
        entry: o1.h_2,
        composer: F.s_2,
        changed: Int
    ) {
        // The two callbacks differ only in kind. 0 logs "GO", while 1 logs "PER" plus an extra
        // line and passes 8 instead of 9 to NativeAdCallback.
        m2_2.d(
            ScreenSelectionCallback(context, activity, selectedScreen, navController, nativeAd, 0),
            ScreenSelectionCallback(context, activity, selectedScreen, navController, nativeAd, 1),
            screenState,
            (purchasedItems.value as List<*>).isNotEmpty(),
            composer,
            384
        )
    }
}
