package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.util.MiscUtils
import app.ui.theme.ColorTokens
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import dimens.scaledDp

/** The full-width, rounded primary button of a screen's bottom. */
fun primaryButtonModifier(): Modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(56.dp)
    .background(Color(ColorTokens.primaryLightTint.toULong()), RoundedCornerShape(16.dp))

/** The full-width bottom button of the duplicates pages and a feature's start page. */
fun bottomButtonModifier(): Modifier = Modifier.fillMaxWidth().height(52.dp).clip(RoundedCornerShape(12.dp))
    .background(Color(ColorTokens.primaryContainerTint.toULong()))

/** The dialog's first (cancel) button. */
fun dialogModifier(): Modifier = alertFirstButtonModifier()

/** The delete dialog's second (confirm) button. */
fun deleteDialogModifier(): Modifier = alertSecondButtonModifier()

/** The image options dialog's second (compress) button. */
fun imageOptionsModifier(): Modifier = alertSecondButtonModifier()

/** A click without the ripple: MiscUtils.noRippleClickable. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = with(MiscUtils) { this@noRippleClickable.noRippleClickable(onClick) }

/** [value] dp scaled to the screen's height (800 dp design height). */
@Composable
fun scaledSize(value: Int): Dp = scaledDp(value)

/** Foundation's vertical scroll with the arguments in this order. */
fun Modifier.scrollModifier(reverseScrolling: Boolean, state: ScrollState, isScrollable: Boolean, flingBehavior: FlingBehavior?): Modifier =
    verticalScroll(state, isScrollable, flingBehavior, reverseScrolling)
