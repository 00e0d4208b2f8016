package app.events

/** An event that carries one result to the listeners it is handed to. */
class Event(val result: Any?)
