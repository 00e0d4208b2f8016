package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAdView

/** A NativeAdView (the view the ads SDK tracks) holding [content]; [modifier] null means full width. */
@Composable
fun AdContainer(modifier: Modifier?, content: @Composable NativeAdView.() -> Unit) {
    AndroidView(
        factory = { context -> NativeAdView(context).apply { addView(ComposeView(context)) } },
        modifier = modifier ?: Modifier.fillMaxWidth(),
        update = { view -> (view.getChildAt(0) as ComposeView).setContent { view.content() } },
    )
}
