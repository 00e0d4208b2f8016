/*
 * Stable record of a language option: an id, an integer name, a drawable resource and a code
 * string.
 */
package app.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class Languages(
  val id: String,
  val name: Int,
  @DrawableRes val imgRes: Int,
  val code: String
  
)
