package routes

/**
 * Which screen a tile, a notification or the paywall's "back" leads to; [route] is its NavHost
 * route. The entries are the cases ScreenSelectionCallback tells apart.
 */
sealed class ClickEvent(val route: String) {
    object Splash : ClickEvent("SPLASH")
    object Main : ClickEvent("MAIN")
    object Privacy : ClickEvent("PRIVACY")
    object Subscription : ClickEvent("SUBSCRIPTION")
    object Settings : ClickEvent("SETTINGS")
    object Duplicates : ClickEvent("DUPLICATES")
    object ImageCompress : ClickEvent("IMAGE_COMPRESS")
    object Junk : ClickEvent("JUNK")
    object Notification : ClickEvent("NOTIFICATION")
    object Screenshots : ClickEvent("SCREENSHOTS")
    object Social : ClickEvent("SOCIAL")
    object SpeedTest : ClickEvent("SPEEDTEST")
    object Video : ClickEvent("VIDEO_COMPRESS")
}

/** The battery screen (usage-stats gate). */
object Battery : ClickEvent("BATTERY")

/** Big files: named BigFiles alone as well as BigFiles.Large. */
sealed class BigFiles(route: String) : ClickEvent(route) {
    companion object Large : BigFiles("BIG_FILES")
}
