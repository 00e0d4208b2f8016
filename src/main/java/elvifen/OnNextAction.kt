package elvifen

/** The app list's click callback: it takes the tapped app (CallbackWrapper's target). */
typealias OnNextAction = (Any?) -> Any?
