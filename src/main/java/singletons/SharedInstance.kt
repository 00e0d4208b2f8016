package singletons

/** Coil's ImageLoader. */
typealias SharedInstance = coil.ImageLoader
