package screenshots

/** What the screenshots scan screen runs once its progress reaches 100. */
typealias ScreenshotsNavigator = () -> Unit
