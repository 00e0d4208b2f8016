package screens

/** Runs the action it holds; the kind only tells the call sites apart. */
typealias ClickAction = app.elvifen.CallbackAction
