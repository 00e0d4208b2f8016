package com.tordato.expressclean

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Reads and drives what an activity's Compose content shows, through the semantics tree. */
class ScreenDriver(private val activity: Activity) {

    /** Lets the main looper run for [millis] of emulated time, in small steps. */
    fun settle(millis: Long = 200) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            left -= 50
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The Compose content on top: a showing dialog's, else the activity's. */
    private fun root(): ViewRootForTest =
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { composeRoot(it) }
            ?: composeRoot(activity.window.decorView) ?: error("no Compose content shown")).also { layOut(it) }

    /**
     * Runs a measure and layout the content still waits for, as a device's next frame would (new
     * items of a lazy list or grid are only composed then).
     */
    private fun layOut(root: ViewRootForTest) {
        val view = root.view
        view.forceLayout()
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        (if (SemanticsProperties.Text in config) config[SemanticsProperties.Text].map { it.text } else emptyList()) +
            (if (SemanticsProperties.EditableText in config) listOf(config[SemanticsProperties.EditableText].text) else emptyList())

    /** Every text on screen, in drawing order. */
    fun texts(): List<String> = root().semanticsOwner.unmergedRootSemanticsNode.all().flatMap { it.texts() }

    /** A control a finger can tap: clickable and not disabled. */
    private fun SemanticsNode.enabledClickable() = SemanticsActions.OnClick in config && SemanticsProperties.Disabled !in config

    /**
     * Taps the enabled clickable element whose merged texts contain [text], else the one an image
     * of that description shows (a picture without a caption; on its check box where it has one),
     * else the switch (or the control) on the row of a text that is not clickable itself; false
     * when there is none.
     */
    fun tap(text: String): Boolean {
        val nodes = root().semanticsOwner.rootSemanticsNode.all()
        val node = nodes.filter { it.enabledClickable() && it.texts().any { t -> t.contains(text) } }.minByOrNull { it.texts().size }
            ?: nodes.firstOrNull { it.enabledClickable() && it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { d -> d.contains(text) } }
                ?.let { picture -> picture.children.firstOrNull { SemanticsProperties.ToggleableState in it.config && it.enabledClickable() } ?: picture }
            ?: nodes.firstOrNull { SemanticsActions.OnClick !in it.config && it.texts().any { t -> t.contains(text) } }?.rowSwitch()
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        settle()
        return true
    }

    /**
     * The enabled switch beside this text, else the control beside it (a choice's dot): in its
     * nearest enclosing node that has one level with the text.
     */
    private fun SemanticsNode.rowSwitch(): SemanticsNode? {
        val middle = boundsInRoot.center.y
        fun SemanticsNode.level() = middle in boundsInRoot.top..boundsInRoot.bottom
        return generateSequence(parent) { it.parent }.firstNotNullOfOrNull { enclosing ->
            enclosing.all().let { row -> row.firstOrNull { SemanticsProperties.ToggleableState in it.config && it.level() } ?: row.firstOrNull { SemanticsActions.OnClick in it.config && it.level() } }
        }?.takeIf { it.enabledClickable() }
    }

    /** Taps the [index]th switch (a clickable element with a toggle state) on screen; false when there is none or it is disabled. */
    fun tapSwitch(index: Int = 0): Boolean {
        val node = root().semanticsOwner.rootSemanticsNode.all()
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.ToggleableState in it.config }
            .getOrNull(index)?.takeIf { it.enabledClickable() } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        settle()
        return true
    }

    /** Draws the activity's window into a PNG file. */
    fun savePng(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
