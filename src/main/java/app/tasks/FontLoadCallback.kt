package app.tasks

import android.graphics.Typeface
import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended font load with the typeface the resources deliver, or cancels it with the
 * failure's reason code.
 */
internal class FontLoadCallback(
    val continuation: CancellableContinuation<Typeface?>,
    private val font: ResourceFont,
) : ResourcesCompat.FontCallback() {

    override fun onFontRetrieved(typeface: Typeface) {
        continuation.resume(typeface)
    }

    override fun onFontRetrievalFailed(reason: Int) {
        continuation.cancel(IllegalStateException("Unable to load font $font (reason=$reason)"))
    }
}
