package app.tasks

/** The analytics measurement service's log; warnings go to [warning]. */
class MeasurementLogger(@JvmField val warning: LogChannel)

/** One level of the measurement log. */
fun interface LogChannel {
    fun log(message: String)
}
