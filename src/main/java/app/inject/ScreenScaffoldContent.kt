/*
 * A composable lambda object that fills the screen with a background-coloured box and hosts the
 * navigation graph inside it, starting at the SPLASH route. MainNavGraph receives every captured
 * state and dependency and builds the destinations from them. The same skip rule as in
 * LocalizedContent applies: the body is skipped only when the masked flags equal 0b10 and the
 * composer is skipping.
 */
package app.inject

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.billing.PurchaseListener
import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens
import com.tordato.expressclean.MainActivity

class ScreenScaffoldContent(
    val featureNativeAd: State<*>,
    val selectedScreen: State<*>,
    val mainNativeAd: State<*>,
    val offers: State<*>,
    val batteryStatus: State<*>,
    val billing: PurchaseListener,
    val context: Context,
    val activity: MainActivity,
    val navController: NavHostController,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if (flags and 0b1011 != 0b10 || !(composer.skipping)) {
            // Full-size background box that hosts the navigation graph
            val modifier = Modifier.fillMaxSize().background(Color(ColorTokens.backgroundTint.toULong()), RectangleShape)
            val alignment = Alignment.Center
            val content: @Composable () -> Unit = {
                Box(modifier, alignment) {
                    NavHost(navController, "SPLASH", builder = MainNavGraph(featureNativeAd, selectedScreen, mainNativeAd,
                      offers, batteryStatus, billing, context, activity, navController))
                }
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
