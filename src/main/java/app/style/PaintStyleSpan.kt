package app.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.compose.layout.StrokeValues
import app.text.FillStyle
import app.text.StrokeStyle
import app.text.PaintStyle

/**
 * Applies a fill or stroke to text drawing; UpdateAppearance marks it as changing only how glyphs
 * look, not their size.
 */
class PaintStyleSpan(val style: PaintStyle): CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to update.
        if (paint != null) {
            when (style){
                FillStyle ->{
                    paint.style = Paint.Style.FILL
                }

                is StrokeStyle ->{
                    paint.style=Paint.Style.STROKE
                    paint.strokeWidth = style.width //宽度
                    paint.strokeMiter = style.miter //出现折角的宽度，
                    // Join codes 0, 1 and 2 map to miter, round and bevel; any other value falls
                    // back to miter.
                    paint.strokeJoin = when {
                        StrokeValues.sameJoin(style.join, 0) -> Paint.Join.MITER //有角
                        StrokeValues.sameJoin(style.join, 1) -> Paint.Join.ROUND //圆角
                        StrokeValues.sameJoin(style.join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes 0, 1 and 2 map to butt, round and square; any other value falls
                    // back to butt.
                    paint.strokeCap = when {
                        StrokeValues.sameCap(style.cap, 0) -> Paint.Cap.BUTT //有角
                        StrokeValues.sameCap(style.cap, 1) -> Paint.Cap.ROUND //圆角
                        StrokeValues.sameCap(style.cap, 2) -> Paint.Cap.SQUARE //带一个宽度带一个高度的矩形
                        else-> Paint.Cap.BUTT
                    }
                    // Clears any path effect already on the paint so the outline is drawn solid.
                    paint.pathEffect=null
                }
            }
        }

    }
}
