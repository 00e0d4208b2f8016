/*
 * Lets one object play many callback, listener and animation-spec roles, chosen by which
 * constructor built it and what it stores in delegate. Each interface method casts delegate to the
 * single type that role needs, so a caller must invoke only the methods that match the delegate it
 * supplied, or the cast throws ClassCastException. The constructors pair an integer kind with a
 * delegate, and createDelegate builds default delegates for kinds given no delegate. The roles
 * include Play Services task listeners that resume a coroutine or count down a latch, spring
 * animation specs, Coil cache and target hooks, Facebook media view callbacks, ViewModel lookup,
 * DataStore state updates, canvas transforms and pointer-event snapshots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.core.shared

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.collection.LongSparseArray
import androidx.collection.internal.binarySearch
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.animation.platformFlingScrollFriction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PositionCalculator
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.Density
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelProviderImpl
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImagePainter.State.Loading
import coil.disk.DiskCache
import coil.disk.DiskLruCache
import coil.memory.MemoryCache
import coil.memory.WeakMemoryCache
import coil.target.Target
import coil.util.allocationByteCountCompat
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.Dk
import com.yandex.metrica.impl.ob.Ek
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kind is read back only by get(index); every other method picks its behavior by casting delegate
 * alone.
 */
class DispatchingHolder private constructor(
    @JvmField var kind: Int,
    @JvmField var delegate: Any?
) : OnCompleteListener<Any?>, OnSuccessListener<Any?>, OnFailureListener, MediaViewListener, Target, OnCanceledListener, AdViewParentApi,
    com.yandex.metrica.e, StrongMemoryCacheRole, Ek, Animations, VectorizedFiniteAnimationSpec<AnimationVector> {

    constructor(kind: Int, flag: Boolean) : this(kind, null)
    constructor(delegate: Any?, kind: Int) : this(kind, delegate)
    /**
     * The delegate comes from createDelegate, so kind 10 gets a fresh AtomicInteger(0), while a
     * kind with no entry, such as 3, gets a CountDownLatch(1).
     */
    constructor(kind: Int) : this(kind, createDelegate(kind))
    /**
     * Kind 25 holds a FlingCalculator built from the platform fling friction and the given
     * density.
     */
    constructor(source: Density) : this(25, FlingCalculator(platformFlingScrollFriction, source))
    /**
     * Kind 14 holds the ViewModelProviderImpl that createViewModel later queries.
     */
    constructor(store: ViewModelStore, factory: Factory, defaultCreationExtras: CreationExtras) : this(14, ViewModelProviderImpl(store, factory, defaultCreationExtras))
    constructor(host: Runnable) : this(5, CopyOnWriteArrayList<Any?>()) {
        HashMap<Any?, Any?>()
    }
    /**
     * Creation extras come from the owner only when it is a HasDefaultViewModelProviderFactory; otherwise the default CreationExtras.Companion.Empty is
     * used.
     */
    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(
        owner.viewModelStore,
        factory,
        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )
    constructor(context: Context, uri: Uri) : this(18, uri)
    /**
     * Kind 29 wraps the curve in a VectorizedFloatAnimationSpec, which getDurationNanos,
     * getValueFromNanos, getVelocityFromNanos, getEndVelocity and isInfinite cast back to.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?) : this(
        29,
        VectorizedFloatAnimationSpec<AnimationVector>(curveSource(dampingRatio, stiffness, visibilityThreshold))
    )
    /**
     * Kind 27 holds a single FloatSpringSpec with a fixed visibility threshold of 0.01f, which
     * get(index) returns for every index.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(27, FloatSpringSpec(dampingRatio, stiffness, 0.01f))

    companion object {
        // One spec per vector dimension when thresholds are given, otherwise a single shared spec
        private fun curveSource(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?): Animations {
            // Without a threshold vector, a kind-27 holder is the source, so every dimension
            // shares one spring.
            if (visibilityThreshold == null) return DispatchingHolder(dampingRatio, stiffness)
            // A three-dimension threshold vector gives three specs, with dimension i using
            // threshold[i].
            val entries = (0 until visibilityThreshold.size).map { FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold[it]) }
            return PerDimensionSpecs().apply { this.specs = entries }
        }

        // A kind with no entry falls to CountDownLatch(1), so a single countDown from onSuccess,
        // onFailure or onCanceled releases threads waiting on it.
        private fun createDelegate(kind: Int): Any? = when (kind) {
            1 -> Task<Any?>(null, null)
            7 -> AndroidCanvas()
            10 -> AtomicInteger(0)
            // Starting at UnInitialized means the first setState call adopts whatever state it is
            // given.
            11 -> MutableStateFlow<Any?>(UnInitialized)
            21 -> LongSparseArray<Any?>(10)
            // neverEqualPolicy makes every write count as a change, even when the same value is
            // written again.
            23 -> mutableStateOf<Any?>(null, neverEqualPolicy())
            else -> CountDownLatch(1)
        }
    }

    /**
     * Resumes the CancellableContinuation held in delegate. The exception is checked first, so a
     * task that carries an exception resumes with a failure before isCanceled is looked at.
     */
    override fun onComplete(task: Task<Any?>) {
        val ex = task.exception
        when {
            ex == null -> {
                // A task with its isCanceled flag set resumes through cancel(null) instead of delivering a
                // result.
                if (task.isCanceled) {
                    (delegate as CancellableContinuation<Any?>).cancel(null)
                } else {
                    (delegate as CancellableContinuation<Any?>).resume(task.result)
                }
            }
            else -> {
                (delegate as CancellableContinuation<Any?>).resumeWith(Result.failure(ex))
            }
        }
    }

    override val isInfinite: Boolean get() {
        // The cast only checks that this is the core.VectorizedFloatAnimationSpec role; the answer is always false.
        delegate as VectorizedFloatAnimationSpec<AnimationVector>
        return false
    }

    /**
     * Joins the non-empty values into a key=value string and stores it on the CellularNetworkInfo
     * delegate; when dk.b() yields null, the method returns without writing anything.
     */
    override fun a(dk: Dk) {
        val cell = dk.b() ?: return
        val networkType = cell.m()
        val operatorName = cell.n()
        val operatorId = cell.l()
        val countryCode = cell.k()
        val cellId = cell.b()
        val lac = cell.e()
        val signalStrength = cell.p()
        // HashMap has no fixed iteration order, so the order of the pairs in the result string is
        // not defined.
        val params = HashMap<String, String?>()
        params["network_type"] = networkType
        params["operator_name"] = operatorName
        params["country_code"] = countryCode?.toString()
        params["operator_id"] = operatorId?.toString()
        params["cell_id"] = cellId?.toString()
        params["lac"] = lac?.toString()
        params["signal_strength"] = signalStrength?.toString()
        val sb = StringBuilder()
        // The separator is empty until after the first appended pair, so the result never starts
        // with &; with only lac 12 and cell_id 5 present, it is lac=12&cell_id=5 or
        // cell_id=5&lac=12.
        var separator = ""
        for ((key, value) in params) {
            // TextUtils.isEmpty is true for both null and the empty string, so missing values
            // leave no key behind.
            if (!TextUtils.isEmpty(value)) {
                sb.append(separator)
                sb.append(key)
                sb.append("=")
                sb.append(value)
                separator = "&"
            }
        }
        (delegate as CellularNetworkInfo).a = sb.toString()
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null

    override fun onComplete(mediaView: MediaView?) {
        // Passes video completion on to the mediation callback and does nothing when the callback
        // is null.
        val callback: MediationNativeAdCallback? = (delegate as FacebookMediatedNativeAd).callback
        callback?.onVideoComplete()
    }

    override fun onExitFullscreen(mediaView: MediaView?) {}

    /**
     * On load start, moves the painter into Loading, wrapping a non-null placeholder drawable in a
     * painter and passing no painter otherwise.
     */
    override fun onStart(drawable: Drawable?) {
        (delegate as AsyncImagePainter).setPainterState(Loading(if (drawable != null) (delegate as AsyncImagePainter).drawablePainter(drawable) else null))
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(delegate as AdView, configuration)
    }

    override fun trimMemory(level: Int) {}

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getDurationNanos(initialValue, targetValue, initialVelocity)

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getEndVelocity(initialValue, targetValue, initialVelocity)

    /**
     * Stores the entry in the WeakMemoryCache delegate with the bitmap's allocation byte count as
     * its size; bitmap must be non-null.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap?, metadata: Map<*, *>?) {
        val size = bitmap!!.allocationByteCountCompat
        (delegate as WeakMemoryCache).set(key, bitmap, metadata as Map<String, Any>, size)
    }

    /**
     * onSuccess, onFailure and onCanceled each count down the same latch, so a waiter is released
     * however the task ends.
     */
    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {}

    /**
     * The key joins a fixed prefix with the qualified name, so com.x.Foo maps to
     * androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.Foo. Local and anonymous classes have
     * no qualified name and are rejected.
     */
    fun createViewModel(modelClass: KClass<*>): ViewModel {
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        return (delegate as ViewModelProviderImpl).getViewModel(modelClass as KClass<ViewModel>, key)
    }

    /**
     * Converts a Java class to a KClass and reuses the same key scheme.
     */
    fun obtainViewModel(modelClass: Class<*>): ViewModel = createViewModel(modelClass.kotlin)

    /**
     * Commits the pending edit, then looks up the same key, returning null if nothing is found and
     * otherwise wrapping the result as a DiskCache.Snapshot.
     */
    fun loadCachedSnapshot(): DiskCache.Snapshot? {
        val editor = delegate as DiskLruCache.Editor
        var snapshot: DiskLruCache.Snapshot? = null
        val cache = editor.cache
        // The completeEdit(true) call and the lookup share one lock on cache, so they happen together with
        // respect to other users of that lock.
        synchronized(cache) {
            editor.completeEdit(true)
            snapshot = cache.get(editor.lruEntry.key)
        }
        return snapshot?.let { DiskCacheSnapshot(it) }
    }

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {}

    override fun onFullscreenBackground(mediaView: MediaView?) {}

    override fun onFullscreenForeground(mediaView: MediaView?) {}

    override fun onPause(mediaView: MediaView?) {}

    override fun onPlay(mediaView: MediaView?) {}

    /**
     * Valid only for kind 7, whose delegate createDelegate builds as an AndroidCanvas.
     */
    fun getBuffer(): AndroidCanvas = delegate as AndroidCanvas

    /**
     * Reads the kind-11 state flow, which starts at UnInitialized.
     */
    fun getStateValue(): androidx.datastore.core.State<*> =
        (delegate as MutableStateFlow<*>).value as androidx.datastore.core.State<*>

    /**
     * Runs a compare-and-set loop: if another writer changes the flow between the read and
     * compareAndSet, the attempt fails and the next state is worked out again from the fresh
     * value.
     */
    fun setState(newState: androidx.datastore.core.State<*>) {
        val flow = delegate as MutableStateFlow<Any?>
        while (true) {
            val currentValue = flow.value
            val current = currentValue as androidx.datastore.core.State<*>
            // ReadException and UnInitialized.INSTANCE are replaced by any new state. A Data moves only to a higher version: from version
            // = 3, a new version of 2 or 3 keeps 3. Any state that is not ReadException, UnInitialized.INSTANCE, Data or Final
            // throws.
            val shouldEqualNew = current is ReadException<*> ||
                current == UnInitialized
            // A progress state only moves forward; other states stay as they are
            val nextValue = if (shouldEqualNew) {
                newState
            } else {
                if (current !is Data<*>) {
                    if (current !is Final<*>) throw kotlin.NoWhenBranchMatchedException()
                    current
                } else if (newState.version <= current.version) {
                    current
                } else {
                    newState
                }
            }
            if (flow.compareAndSet(currentValue, nextValue)) return
        }
    }

    /**
     * Insets the drawing area, shrinking the size by left+right and top+bottom and moving the
     * origin to (left, top). For example, 100x50 with insets 10, 5, 20, 5 becomes 70x40 with the
     * canvas moved by (10, 5). A negative result throws before either the size or the canvas
     * changes.
     */
    fun adjustSize(left: Float, top: Float, right: Float, bottom: Float) {
        val target = delegate as DrawContext
        val canvas = target.canvas
        val newSize = Size(target.size.width - (right + left), target.size.height - (bottom + top))
        if (newSize.width >= 0.0f && newSize.height >= 0.0f) {
            target.size = newSize
            canvas.translate(left, top)
            return
        }
        throw IllegalArgumentException("Width and height must be greater than or equal to zero".toString())
    }

    /**
     * The index is ignored, so every dimension gets the same spec; kind 27 is cast to
     * FloatSpringSpec and every other kind to FloatAnimationSpec.
     */
    override fun get(index: Int): FloatAnimationSpec = when (kind) {
        27 -> delegate as FloatSpringSpec
        else -> delegate as FloatAnimationSpec
    }

    /**
     * Scales about center instead of the origin. With center (50, 50) and factor 2, that point
     * stays put, while (60, 50) maps to 50 + 2 × 10 = 70, giving (70, 50).
     */
    fun rotateAround(amountX: Float, amountY: Float, center: Long) {
        val canvas = (delegate as DrawContext).canvas
        // scale runs between a shift by center and the matching shift back; the three steps must stay
        // in this order.
        canvas.translate(Offset(center).x, Offset(center).y)
        canvas.scale(amountX, amountY)
        canvas.translate(-Offset(center).x, -Offset(center).y)
    }

    /**
     * Turns a raw pointer event into one change per pointer. Each change pairs the pointer's
     * current data with the data the delegate LongSparseArray saved for its id on an earlier call,
     * and the saved data is then updated for the next call.
     */
    fun buildSnapshot(pointerEvent: PointerInputEvent, positionCalculator: PositionCalculator): InternalPointerEvent {
        val pointerList = pointerEvent.pointers as List<*>
        val size = pointerList.size
        // Presized to the number of pointers in the event.
        val newItems = LongSparseArray<Any?>(size)
        for (i in 0 until size) {
            val event = pointerList.get(i) as PointerInputEventData
            val key = event.id.value
            val pointers = delegate as LongSparseArray<Any?>
            // binarySearch over the sorted keys returns a negative index when the id has no slot.
            val index = binarySearch(pointers.keys, pointers.size, key)
            val obj = if (index < 0) null else pointers.values[index]
            // A slot holding androidx.collection.DELETED is a deleted entry and counts as absent.
            val nextValue = if (obj === DELETED) null else obj
            val previous = nextValue as PointerInputData?
            val positions = if (previous == null) {
                Pair(event.uptime, event.position)
            } else {
                Pair(
                    previous.uptime,
                    (positionCalculator as AndroidComposeView).screenToLocal(previous.positionOnScreen)
                )
            }
            // previousPressed comes from the saved entry and is false for a pointer seen for the
            // first time; the change starts out unconsumed.
            val change = PointerInputChange(
                event.id,
                event.uptime,
                event.position,
                event.down,
                event.pressure,
                positions.first,
                positions.second,
                previous?.down ?: false,
                false,
                event.type,
                event.historical,
                event.scrollDelta,
                event.originalEventPosition
            )
            newItems.put(event.id.value, change)
            val down = event.down
            // While event.down holds, the entry is stored for the next call; otherwise it is removed.
            if (down) {
                // Saves the pressed pointer's uptime, screen position and pressed state for the
                // next event with the same id.
                pointers.put(event.id.value, PointerInputData(event.uptime, event.positionOnScreen, down))
            } else {
                // Drop the stored entry by marking its slot as deleted
                val removeIndex = binarySearch(pointers.keys, pointers.size, event.id.value)
                // Only a live slot is marked, so pointers.garbage is set only when an entry actually
                // goes.
                if (removeIndex >= 0) {
                    val values = pointers.values
                    if (values[removeIndex] !== DELETED) {
                        values[removeIndex] = DELETED
                        pointers.garbage = true
                    }
                }
            }
        }
        // The result holds only the pointers present in this event, keyed by their ids.
        return InternalPointerEvent(newItems as LongSparseArray<PointerInputChange>, pointerEvent)
    }

    /**
     * Moves the canvas origin of the DrawContext delegate by (x, y) and, unlike adjustSize, leaves
     * its size unchanged.
     */
    fun translate(x: Float, y: Float) {
        (delegate as DrawContext).canvas.translate(x, y)
    }
}
