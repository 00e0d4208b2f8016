/*
 * One Function2 class stands in for two different composable lambdas, and which one it is depends
 * on the constructor used. kind 0 draws a native ad slot through AdUiHelper.nativeAdSlot, and kind
 * 1 draws an app toggle row through LayoutUtils.appToggleItem. Both share four untyped fields, and
 * invoke casts them back according to kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ads.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ads.AdUiHelper
import app.ads.nativeAdSlot
import app.model.AppInfo
import app.ui.callbacks.NoOpResultLambda
import app.ui.util.LayoutUtils
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import kotlin.jvm.functions.Function2

class SwitchableComposable : Function2<Any?, Any?, Any?> {
    /**
     * Only the constructors set kind, to 0 for the ad slot and 1 for the toggle row. invoke sends
     * every value other than 1 to the ad branch.
     */
    private val kind: Int
    private val flags: Int
    private val index: Int

    /**
     * The roles of these slots depend on kind. For kind 0 they hold the Modifier, the ad state,
     * the type key and the spacer lambda; for kind 1 they hold the AppInfo, the view model, the
     * Context and a NoOpResultLambda instance.
     */
    private val subject: Any?
    private val target: Any?
    private val key: Any?
    private val content: Any?

    constructor(
        modifier: Modifier,
        ad: MutableState<*>,
        typeKey: String,
        spacerContent: Function2<Composer, Int, Unit>,
        flags: Int,
        index: Int,
    ) {
        this.kind = 0
        this.subject = modifier
        this.target = ad
        this.key = typeKey
        this.content = spacerContent
        this.flags = flags
        this.index = index
    }

    constructor(
        app: AppInfo,
        flags: Int,
        viewModel: NotificationCleanerViewModel,
        context: Context,
        index: Int,
    ) {
        this.kind = 1
        val onClick = NoOpResultLambda.instance
        this.subject = app
        this.flags = flags
        this.target = viewModel
        this.key = context
        this.content = onClick
        this.index = index
    }

    /**
     * The first argument must be a Composer or the cast throws. changedArg is ignored, and both
     * branches return Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            1 -> {
                val composer = composerArg as Composer
                val app = subject as AppInfo
                val viewModel = target as NotificationCleanerViewModel
                val context = key as Context
                // In this branch index, not flags, carries the changed bits: bit 1 is set on it,
                // while flags is passed on as the row's own argument.
                val i = updateChangedFlags(index or 1)
                LayoutUtils.appToggleItem(app, flags, viewModel, context, composer, i)
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val ad = target as MutableState<*>
                val typeKey = key as String
                val spacerContent = content as Function2<Composer, Int, Unit>
                // Here the roles are reversed: flags with bit 1 set becomes changed, and index is
                // passed unchanged as changed1.
                val i = updateChangedFlags(flags or 1)
                AdUiHelper.nativeAdSlot(modifier = subject as Modifier, ad = ad, typeKey = typeKey, spacerContent = spacerContent, composer = composer, changed = i, changed1 = index)
                return Unit
            }
        }
    }
}
