package app.tasks

import android.os.Bundle

/** The analytics measurement store: its records by app id, read once the service is started. */
interface MeasurementStore {
    /** Makes sure the service has started before it is read. */
    fun beginTransaction()

    /** The store's records. */
    val dao: MeasurementDao

    /** The stored values of an app id, as a bundle. */
    fun readBundle(key: String): Bundle
}
