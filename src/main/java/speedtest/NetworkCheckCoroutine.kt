package speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.junk.ObserverAdapter
import app.elvifen.ValueSetterAction
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * This reads the active network type, times a connection as the ping, and sets the signal icon for
 * Wi-Fi or mobile data.
 */
class NetworkCheckCoroutine(
    private val viewModel: SpeedTestViewModel,
    private val context: Context,
    private val ping: MutableState<String>,
    private val networkType: State<String>,
    private val signalIcon: MutableState<Int?>


) {
    suspend fun run() {

        // Fetch network information
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        // With no active network, the capabilities are null and the label falls through to
        // Unknown.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // The label goes to viewModel.networkType, which the branch below reads back. Both must use
        // "Wi-Fi" and "Mobile Data" exactly for a branch to match.
        viewModel.networkType.value = when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "Wi-Fi"
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Mobile Data"
            else -> "Unknown"
        }


        // Measure the ping to the configured host
        val pingTime = withContext(Dispatchers.IO) {
            try {
                val urlToPing = URL(viewModel.repository.pingUrl(context))
                // Only connection setup is timed, including the TLS handshake, with no request
                // sent. Each timeout is 1 s.
                val start = System.currentTimeMillis()
                val urlConnection =
                    urlToPing.openConnection() as java.net.HttpURLConnection
                urlConnection.connectTimeout = 1000
                urlConnection.readTimeout = 1000
                urlConnection.connect()
                val end = System.currentTimeMillis()
                urlConnection.disconnect()
                end - start
            } catch (e: Exception) {
                e.printStackTrace()
                -1L // Return -1 if the ping fails
            }
        }

        // The ping is stored as text, so a failure shows as "-1".
        ping.value = pingTime.toString()

        // Handle the network type and signal strength for Wi-Fi and Mobile Data
        when (viewModel.networkType.value) {
            "Wi-Fi" -> {
                // Wi-Fi signal strength handling
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                // Get the RSSI (Received Signal Strength Indicator)
                val wifiInfo = wifiManager.connectionInfo
                // calculateSignalLevel with 100 levels returns 0 to 99, so the strong branch
                // covers 67 to 99.
                val rssi = wifiInfo.rssi

                // Calculate signal strength percentage for Wi-Fi
                val signalStrength = WifiManager.calculateSignalLevel(rssi, 100)

                // Map the Wi-Fi signal level to drawable resources
                val signalWifi = when (signalStrength) {
                    in 0..33 -> R.drawable.signal_weak
                    in 34..66 -> R.drawable.signal_medium
                    else -> R.drawable.signal_strong
                }

                // Update the signal icon directly
                signalIcon.value = signalWifi
            }

            "Mobile Data" -> {
                val callback = ObserverAdapter(
                    3,
                    ValueSetterAction(
                        signalIcon as MutableState<in Any?>,
                        27
                    )::invoke
                )

                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val listener = SignalStrengthListener(context, callback)
                // The icon then updates on each later signal change, not only during this call.
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            }
        }
    }
}
