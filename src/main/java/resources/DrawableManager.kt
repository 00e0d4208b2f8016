package resources

/** AppCompat's drawable loader (ResourceManagerInternal: get(), getDrawable(context, id)) under the name MiscUtils uses. */
typealias DrawableManager = androidx.appcompat.widget.ResourceManagerInternal
