package app.tasks

/**
 * Storage consent from one source, with its priority. A kind that was not given counts as granted;
 * only an explicit denial withholds it.
 */
class ConsentSettings(val priority: Int, private val denied: Set<ConsentType>) {

    fun isGranted(type: ConsentType): Boolean = type !in denied

    companion object {
        /**
         * Reads a consent string such as "G10": "G1" and then one character per kind in
         * [ConsentType] order, '0' for denied, '1' for granted; any other string gives nothing.
         */
        @JvmStatic
        fun of(priority: Int, consent: String?): ConsentSettings {
            val denied = mutableSetOf<ConsentType>()
            if (consent != null && consent.startsWith("G1")) {
                ConsentType.entries.forEachIndexed { i, type ->
                    if (consent.getOrNull(2 + i) == '0') denied += type
                }
            }
            return ConsentSettings(priority, denied)
        }
    }
}
