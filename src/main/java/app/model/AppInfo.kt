/*
 * Immutable record of an app's name, optional package name and icon, plus a checked flag.
 */
package app.model

import android.graphics.drawable.Drawable

data class AppInfo(
  val appName: String,
  val packageName: String?,
  val appImg: Drawable?,
  val isChecked: Boolean
)
