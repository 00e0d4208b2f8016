/*
 * Renders a Google Mobile Ads native ad as a Compose card. invoke first registers the NativeAdView
 * as its own call-to-action target and binds the ad to it, then lays out an "Ad" badge, the media
 * view, icon, headline, advertiser, body with star rating, and a call-to-action button. Each
 * optional asset appears only when the NativeAd supplies it, and the headline falls back to "Ad".
 * Because this binding code runs inside a composable, it runs again on every recomposition, and
 * the button's clicks go through the same bound view.
 */
package app.ads.compose

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.AppTypography
import androidx.compose.ui.draw.clip
import app.ui.theme.ColorTokens
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.accompanist.drawablepainter.rememberDrawablePainter

class NativeAdContent(
    private val nativeAd: NativeAd,
) {

    @Composable
    operator fun invoke(nativeAdView: NativeAdView) {

        // The whole ad view acts as the call-to-action target; set before binding, so the ads SDK
        // tracks its clicks.
        nativeAdView.callToActionView = nativeAdView
        // Binds the ad to the view so the ads SDK can attach its tracking.
        nativeAdView.setNativeAd(nativeAd)

        // Logged at error level. The safe calls mean a missing media content logs "null" for both
        // values rather than throwing.
        Log.e("mLogNativeAds", "hasVideoContent ${nativeAd.mediaContent?.hasVideoContent()}, " +
                "duration=${nativeAd.mediaContent?.duration}")

        // The border and the background use the same 12dp rounded shape so their corners line up.
        // Padding comes last, so it insets only the children. The card ends up 420dp tall.
        Column(
            modifier = Modifier
                .border(3.dp, ColorTokens.adCardBorder, RoundedCornerShape(12.dp))
                .wrapContentHeight()
                .fillMaxWidth()
                .height(420.dp)
                .background(ColorTokens.adCardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp),
        ) {
            // The weighted spacer takes up all the free width, which pushes the "Ad" badge to the
            // right edge.
            Row(modifier = Modifier.fillMaxWidth().wrapContentSize()) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "Ad",
                    modifier = Modifier
                        .background(Color.Black)
                        .border(1.dp, Color.Gray, RoundedCornerShape(3.dp))
                        .padding(4.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography.title,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The row is a fixed 180dp tall. When there is no media content it stays empty, but
            // the card keeps the same layout.
            Row(modifier = Modifier.fillMaxWidth().height(180.dp)) {
                // The factory creates the MediaView once, and update assigns the media content
                // again on each recomposition.
                nativeAd.mediaContent?.let { mediaContent ->
                    AndroidView(
                        factory = { context -> MediaView(context) },
                        update = { mediaView -> mediaView.mediaContent = mediaContent },
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Without an icon drawable no image is drawn, but the 8dp spacer after it still
                // indents the text.
                val drawable = nativeAd.icon?.drawable
                if (drawable != null) {
                    Image(
                        painter = rememberDrawablePainter(drawable),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(CircleShape).background(Color.White),
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the text column all the width left over after the icon and
                // spacer.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = nativeAd.headline ?: "Ad", textAlign = TextAlign.Start, style = AppTypography.title)
                    Spacer(modifier = Modifier.height(4.dp))
                    nativeAd.advertiser?.let {
                        Text(text = it, textAlign = TextAlign.Start, style = AppTypography.body)
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The body and the star rating are shown only when the body is non-null, so an ad with
            // a rating but no body shows neither.
            nativeAd.body?.let {
                Column(modifier = Modifier.wrapContentHeight()) {
                    Text(text = it, overflow = TextOverflow.Ellipsis, maxLines = 3, style = AppTypography.body)
                    Spacer(modifier = Modifier.height(4.dp))
                    StarRating(nativeAd.starRating, 0)
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The button exists only when the ad has call-to-action text. Tapping it is forwarded
            // to nativeAdView.performClick, so the click goes to the view bound above.
            nativeAd.callToAction?.let {
                Box(modifier = adButtonModifier().clickable { nativeAdView.performClick() }) {
                    Text(
                        text = nativeAd.callToAction ?: "",
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = AppTypography.button,
                    )
                }
            }
        }
    }
}
