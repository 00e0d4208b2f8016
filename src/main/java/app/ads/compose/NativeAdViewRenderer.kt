/*
 * Draws a Google Mobile Ads native ad in Compose inside a NativeAdView supplied by the caller.
 * Each composition first points the view's call-to-action at the view itself and binds the ad. It
 * then lays out a fixed-height bordered card with the ad's icon, headline, star rating and
 * call-to-action label, and overlays an "Ad" badge on the card's top-left corner. A tap on the
 * label is passed to the view's performClick, so it reaches the view the ad is bound to.
 */
package app.ads.compose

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The ad is fixed for each instance, while the NativeAdView is passed in on every call.
 */
class NativeAdViewRenderer(private val nativeAd: NativeAd) {
    @Composable
    operator fun invoke(nativeAdView: NativeAdView) {
        // the whole ad view acts as the call-to-action target; assigned before binding, so the ad
        // tracks its clicks
        nativeAdView.callToActionView = nativeAdView
        // Binding sits directly in the composable body, not in an effect, so it runs again on
        // every recomposition of this scope.
        nativeAdView.setNativeAd(nativeAd)
        // Box stacks its children, so the badge Text declared after the card is drawn on top of
        // it.
        Box(modifier = Modifier.wrapContentSize()) {
            // Border and background share the 12dp rounded shape, and padding comes last, so its
            // 12dp inset applies inside the painted area; height pins the card at 110dp.
            Column(
                modifier = Modifier
                    .border(3.dp, AdBorderColor, RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .height(110.dp)
                    .background(AdBackgroundColor, RoundedCornerShape(12.dp))
                    .padding(12.dp)
            ) {
                // The row adds another 16dp of padding on each side: 110dp minus 2×12dp leaves
                // 86dp, and minus 2×16dp leaves 54dp of height for content, which is enough for
                // the 48dp icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is optional: with no icon or no drawable, nothing is drawn and the
                    // spacer becomes the row's first child.
                    val drawable = nativeAd.icon?.drawable
                    if (drawable != null) {
                        // Clip comes before background, so the gray fill is cut to the circle even
                        // though it uses RectangleShape.
                        Image(
                            painter = rememberDrawablePainter(drawable),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(Color.Gray, RectangleShape)
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) lets the title column take the width left after the icon,
                    // spacer and button.
                    Column(modifier = Modifier.weight(1f)) {
                        // Falls back to the literal "Ad" when the ad has no headline.
                        Text(
                            text = nativeAd.headline ?: "Ad",
                            textAlign = TextAlign.Start,
                            style = AdTitleStyle
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The ad's starRating is nullable and is passed as it is; the second
                        // argument is fixed at 0.
                        StarRating(nativeAd.starRating, 0)
                    }
                    // The label box appears only when the ad provides a call-to-action text.
                    nativeAd.callToAction?.let {
                        // Clicks go to nativeAdView.performClick(); because the view is its own
                        // call-to-action view, the tap passes through the view the ad is bound to
                        // rather than being handled only in Compose.
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .clickable { nativeAdView.performClick() }
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = nativeAd.callToAction ?: "",
                                textAlign = TextAlign.Center,
                                style = AdButtonTextStyle
                            )
                        }
                    }
                }
            }

            // This badge is drawn whatever the ad contains; the first padding offsets it 8dp from
            // the top-left corner, background and border then frame it, and the last padding
            // insets the text 4dp inside that frame.
            Text(
                text = "Ad",
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp)
                    .background(Color.DarkGray, RectangleShape)
                    .align(Alignment.TopStart)
                    .border(1.dp, Color.LightGray, RoundedCornerShape(3.dp))
                    .padding(4.dp),
                textAlign = TextAlign.Start,
                style = AdTitleStyle
            )
        }
    }
}
