@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.core.shared

import O3.d_2
import O3.e_2
import O3.f_2
import O3.g_2
import O3.j_2
import O3.t_2
import V4.d0_2
import Z0.P_2
import Z0.S_2
import Z0.b0_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.U_2
import androidx.lifecycle.W_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.a0_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import coil.disk.DiskLruCache
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.Dk
import com.yandex.metrica.impl.ob.Ek
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import n.I_2
import n.M_2
import o.C_2
import o.m0_2

/**
 * One object serving many listener and callback roles. Kind says which role applies and what type
 * delegate holds; each method casts delegate to the type its role expects and fails on any other
 * kind.
 */
class DispatchingHolder private constructor(
    @JvmField var kind: Int,
    @JvmField var delegate: Any?
) : g_2, f_2, d_2, MediaViewListener, j2.a_2, e_2, AdViewParentApi,
    com.yandex.metrica.e, f2.g_2, Ek, o.r, m0_2 {

    /**
     * The flag is ignored and delegate stays null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    constructor(delegate: Any?, kind: Int) : this(kind, delegate)
    /**
     * Kinds without a dedicated delegate get a CountDownLatch(1), released by the completion
     * callbacks.
     */
    constructor(kind: Int) : this(kind, createDelegate(kind))
    constructor(source: F0.b_2) : this(25, I_2(M_2.a, source))
    constructor(store: Z_2, factory: W_2, defaultCreationExtras: l1.b_2) : this(14, C3.f_2(store, factory, defaultCreationExtras))
    constructor(host: c.d_2) : this(5, CopyOnWriteArrayList<Any?>()) {
        HashMap<Any?, Any?>()
    }
    /**
     * Creation extras come from the owner only when it is a j_2; otherwise the default l1.a_2.b is
     * used.
     */
    constructor(owner: a0_2, factory: W_2) : this(
        owner.f(),
        factory,
        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else l1.a_2.b
    )
    constructor(context: Context, uri: Uri) : this(18, uri)
    constructor(dampingRatio: Float, stiffness: Float, q: o.q_2?) : this(
        29,
        T1.n_2(curveSource(dampingRatio, stiffness, q))
    )
    constructor(dampingRatio: Float, stiffness: Float) : this(27, C_2(dampingRatio, stiffness, 0.01f))

    companion object {
        // One spec per vector dimension when thresholds are given, otherwise a single shared spec
        private fun curveSource(dampingRatio: Float, stiffness: Float, q: o.q_2?): o.r {
            // Without per-dimension thresholds, a single kind-27 holder with threshold 0.01f
            // serves every dimension.
            if (q == null) return DispatchingHolder(dampingRatio, stiffness)
            val entries = (0 until q.b()).map { C_2(dampingRatio, stiffness, q.a(it)) }
            return A2.B_2().apply { this.a = entries }
        }

        private fun createDelegate(kind: Int): Any? = when (kind) {
            1 -> t_2()
            7 -> X.c_2()
            10 -> AtomicInteger(0)
            11 -> V4.k_2.b(b0_2.b)
            21 -> l.k_2(10)
            23 -> mutableStateOf<Any?>(null, neverEqualPolicy())
            else -> CountDownLatch(1)
        }
    }

    override fun onComplete(task: j_2) {
        val ex = task.f()
        when {
            ex == null -> {
                // A task with its d flag set resumes through i(null) instead of delivering a
                // result.
                if ((task as t_2).d) {
                    (delegate as S4.f_2).i(null)
                } else {
                    (delegate as S4.f_2).resumeWith(task.g())
                }
            }
            else -> {
                (delegate as S4.f_2).resumeWith(a.a_2.m(ex))
            }
        }
    }

    override fun a(): Boolean {
        // The cast only checks that this is the T1.n_2 role; the answer is always false.
        delegate as T1.n_2
        return false
    }

    override fun a(dk: Dk) {
        // With no network data, the string already on delegate is left unchanged.
        val yj = dk.b() ?: return
        val networkType = yj.m()
        val operatorName = yj.n()
        val operatorId = yj.l()
        val countryCode = yj.k()
        val cellId = yj.b()
        val lac = yj.e()
        val signalStrength = yj.p()
        val params = HashMap<String, String?>()
        params["network_type"] = networkType
        params["operator_name"] = operatorName
        params["country_code"] = countryCode?.toString()
        params["operator_id"] = operatorId?.toString()
        params["cell_id"] = cellId?.toString()
        params["lac"] = lac?.toString()
        params["signal_strength"] = signalStrength?.toString()
        val sb = StringBuilder()
        var separator = ""
        // Null or empty values are skipped, and "&" goes only between kept pairs, e.g.
        // network_type=LTE&cell_id=42. HashMap order is unspecified, so pairs may not follow
        // insertion order. With no values the result is "".
        for ((key, value) in params) {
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

    override fun b(key: f2.b_2): f2.c_2? = null

    override fun onComplete(mediaView: MediaView?) {
        val callback: MediationNativeAdCallback? = (delegate as W2.e_2).d
        callback?.onVideoComplete()
    }

    override fun onExitFullscreen(mediaView: MediaView?) {}

    override fun e(drawable: Drawable?) {
        (delegate as Y1.r).j(Y1.h_2(if (drawable != null) (delegate as Y1.r).i(drawable) else null))
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(delegate as AdView, configuration)
    }

    override fun c(i: Int) {}

    override fun d(item0: o.q_2, item1: o.q_2, item2: o.q_2): Long =
        (delegate as T1.n_2).d(item0, item1, item2)

    override fun i(t: Long, item0: o.q_2, item1: o.q_2, item2: o.q_2): o.q_2 =
        (delegate as T1.n_2).i(t, item0, item1, item2)

    override fun j(t: Long, item0: o.q_2, item1: o.q_2, item2: o.q_2): o.q_2 =
        (delegate as T1.n_2).j(t, item0, item1, item2)

    override fun l(item0: o.q_2, item1: o.q_2, item2: o.q_2): o.q_2 =
        (delegate as T1.n_2).l(item0, item1, item2)

    override fun m(key: f2.b_2, bitmap: Bitmap?, metadata: Map<*, *>?) {
        val v = x5.l_2.v(bitmap)
        (delegate as f2.h_2).a(key, bitmap, metadata, v)
    }

    /**
     * Success, failure and cancel all count the same latch down, so a waiter is released however
     * the task ends.
     */
    override fun onSuccess(p0: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {}

    fun createViewModel(e: KClass<*>): U_2 {
        // Local and anonymous classes have no qualified name, so they cannot form the lookup key.
        val canonicalName = e.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        return (delegate as C3.f_2).f(e, key)
    }

    fun obtainViewModel(c: Class<*>): U_2 = createViewModel(c.kotlin)

    fun loadCachedSnapshot(): a2.h_2? {
        val b = delegate as DiskLruCache.Editor
        var c = null as a2.c_2?
        val f = b.d as a2.f_2
        // The b(true) call and the lookup share one lock on f, so they happen together with
        // respect to other users of that lock.
        synchronized(f) {
            b.b(true)
            c = f.j((b.b as a2.b_2).a)
        }
        return c?.let { a2.h_2(it) }
    }

    override fun onVolumeChange(mediaView: MediaView?, f: Float) {}

    override fun onFullscreenBackground(mediaView: MediaView?) {}

    override fun onFullscreenForeground(mediaView: MediaView?) {}

    override fun onPause(mediaView: MediaView?) {}

    override fun onPlay(mediaView: MediaView?) {}

    fun getBuffer(): X.c_2 = delegate as X.c_2

    fun getStateValue(): Z0.Z_2 =
        (delegate as d0_2).value as Z0.Z_2

    fun setState(newState: Z0.Z_2) {
        val flow = delegate as d0_2
        // Compare-and-set loop: if another writer changed the value between read and write, it
        // rereads and decides again.
        while (true) {
            val currentValue = flow.value
            val current = currentValue as Z0.Z_2
            // S_2 and b0_2.b are replaced by any new state. A c_2 moves only to a higher a: from a
            // = 3, a new a of 2 or 3 keeps 3. Any state that is not S_2, b0_2.b, c_2 or P_2
            // throws.
            val shouldEqualNew = current is S_2 ||
                current == b0_2.b
            // A progress state only moves forward; other states stay as they are
            val nextValue = if (shouldEqualNew) {
                newState
            } else {
                if (current !is Z0.c_2) {
                    if (current !is P_2) throw E1.c_2()
                    current
                } else if (newState.a <= current.a) {
                    current
                } else {
                    newState
                }
            }
            if (flow.i(currentValue, nextValue)) return
        }
    }

    fun adjustSize(left: Float, top: Float, right: Float, bottom: Float) {
        val target = delegate as T1.c_2
        val n = target.l()
        // Insets shrink the size: 100 x 50 with left 10, top 5, right 10, bottom 5 gives 80 x 40.
        val newSize = J4.a_2.g(W.f_2.d(target.o()) - (right + left), W.f_2.b(target.o()) - (bottom + top))
        // A negative result throws before anything changes. Otherwise the size is set first, then
        // the origin shifts by (left, top).
        if (W.f_2.d(newSize) >= 0.0f && W.f_2.b(newSize) >= 0.0f) {
            target.t(newSize)
            n.i(left, top)
            return
        }
        throw IllegalArgumentException("Width and height must be greater than or equal to zero".toString())
    }

    /**
     * The index is ignored; every dimension gets the same delegate.
     */
    override fun get(i: Int): o.B_2 = when (kind) {
        27 -> delegate as C_2
        else -> delegate as o.B_2
    }

    fun rotateAround(amountX: Float, amountY: Float, center: Long) {
        val n = (delegate as T1.c_2).l()
        val x = center
        // d runs between a shift by center and the matching shift back; the three steps must stay
        // in this order.
        n.i(W.c_2.d(x), W.c_2.e(center))
        n.d(amountX, amountY)
        n.i(-W.c_2.d(center), -W.c_2.e(center))
    }

    fun buildSnapshot(layout: T1.l_2, u: h0.u_2): InternalPointerEvent {
        val layouts = layout.b as List<*>
        val size = layouts.size
        // Presized to the number of events in the layout.
        val newItems = l.k_2(size)
        val layouts2 = layout.b as List<*>
        val size2 = layouts2.size
        // The previous values come from the entry stored under the event's key. When none is
        // stored, they equal the current ones, so a first event shows no change.
        for (i in 0 until size2) {
            val event = layouts2.get(i) as h0.q_2
            val key = event.a_5
            val pointers = delegate as l.k_2
            val index = m.a_2.b(pointers.b, pointers.d, key)
            val obj = if (index < 0) null else pointers.c[index]
            // A slot holding l.l_2.a is a deleted entry and counts as absent.
            val nextValue = if (obj === l.l_2.a) null else obj
            val previous = nextValue as h0.p_2?
            val positions = if (previous == null) {
                Pair(event.b, event.d)
            } else {
                Pair(
                    previous.a,
                    (u as n0.s_2).B(previous.b)
                )
            }
            val change = h0.o_2(
                event.a_5,
                event.b,
                event.d,
                event.e,
                event.f,
                positions.first,
                positions.second,
                previous?.c ?: false,
                event.g,
                event.i,
                event.j,
                event.k
            )
            newItems.c(event.a_5, change)
            val down = event.e
            // While event.e holds, the entry is stored for the next call; otherwise it is removed.
            if (down) {
                pointers.c(event.a_5, h0.p_2(event.b, event.c, down))
            } else {
                // Drop the stored entry by marking its slot as deleted
                val removeIndex = m.a_2.b(pointers.b, pointers.d, event.a_5)
                // Only a live slot is marked, so pointers.a is set only when an entry actually
                // goes.
                if (removeIndex >= 0) {
                    val values = pointers.c
                    if (values[removeIndex] !== l.l_2.a) {
                        values[removeIndex] = l.l_2.a
                        pointers.a = true
                    }
                }
            }
        }
        return InternalPointerEvent(newItems as LongSparseArray<PointerInputChange>, layout)
    }

    fun translate(x: Float, y: Float) {
        (delegate as T1.c_2).l().i(x, y)
    }
}
