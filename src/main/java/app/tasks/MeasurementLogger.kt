package app.tasks

/**
 * The analytics measurement service's log; warnings go to [warning], routine notes to [verbose]
 * (dropped unless given).
 */
class MeasurementLogger(@JvmField val warning: LogChannel) {
    @JvmField var verbose: LogChannel = LogChannel {}

    constructor(warning: LogChannel, verbose: LogChannel) : this(warning) {
        this.verbose = verbose
    }
}

/** One level of the measurement log. */
fun interface LogChannel {
    fun log(message: String)
}
