package app.elvifen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdUiHelper
import app.inject.composeWith
import app.ui.compose.ActionButton
import app.ui.components.bottomButtonModifier
import app.ui.theme.TypographyTokens
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R

/**
 * A feature's start page as the restart lambdas re-invoke it: the small native ad and the Start
 * button, which runs [onStart] (a ScreenActionLambda: the feature's permission gate and start);
 * back calls [onBack].
 */
@Composable
fun FeatureStartScreen(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    BackHandler { onBack() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        AdUiHelper.NativeAdContainer(ad = nativeAd, size = "SMALL") {}
        ActionButton(bottomButtonModifier(), R.string.action_start, TypographyTokens.labelEmphasisStyle) { onStart() }
    }
}

/** [FeatureStartScreen] with the composer and changed flags. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun featureStartScreen(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { FeatureStartScreen(onStart, onBack, nativeAd as MutableState<NativeAd?>) }
