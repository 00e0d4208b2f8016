// Obfuscated names of Compose types that DispatchingHolder holds: the spring spec's per-dimension
// float spec, the draw context an inset/scale/translate transform works on, and a pointer event.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package T1

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.input.pointer.PointerInputEvent

typealias n_2 = VectorizedFloatAnimationSpec<AnimationVector>
typealias c_2 = DrawContext
typealias l_2 = PointerInputEvent
