package app.prinotix

import androidx.compose.runtime.Composer
import app.inject.composeWith
import app.model.AppInfo
import app.util.AppCard as AppUtilsCard

/**
 * One app of a list as the list lambdas call it, with the composer and changed flags: AppUtils'
 * AppCard (the app's icon and name); a tap calls [onClick], whose variant 0 reports the app to its target.
 */
@Suppress("UNUSED_PARAMETER")
fun AppCard(app: AppInfo, onClick: CallbackWrapper, composer: Composer, changed: Int) =
    composeWith(composer) { AppUtilsCard(app, onClick) }
