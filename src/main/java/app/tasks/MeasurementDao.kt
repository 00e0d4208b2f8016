package app.tasks

/** The records the analytics measurement store holds for an app id. */
fun interface MeasurementDao {
    fun query(appId: String): List<*>
}
