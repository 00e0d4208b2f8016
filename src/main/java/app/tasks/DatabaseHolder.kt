package app.tasks

/**
 * The analytics measurement service, as the callables that answer its clients see it: it owns the
 * measurement store. The service itself is part of the analytics SDK, which no registry serves.
 */
interface DatabaseHolder {
    val database: MeasurementStore
}
