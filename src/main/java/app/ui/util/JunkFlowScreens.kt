/*
 * Two composables for the junk cleaner: an intro screen with back and scan buttons, and a success
 * screen that shows how many bytes were cleaned. The success screen keeps the cleaned count in one
 * remembered state. One effect fills that state and runs the clear, and it runs only once, when
 * the screen enters composition. On both screens the system back gesture does the same thing as
 * the screen's own back or done button.
 */
package app.ui.util

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.junk.ClearJunkAction
import app.junk.ObserveProgressAction
import app.ui.theme.TypographyTokens
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope

// The junk flow's intro and success screens, which JunkComposables.JunkAdSection calls by these
// names.

/** Intro: what the cleaner does, and the button that starts the scan. */
@Composable
fun JunkScreenBody(onStart: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.Start)) { Text(stringResource(R.string.junk_back), style = TypographyTokens.labelEmphasisStyle) }
        // This weighted spacer and the one below split the free height, so the title and intro sit
        // between the back button at the top and the scan button at the bottom.
        Spacer(Modifier.weight(1f))
        Text(stringResource(R.string.junk_title), style = TypographyTokens.subtitleStyle)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.junk_intro), style = TypographyTokens.bodyLargeStyle)
        Spacer(Modifier.weight(1f))
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.junk_scan)) }
    }
    // The system back gesture calls onBack, the same as the top back button.
    BackHandler { onBack() }
}

/** Success: the bytes cleaned; the used interstitial is dropped. */
@Composable
fun JunkScreen(onNext: () -> Unit, onHome: () -> Unit, viewModel: JunkViewModel, nativeAd: MutableState<NativeAd?>) {
    val context = LocalContext.current
    // The state is typed Any? because ObserveProgressAction writes into it. It starts at 0L, so
    // the screen shows a zero size until a value arrives.
    val cleaned = remember { mutableStateOf<Any?>(0L) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.junk_success), style = TypographyTokens.subtitleStyle)
        Spacer(Modifier.height(8.dp))
        // The value must be a Number or null. Null shows as zero bytes.
        Text(Formatter.formatFileSize(context, (cleaned.value as Number?)?.toLong() ?: 0L), style = TypographyTokens.bodyLargeStyle)
        Spacer(Modifier.height(24.dp))
        Button(onClick = onHome, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.junk_done)) }
        TextButton(onClick = onNext) { Text(stringResource(R.string.junk_next), style = TypographyTokens.labelEmphasisStyle) }
    }
    // On this screen, back goes home rather than to onNext.
    BackHandler { onHome() }
    // Both actions run in sequence in the effect's coroutine: the clear starts only after the
    // progress observer returns. Each action is cast to a suspend block and invoked with the
    // effect's scope.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) {
        (ObserveProgressAction(viewModel, cleaned, null) as suspend CoroutineScope.() -> Unit)(this)
        (ClearJunkAction(viewModel, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
