/*
 * Mutable record that pairs an app icon and an optional name with a usage duration held as text.
 */
package app.model

import android.graphics.drawable.Drawable

data class AppUsage(
    var appIcon: Drawable,
    var appName: String? = null,
    var usageDuration: String
)
