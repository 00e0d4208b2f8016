package singletons

import coil.Coil
import coil.ImageLoader

/**
 * The process-wide image loader (coil's Coil singleton). A loader stored here becomes Coil's own
 * singleton too, so the app's images and coil's callers share one loader.
 */
object InstanceCache {
    /** Held while the loader is built, so it is built once. */
    val lock = Any()

    @Volatile
    private var loader: ImageLoader? = null

    var instance: ImageLoader?
        get() = loader
        set(value) {
            loader = value
            if (value != null) {
                Coil.setImageLoader(value)
            }
        }
}
