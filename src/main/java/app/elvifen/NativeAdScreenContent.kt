/*
 * When invoked with a Composer, this composable lambda object renders one of two routes, chosen by
 * the constructor that built it. The ButtonHandler overload sets kind 0 and leads to
 * BigFilesRoute; the NotificationCleanerCallback overload sets kind 1 and leads to
 * NotificationCleanerRoute. Fields are stored under untyped declarations and cast back in invoke,
 * so each kind relies on its constructor having stored the matching types. The file-level
 * suppression lets it use runtime members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elvifen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.ui.main.ButtonHandler
import app.inject.NavigateAction
import app.inject.MainActivityCallback
import app.inject.SplashNavigation
import notifications.NotificationCleanerCallback
import actions.ActionHelper.BigFilesRoute
import notifications.NotificationCleanerRoute

class NativeAdScreenContent : Function2<Composer, Int, Unit> {
    val kind: Int
    val transfer: Any
    val onNext: Function0<*>
    val onBack: Function0<*>
    val nativeAd: MutableState<Any?>
    /**
     * Changed flags captured at construction. invoke ignores its own changed argument and passes
     * these through updateChangedFlags with the lowest bit set.
     */
    val changed: Int

    constructor(
        transfer: NotificationCleanerCallback,
        onNext: SplashNavigation,
        onBack: NavigateAction,
        nativeAd: MutableState<Any?>,
        changed: Int,
    ) {
        this.kind = 1
        this.transfer = transfer
        this.onNext = onNext
        this.onBack = onBack
        this.nativeAd = nativeAd
        this.changed = changed
    }

    constructor(
        onNext: ButtonHandler,
        onBack: SplashNavigation,
        transfer: MainActivityCallback,
        nativeAd: MutableState<Any?>,
        changed: Int,
    ) {
        this.kind = 0
        this.onNext = onNext
        this.onBack = onBack
        this.transfer = transfer
        this.nativeAd = nativeAd
        this.changed = changed
    }

    override operator fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // Argument order differs between the two routes: here it is onNext, onBack,
                // transfer, while NotificationCleanerRoute takes transfer first.
                BigFilesRoute(
                    this.onNext as ButtonHandler,
                    this.onBack as SplashNavigation,
                    this.transfer as MainActivityCallback,
                    this.nativeAd,
                    composer,
                    updateChangedFlags(this.changed or 1),
                )
            }
            else -> {
                NotificationCleanerRoute(
                    this.transfer as NotificationCleanerCallback,
                    this.onNext as SplashNavigation,
                    this.onBack as NavigateAction,
                    this.nativeAd,
                    composer,
                    updateChangedFlags(this.changed or 1),
                )
            }
        }
    }
}
