package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** [value] dp of an 800 dp tall design, scaled to this screen's height. */
@Composable
fun scaledDp(value: Int): Dp = (value * LocalConfiguration.current.screenHeightDp / 800f).dp
