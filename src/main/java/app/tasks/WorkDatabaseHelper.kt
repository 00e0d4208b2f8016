package app.tasks

/**
 * The analytics measurement service's view of consent and app instances, as the app-instance-id
 * callable uses it.
 */
interface WorkDatabaseHelper {
    /** The consent the app id's stored settings give. */
    fun consentSettings(appId: String): ConsentSettings

    /** The app instance of a request's app id. */
    fun appInstanceIdOf(request: InstanceRequest): AppInstance

    fun logger(): MeasurementLogger

    companion object {
        /** A store read before the service has created it is an error. */
        @JvmStatic
        fun checkDao(dao: Any?) {
            checkNotNull(dao) { "Upload Component not created" }
        }
    }
}
