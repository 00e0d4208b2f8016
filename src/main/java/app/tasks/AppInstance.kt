package app.tasks

/** An app instance known to the analytics measurement service. */
fun interface AppInstance {
    fun id(): String?
}
