/*
 * Wraps one of three composable calls as a Function2<Composer, Int, Unit> that stores the call's
 * arguments in fields and replays them, with the given composer, when invoked. The tag chosen at
 * construction picks the call: 0 runs FileCell, 1 runs VideoCell, and any other value runs
 * BatteryBody. The first constructor fixes tag 2 for BatteryBody; the second takes the tag from
 * the caller for the two cell variants. Each field is cast back to the argument type its call
 * expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import android.content.Context
import app.battery.BatteryAdAction
import app.model.ImageInfo
import app.ui.main.ButtonHandler
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import app.battery.BatteryBody
import app.ui.list.FileCell
import app.ui.list.VideoCell

class BatteryScreenLambda : Function2<Composer, Int, Unit> {
    @JvmField val tag: Int
    /**
     * Holds batteryInfo in the BatteryBody form and isChooseMode in the cell form, and is passed
     * on without a cast.
     */
    @JvmField val chooseMode: AnyMutableState
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val onPrimaryAction: () -> Unit
    @JvmField val onSecondaryAction: () -> Unit
    /**
     * Holds a (Boolean) -> Unit for the cells and a state holder for BatteryBody; if it does not
     * match the tag, invoke throws ClassCastException.
     */
    @JvmField val callback: Any?
    @JvmField val flags: Int

    constructor(
        batteryInfo: AnyMutableState,
        colorList: AnyMutableState,
        viewModel: BatteryViewModel,
        onNext: ButtonHandler,
        onBack: BatteryAdAction,
        nativeAd: AnyMutableState,
        flags: Int
    ) {
        tag = 2
        chooseMode = batteryInfo
        first = colorList
        second = viewModel
        // onNext and onBack are stored as plain () -> Unit fields and cast back to ButtonHandler
        // and BatteryAdAction in invoke.
        onPrimaryAction = onNext
        onSecondaryAction = onBack
        callback = nativeAd
        this.flags = flags
    }

    constructor(
        info: ImageInfo,
        context: Context,
        isChooseMode: AnyMutableState,
        onLongPress: () -> Unit,
        onFullScreenOpen: () -> Unit,
        onCheckedChange: (Boolean) -> Unit,
        flags: Int,
        tag: Int
    ) {
        // This form expects tag 0 or 1; any other tag sends these fields into BatteryBody's casts.
        this.tag = tag
        first = info
        second = context
        chooseMode = isChooseMode
        onPrimaryAction = onLongPress
        onSecondaryAction = onFullScreenOpen
        callback = onCheckedChange
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch ORs 1 into the saved flags before passing them through updateChangedFlags,
        // so all three calls get the same adjusted flags.
        when (tag) {
            0 -> FileCell(
                first as ImageInfo,
                second as Context,
                chooseMode,
                onPrimaryAction,
                onSecondaryAction,
                callback as (Boolean) -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )
            1 -> VideoCell(
                first as ImageInfo,
                second as Context,
                chooseMode,
                onPrimaryAction,
                onSecondaryAction,
                callback as (Boolean) -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> BatteryBody(
                chooseMode,
                first as AnyMutableState,
                second as BatteryViewModel,
                onPrimaryAction as ButtonHandler,
                onSecondaryAction as BatteryAdAction,
                callback as AnyMutableState,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
