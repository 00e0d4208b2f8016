/*
 * Pairs an integer name and a drawable resource with the ClickEvent used for navigation.
 */
package app.model

import androidx.annotation.DrawableRes
import routes.ClickEvent

data class FunNavigation(
  val name: Int,
  @DrawableRes val imgRes: Int,
  val navRoute: ClickEvent
)
