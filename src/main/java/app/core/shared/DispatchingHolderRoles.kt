// The members DispatchingHolder calls under obfuscated names, each the real library member of its
// role's type (Tasks, coroutines, Compose animation/graphics/pointer input, Coil, DataStore,
// lifecycle, androidx.collection). Private library members are reached through reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.core.shared

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.collection.LongSparseArray
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.AndroidComposeView
import androidx.datastore.core.UnInitialized
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.ViewModelProviderImpl
import coil.compose.AsyncImagePainter
import coil.disk.DiskLruCache
import coil.memory.MemoryCache
import coil.memory.WeakMemoryCache
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

// Tasks: f = getException, g = getResult, d = isCanceled (the task implementation's flag).
internal fun Task<*>.f(): Exception? = exception
internal fun <T> Task<T>.g(): T = result
internal val Task<*>.d: Boolean get() = isCanceled

// Coroutines: i = cancel; resumeWith(value) resumes with a plain value.
internal fun CancellableContinuation<*>.i(cause: Throwable?) {
    cancel(cause)
}
internal fun CancellableContinuation<Any?>.resumeWith(value: Any?) = resume(value)

// Animation vectors: b = size, a = the value of one dimension.
internal fun AnimationVector.b(): Int = size
internal fun AnimationVector.a(index: Int): Float = get(index)

// The spring's vectorized float spec: d = getDurationNanos, i = getValueFromNanos,
// j = getVelocityFromNanos, l = getEndVelocity.
internal fun VectorizedFloatAnimationSpec<AnimationVector>.d(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
    getDurationNanos(initialValue, targetValue, initialVelocity)
internal fun VectorizedFloatAnimationSpec<AnimationVector>.i(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
    getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
internal fun VectorizedFloatAnimationSpec<AnimationVector>.j(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
    getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
internal fun VectorizedFloatAnimationSpec<AnimationVector>.l(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
    getEndVelocity(initialValue, targetValue, initialVelocity)

// Coil's weak memory cache: a = set(key, bitmap, extras, size).
internal fun WeakMemoryCache.a(key: MemoryCache.Key, bitmap: Bitmap?, extras: Map<*, *>?, size: Int) =
    set(key, bitmap!!, extras as Map<String, Any>, size)

// Coil's painter: j = updateState, i = Drawable.toPainter (both private to the painter).
internal fun AsyncImagePainter.j(state: AsyncImagePainter.State) {
    AsyncImagePainter::class.java.getDeclaredMethod("updateState", AsyncImagePainter.State::class.java)
        .apply { isAccessible = true }.invoke(this, state)
}
internal fun AsyncImagePainter.i(drawable: Drawable): Painter =
    AsyncImagePainter::class.java.getDeclaredMethod("toPainter", Drawable::class.java)
        .apply { isAccessible = true }.invoke(this, drawable) as Painter

// Lifecycle: f = viewModelStore; the provider's f = getViewModel(class, key).
internal fun ViewModelStoreOwner.f(): ViewModelStore = viewModelStore
internal fun ViewModelProviderImpl.f(modelClass: KClass<*>, key: String): ViewModel =
    getViewModel(modelClass as KClass<ViewModel>, key)

// Coil's disk LRU cache: the editor's d = its cache, b = its entry (private to Coil: its key is
// read), b(success) = complete; the cache's j = get.
internal val DiskLruCache.Editor.d: DiskLruCache
    get() = DiskLruCache.Editor::class.java.getDeclaredField("this\$0").apply { isAccessible = true }.get(this) as DiskLruCache
internal val DiskLruCache.Editor.b: a2.b_2
    get() {
        val entry = DiskLruCache.Editor::class.java.getMethod("getEntry").invoke(this)!!
        return a2.b_2(entry.javaClass.getMethod("getKey").invoke(entry) as String)
    }
internal fun DiskLruCache.Editor.b(success: Boolean) {
    DiskLruCache.Editor::class.java.getDeclaredMethod("complete", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, success)
}
internal fun DiskLruCache.j(key: String): DiskLruCache.Snapshot? = get(key)

// DataStore's cache states: a = version; b0_2.b = the UnInitialized instance.
internal val androidx.datastore.core.State<*>.a: Int get() = version
internal val UnInitialized.b: UnInitialized get() = this

// i = compareAndSet.
internal fun MutableStateFlow<*>.i(expect: Any?, update: Any?): Boolean =
    (this as MutableStateFlow<Any?>).compareAndSet(expect, update)

// Draw context: l = canvas, o = size, t = set size; canvas: i = translate, d = scale.
internal fun DrawContext.l(): Canvas = canvas
internal fun DrawContext.o(): Size = size
internal fun DrawContext.t(newSize: Size) {
    size = newSize
}
internal fun Canvas.i(dx: Float, dy: Float) = translate(dx, dy)
internal fun Canvas.d(sx: Float, sy: Float) = scale(sx, sy)

// Pointer input: the event's b = pointers; the data's fields in declaration order; the compose
// view's B = screenToLocal.
internal val PointerInputEvent.b: List<PointerInputEventData> get() = pointers
internal val PointerInputEventData.a_5: Long get() = id.value
internal val PointerInputEventData.b: Long get() = uptime
internal val PointerInputEventData.c: Offset get() = positionOnScreen
internal val PointerInputEventData.d: Offset get() = position
internal val PointerInputEventData.e: Boolean get() = down
internal val PointerInputEventData.f: Float get() = pressure
internal val PointerInputEventData.g: PointerType get() = type
internal val PointerInputEventData.i: List<HistoricalChange> get() = historical
internal val PointerInputEventData.j: Offset get() = scrollDelta
internal val PointerInputEventData.k: Offset get() = originalEventPosition
internal fun AndroidComposeView.B(positionOnScreen: Offset): Offset = screenToLocal(positionOnScreen)

// LongSparseArray: a = garbage, b = keys, c = values, d = size, c(key, value) = put.
internal var LongSparseArray<*>.a: Boolean
    get() = garbage
    set(value) {
        garbage = value
    }
internal val LongSparseArray<*>.b: LongArray get() = keys
internal val LongSparseArray<*>.c: Array<Any?> get() = this.values
internal val LongSparseArray<*>.d: Int get() = size
internal fun LongSparseArray<*>.c(key: Long, value: Any?) = (this as LongSparseArray<Any?>).put(key, value)
