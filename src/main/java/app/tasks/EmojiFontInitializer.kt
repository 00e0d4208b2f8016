package app.tasks

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Binder
import android.os.Process
import android.util.TypedValue
import app.callbacks.LoadRunnable
import com.google.android.gms.common.internal.E_2
import com.google.android.gms.internal.measurement.O1_2
import f1.h_2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.d_2
import font.D_2
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class EmojiFontInitializer : h_2 {
    var appContext: Context? = null

    /**
     * Modes 1, 3 and 4 keep the application context, and the others keep the given one. Modes 1
     * and the default also pass the context to E_2.h.
     */
    constructor(context: Context, mode: Int) {
        when (mode) {
            1 -> {
                E_2.h(context)
                val applicationContext = context.applicationContext
                E_2.h(applicationContext)
                appContext = applicationContext
            }

            3 -> appContext = context.applicationContext
            4 -> appContext = context.applicationContext
            5 -> appContext = context
            else -> {
                E_2.h(context)
                appContext = context
            }
        }
    }

    /**
     * appContext stays null here, so the methods that use !! throw until it is assigned.
     */
    constructor()

    override fun a(listener: d_2) {
        val threadFactory = f1.a_2("EmojiCompatInitializer")

        // With a core size of 0 and an unbounded deque, queued tasks run one after another on a
        // single thread. That thread ends after 15 idle seconds.
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque(), threadFactory
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)

        threadPoolExecutor.execute(
            LoadRunnable(this, listener, threadPoolExecutor, 4)
        )
    }

    suspend fun loadFontSuspend(font: D_2): Typeface? {
        if (font !is D_2) {
            throw IllegalArgumentException("Unknown font type: $font")
        }
        val context = appContext!!

        val typeface = suspendCancellableCoroutine<Typeface?> { continuation ->

            val fontCallback = T1.e_2(continuation, 22, font)

            // A restricted context reports -4 to the callback without attempting the load, so the
            // coroutine still resumes.
            if (context.isRestricted) {
                fontCallback.f(-4)
            } else {
                O0.l_2.a(context, font.a, TypedValue(), fontCallback)
            }
        }

        return J4.a_2.B(typeface, font.d, context)
    }

    fun buildComponent(): b3.l_2 {
        val context = appContext
            ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")

        // component.b is read by later assignments, so it must be set before c, d and e, and those
        // before f and g.
        val component = b3.l_2()
        component.a = d3.a_2.a(b3.o_2.a)
        val contextProvider = g3.c_2(context, 2)
        component.b = contextProvider
        val contextFactory = c3.e_2(contextProvider, 0)
        component.c = d3.a_2.a(c3.g_2(contextProvider, contextFactory))
        component.d = c3.e_2(component.b, 1)
        val cachedProvider = d3.a_2.a(g3.c_2(component.b, 1))
        component.e = cachedProvider
        val sharedProvider = d3.a_2.a(b3.v_2(component.d, cachedProvider))
        component.f = sharedProvider
        val configProvider = g3.c_2()
        val workItem = g3.d_2(component.b, sharedProvider, configProvider)
        val firstBinding = b3.v_2(component.a, component.c, workItem, sharedProvider, sharedProvider)
        val secondBinding = h3.i_2(
            component.b, component.c, sharedProvider, workItem, component.a, sharedProvider, sharedProvider
        )
        val thirdBinding = g3.d_2(component.a, sharedProvider, workItem, sharedProvider)
        component.g = d3.a_2.a(b3.v_2(firstBinding, secondBinding, thirdBinding))

        return component
    }

    /** Обёртка над [PackageManager.getApplicationInfo]. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchApplicationInfo(flags: Int, packageName: String): ApplicationInfo {
        return appContext!!.packageManager.getApplicationInfo(packageName, flags)
    }

    /** Возвращает читаемое имя приложения по package name. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun loadAppLabel(packageName: String): CharSequence {
        val context = appContext!!
        return context.packageManager.getApplicationLabel(
            context.packageManager.getApplicationInfo(packageName, 0)
        )
    }

    /** Обёртка над [PackageManager.getPackageInfo]. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchPackageInfo(flags: Int, packageName: String): PackageInfo {
        return appContext!!.packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Проверяет, является ли вызывающий процесс [Binder.getCallingUid] instant-приложением.
     */
    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        val context = appContext
        // A call from this process is answered by C3.g_2.w on the own context, without a
        // package-manager lookup.
        if (callingUid == myUid) {
            return C3.g_2.w(context)
        }
        // An unknown uid has no name, and then the caller is reported as not instant.
        val callingPackage = context!!.packageManager.getNameForUid(Binder.getCallingUid())
            ?: return false
        return context.packageManager.isInstantApp(callingPackage)
    }

    fun loadTypeface(font: D_2): Typeface? {
        if (font !is D_2) {
            return null
        }
        val strategy = font.e
        val context = appContext
        // Strategy 0 lets load errors propagate. Strategy 1 turns any failure into null. Strategy
        // 2 and unknown strategies throw.
        val typeface: Typeface? = if (C3.g_2.t(strategy, 0)) {
            O1_2.i(font, context)
        } else {
            if (!C3.g_2.t(strategy, 1)) {
                if (C3.g_2.t(strategy, 2)) {
                    throw UnsupportedOperationException("Unsupported Async font load path")
                }
                throw IllegalArgumentException("Unknown loading type ${C3.g_2.F(font.e)}")
            }
            runCatching { O1_2.i(font, context) }.getOrNull()
        }
        // The result goes through J4.a_2.B even when it is null.
        return J4.a_2.B(typeface, font.d, context)
    }
}
