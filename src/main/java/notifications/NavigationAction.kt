package notifications

/** Runs the route it holds (the video compressor's way out); the kind only tells the call sites apart. */
typealias NavigationAction = app.elvifen.CallbackAction
