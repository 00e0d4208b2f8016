package speedtest

import android.content.Context

/**
 * The speed test's outside addresses: the file downloaded for the test and the host timed as the
 * ping. Each is a setting: the app preference of that name, else the system property
 * `expressclean.<name>`, else the address the app was written with.
 */
class SpeedTestRepository {
    fun downloadUrl(context: Context): String = setting(context, "SpeedTestDownloadUrl", DEFAULT_DOWNLOAD_URL)

    fun pingUrl(context: Context): String = setting(context, "SpeedTestPingUrl", DEFAULT_PING_URL)

    private fun setting(context: Context, name: String, default: String): String =
        context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).getString(name, null)
            ?: System.getProperty("expressclean.$name")
            ?: default

    companion object {
        const val DEFAULT_DOWNLOAD_URL = "https://onlinetestcase.com/wp-content/uploads/2023/06/15MB.mp4"
        const val DEFAULT_PING_URL = "https://www.google.com"
    }
}
