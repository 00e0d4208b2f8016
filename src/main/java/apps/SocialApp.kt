package apps

import android.graphics.drawable.Drawable
import app.model.AppInfo

/** A social app as the app lists it: the repo's AppInfo. */
typealias SocialApp = AppInfo

/** [AppInfo.appName] under the name the social app page reads. */
val SocialApp.name: String get() = appName

/** [AppInfo.appImg] under the name the social app page reads. */
val SocialApp.icon: Drawable? get() = appImg
