/*
 * Binds one AppInfo to a click callback, giving a no-argument action.
 */
package app.ads.compose

import app.model.AppInfo

class AppClickAction(private val onClick: (AppInfo) -> Unit, private val app: AppInfo) : () -> Unit {
    /**
     * With this constructor the callback is a no-op, so invoking does nothing.
     */
    constructor(app: AppInfo) : this({}, app)

    override fun invoke() {
        return onClick.invoke(app)
    }
}
