package navigation

/** The back slot of the helpers' progress and video screens: the screens' spare action (kind 1 does nothing). */
typealias BackAction = app.ui.main.ButtonHandler
