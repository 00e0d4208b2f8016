/*
 * Keeps one context and uses it for several separate jobs: an EmojiCompat metadata loader that
 * runs on its own single-thread executor, resource-font loading in blocking, optional and
 * suspending forms, assembly of a transport runtime component from provider factories, and
 * package-manager lookups. The mode constructor chooses which context is kept. The no-argument
 * constructor leaves appContext null, so each method that dereferences it throws until a caller
 * assigns one. The file-level suppressions let it reach members that would not normally be visible
 * to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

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
import androidx.core.content.res.ResourcesCompat
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import androidx.compose.ui.text.font.ResourceFont
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.ThreadFactory
import androidx.compose.ui.text.font.setFontVariationSettings
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.CreationContextFactory_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.DefaultScheduler_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.EventStoreModule_PackageNameFactory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.ExecutionModule_ExecutorFactory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.MetadataBackendRegistry_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.SQLiteEventStore_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.SchedulingConfigModule_ConfigFactory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.SchedulingModule_WorkSchedulerFactory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.SchemaManager_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.TransportRuntime_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.Uploader_Factory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.WorkInitializer_Factory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory

internal class EmojiFontInitializer : MetadataRepoLoader {
    /**
     * Public and mutable, so callers may set or replace it after construction; it stays null until
     * a constructor or caller assigns it.
     */
    var appContext: Context? = null

    /**
     * Modes 1, 3 and 4 keep the application context, and the others keep the given one. Modes 1
     * and the default also check the context for null.
     */
    constructor(context: Context, mode: Int) {
        // Mode 1 also throws IllegalStateException when applicationContext is null, while modes 3
        // and 4 store whatever it returns.
        when (mode) {
            1 -> {
                checkNotNull(context)
                val applicationContext = context.applicationContext
                checkNotNull(applicationContext)
                appContext = applicationContext
            }

            3 -> appContext = context.applicationContext
            4 -> appContext = context.applicationContext
            5 -> appContext = context
            else -> {
                checkNotNull(context)
                appContext = context
            }
        }
    }

    /**
     * Leaves appContext null; it must be assigned before loadFontSuspend, loadTypeface,
     * buildComponent or any package-manager lookup is called.
     */
    constructor()

    override fun load(listener: MetadataRepoLoaderCallback) {
        val threadFactory = ThreadFactory { runnable -> Thread(runnable, "EmojiCompatInitializer") }

        // Core size 0, maximum 1 and an unbounded queue: queued tasks run one at a time on at most
        // one thread, and that thread may exit after 15 idle seconds. Each load call builds a new
        // pool.
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque(), threadFactory
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)

        // LoadRunnable receives this loader, the listener and the pool that runs it.
        threadPoolExecutor.execute(
            LoadRunnable(this, listener, threadPoolExecutor, 4)
        )
    }

    /**
     * Suspends until the continuation is resumed through the FontLoadCallback built from it, then
     * applies the font's variation settings using the same context. The coroutine is cancellable,
     * so the caller's cancellation can end the wait.
     */
    suspend fun loadFontSuspend(font: ResourceFont): Typeface? {
        if (font !is ResourceFont) {
            throw IllegalArgumentException("Unknown font type: $font")
        }
        // Throws NullPointerException when no context has been set.
        val context = appContext!!

        val typeface = suspendCancellableCoroutine<Typeface?> { continuation ->

            val fontCallback = FontLoadCallback(continuation, font)

            // A restricted context skips resource loading and reports failure straight to the
            // callback.
            if (context.isRestricted) {
                fontCallback.callbackFailAsync(-4, null)
            } else {
                // Passing a callback makes getFont asynchronous; with a null handler,
                // ResourcesCompat delivers the callback on the UI thread.
                ResourcesCompat.getFont(context, font.resId, fontCallback, null)
            }
        }

        return typeface.setFontVariationSettings(font.variationSettings, context)
    }

    /**
     * Reads appContext once and throws IllegalStateException if it is unset; the message names
     * Context's canonical class.
     */
    fun buildComponent(): DaggerTransportRuntimeComponent {
        val context = appContext
            ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")

        // The context provider is read by later assignments, so it must be set before the registry,
        // schema and package name, and those before the event store and runtime.
        val component = DaggerTransportRuntimeComponent()
        // Only providers wrapped in DoubleCheck cache their instance: the executor, registry,
        // package name, event store and runtime are each created once per component, on first get,
        // and not during this method.
        component.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create())
        val contextProvider = InstanceFactory.create(context)
        component.setApplicationContextProvider = contextProvider
        val contextFactory = CreationContextFactory_Factory.create(contextProvider)
        component.metadataBackendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextProvider, contextFactory))
        component.schemaManagerProvider = SchemaManager_Factory.create(component.setApplicationContextProvider)
        val cachedProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(component.setApplicationContextProvider))
        component.packageNameProvider = cachedProvider
        // This one cached store provider fills every store parameter below, so the scheduler,
        // uploader and work initializer all share the same store instance.
        val sharedProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(component.schemaManagerProvider, cachedProvider))
        component.sQLiteEventStoreProvider = sharedProvider
        val configProvider = SchedulingConfigModule_ConfigFactory.create()
        val workItem = SchedulingModule_WorkSchedulerFactory.create(component.setApplicationContextProvider, sharedProvider, configProvider)
        val defaultScheduler = DefaultScheduler_Factory.create(component.executorProvider, component.metadataBackendRegistryProvider, workItem, sharedProvider, sharedProvider)
        val uploader = Uploader_Factory.create(
            component.setApplicationContextProvider, component.metadataBackendRegistryProvider, sharedProvider, workItem, component.executorProvider, sharedProvider, sharedProvider
        )
        val workInitializer = WorkInitializer_Factory.create(component.executorProvider, sharedProvider, workItem, sharedProvider)
        // Because the runtime provider is cached, its scheduler, uploader and work initializer are
        // built once, when the runtime is first requested.
        component.transportRuntimeProvider = DoubleCheck.provider(TransportRuntime_Factory.create(defaultScheduler, uploader, workInitializer))

        return component
    }

    /** Обёртка над [PackageManager.getApplicationInfo]. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchApplicationInfo(flags: Int, packageName: String): ApplicationInfo {
        // The parameter order is flags then package, the reverse of PackageManager's. Throws
        // NullPointerException without a context, and NameNotFoundException when the package
        // cannot be found.
        return appContext!!.packageManager.getApplicationInfo(packageName, flags)
    }

    /** Возвращает читаемое имя приложения по package name. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun loadAppLabel(packageName: String): CharSequence {
        // ApplicationInfo is fetched with flags 0 first because getApplicationLabel needs it, so a
        // missing package throws before any label is read.
        val context = appContext!!
        return context.packageManager.getApplicationLabel(
            context.packageManager.getApplicationInfo(packageName, 0)
        )
    }

    /** Обёртка над [PackageManager.getPackageInfo]. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchPackageInfo(flags: Int, packageName: String): PackageInfo {
        // Flags come first here, reversed from PackageManager.getPackageInfo; it throws
        // NameNotFoundException for an unknown package.
        return appContext!!.packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Проверяет, является ли вызывающий процесс [Binder.getCallingUid] instant-приложением.
     */
    fun isCallerInstantApp(): Boolean {
        // Outside an incoming binder call, getCallingUid returns this process's own uid, which
        // leads into the same-process branch below.
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        val context = appContext
        // A call from this process asks whether this app itself is instant, with no caller-name
        // package-manager lookup.
        if (callingUid == myUid) {
            return context!!.packageManager.isInstantApp
        }
        // getNameForUid returns null for an unknown uid, and such a caller is reported as not
        // instant.
        val callingPackage = context!!.packageManager.getNameForUid(Binder.getCallingUid())
            ?: return false
        return context.packageManager.isInstantApp(callingPackage)
    }

    /**
     * Synchronous counterpart of loadFontSuspend. Blocking loads directly and lets errors
     * propagate, OptionalLocal turns any failure into a null typeface, and Async is refused with
     * UnsupportedOperationException.
     */
    fun loadTypeface(font: ResourceFont): Typeface? {
        if (font !is ResourceFont) {
            return null
        }
        val strategy = font.loadingStrategy
        val context = appContext
        val typeface: Typeface? = if (strategy == FontLoadingStrategy.Blocking) {
            ResourcesCompat.getFont(context!!, font.resId)
        } else {
            // Any strategy other than Blocking, OptionalLocal and Async reaches the
            // IllegalArgumentException.
            if (strategy != FontLoadingStrategy.OptionalLocal) {
                if (strategy == FontLoadingStrategy.Async) {
                    throw UnsupportedOperationException("Unsupported Async font load path")
                }
                throw IllegalArgumentException("Unknown loading type ${font.loadingStrategy}")
            }
            // runCatching also catches the NullPointerException from a missing context. So
            // OptionalLocal with no context gets past this line and then fails on the context!!
            // below.
            runCatching { ResourcesCompat.getFont(context!!, font.resId) }.getOrNull()
        }
        // The result goes through setFontVariationSettings even when it is null.
        return typeface.setFontVariationSettings(font.variationSettings, context!!)
    }
}
