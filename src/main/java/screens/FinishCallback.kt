package screens

/** What the big-files scan screen runs once its progress reaches 100. */
typealias FinishCallback = () -> Unit
