package support

/** Coil's ImageLoader.Builder. */
typealias InstanceBuilder = coil.ImageLoader.Builder
