package app.elvifen

import androidx.activity.result.ActivityResultLauncher

/**
 * The click of ScaffoldContentLambda's button: runs [handler]. Both modes do the same; [launcher]
 * is the screen's result launcher, held with the click, which the click itself does not use.
 */
class ActionLambda(
    @JvmField val handler: ClickHandler,
    @JvmField val launcher: ActivityResultLauncher<*>,
    @JvmField val mode: Int
) : () -> Unit {
    override fun invoke() {
        handler()
    }
}
