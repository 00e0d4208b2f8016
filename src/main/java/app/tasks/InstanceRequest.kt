package app.tasks

/** A client's request about its app: the app id ([key]) and the consent string it sent ([source]). */
class InstanceRequest(@JvmField val key: String, @JvmField val source: String?)
