/*
 * A no-argument action whose kind selects a navigation step: kind 0 opens PRIVACY, kinds 1 and 2
 * pop the back stack, and any other kind, such as 3, goes to MAIN.
 */
package app.inject

import androidx.navigation.NavHostController

class NavigateAction(val navController: NavHostController, val kind: Int) :
    Function0<Unit> {
    override fun invoke(): Unit {
        when (this.kind) {
          0 -> navController.navigate(
              route = "PRIVACY",
            )
          1 -> navController.popBackStack()
          2 -> navController.popBackStack()
          else -> navController.navigate(
              route = "MAIN",
            )
        }
    }
}
