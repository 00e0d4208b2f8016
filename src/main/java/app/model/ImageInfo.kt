package app.model

import X.p_2
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class ImageInfo(
  val name: String,
  val path: String,
  val size: Long,
  val checked: Boolean,
  val lastModified: Long = 0,
  @DrawableRes val placeholderImage: Int = 0,
  val neonColor: p_2 = p_2.d,
  val fileType: String,

	)
