/*
 * Adapts a call to JunkComposables.TintedIcon into a Function2 of Composer and Int, so it can be
 * passed wherever such a composable lambda is expected; the file-level suppressions let it call
 * the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.util.JunkComposables
import kotlin.jvm.functions.Function2

class ModifierLambda(
    private val modifier: Modifier,
    private val color: Color,
    private val flags: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 1 is set in the stored changed value before it is normalised, and the int given to
        // invoke is ignored.
        val i = updateChangedFlags(changed or 1)
        (@Composable { JunkComposables.TintedIcon(modifier, color, flags) } as Function2<Composer, Int, Unit>).invoke(composer, i)
    }
}
