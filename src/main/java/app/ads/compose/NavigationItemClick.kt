/*
 * Turns a one-argument navigation callback into a no-argument click handler that passes in the
 * stored navigation item.
 */
package app.ads.compose

import app.model.FunNavigation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class NavigationItemClick(
    private val onClick: Function1<FunNavigation, Unit>,
    private val navigationItem: FunNavigation,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        onClick(navigationItem)
    }
}
