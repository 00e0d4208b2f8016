/*
 * Applies a Compose DrawStyle to the TextPaint of a text span, so the text is drawn filled or
 * outlined. As a CharacterStyle with UpdateAppearance, it changes only how glyphs are painted, not
 * how text is measured. Fill only sets the fill style. A Stroke also copies its width, miter,
 * join, cap and path effect, mapping each Compose value to its android.graphics match.
 */
package app.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class PaintStyleSpan(val style: DrawStyle): CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            // A DrawStyle that is neither Fill nor a Stroke leaves the paint as it was.
            when (style){
                Fill ->{
                    paint.style = Paint.Style.FILL
                }

                is Stroke ->{
                    paint.style=Paint.Style.STROKE
                    paint.strokeWidth = style.width //宽度
                    paint.strokeMiter = style.miter //出现折角的宽度，
                    // A join value outside the three listed falls back to MITER, just as an
                    // unlisted cap falls back to BUTT below.
                    paint.strokeJoin = when {
                        style.join == StrokeJoin.Miter -> Paint.Join.MITER //有角
                        style.join == StrokeJoin.Round -> Paint.Join.ROUND //圆角
                        style.join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    paint.strokeCap = when {
                        style.cap == StrokeCap.Butt -> Paint.Cap.BUTT //有角
                        style.cap == StrokeCap.Round -> Paint.Cap.ROUND //圆角
                        style.cap == StrokeCap.Square -> Paint.Cap.SQUARE //带一个宽度带一个高度的矩形
                        else-> Paint.Cap.BUTT
                    }
                    // The stroke's path effect (e.g. dashes) replaces any on the paint; none draws the outline solid.
                    paint.pathEffect=style.pathEffect?.asAndroidPathEffect()
                }
            }
        }

    }
}
