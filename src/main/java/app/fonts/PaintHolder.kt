package app.fonts

import android.graphics.Paint

/** The per-thread Paint used to apply font variation settings (compose-ui-text's TypefaceCompatApi26). */
object PaintHolder {
    @JvmField
    val paint = ThreadLocal<Paint>()
}
