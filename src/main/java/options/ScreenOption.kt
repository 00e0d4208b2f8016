package options

/** The routes' spare action under the name ScreenRoutes gives it: app.ui.main.ButtonHandler. */
typealias ScreenOption = app.ui.main.ButtonHandler
