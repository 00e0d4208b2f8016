/*
 * Immutable description of an image or other file for Compose, with a checked flag that is toggled
 * by copying rather than by mutation.
 */
package app.model

import androidx.compose.ui.graphics.Color
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class ImageInfo(
  val name: String,
  val path: String,
  val size: Long,
  val checked: Boolean = false,
  val lastModified: Long = 0,
  @DrawableRes val placeholderImage: Int = 0,
  val neonColor: Color = Color.Unspecified,
  val fileType: String = "IMAGE",

	) {
  /**
   * Returns a new instance and leaves the receiver unchanged, so older references still see the
   * previous flag.
   */
  fun withChecked(checked: Boolean): ImageInfo = copy(checked = checked)

  companion object {
    // Makes the toggle callable from Java as a static method on ImageInfo.
    @JvmStatic
    fun withChecked(info: ImageInfo, checked: Boolean): ImageInfo = info.withChecked(checked)
  }
}
