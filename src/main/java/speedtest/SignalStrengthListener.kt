package speedtest

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import app.junk.ObserverAdapter
import com.tordato.expressclean.R

// Helper class to listen for signal strength changes on mobile data
class SignalStrengthListener(
    context: Context,
    private val callback: ObserverAdapter
) : PhoneStateListener() {

    /**
     * A null signalStrength falls back to level 0, so a missing reading shows the weak icon.
     */
    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)

        // Determine the signal strength level for mobile data
        val levelMobileData = signalStrength?.level ?: 0 // 0-4 for mobile signal

        // Map the mobile signal level to drawable resources
        val signalMobileData = when (levelMobileData) {
            // Levels 0 and 1 share the weak icon and 2 and 3 share the medium icon. Only level 4
            // shows strong.
            0, 1 -> R.drawable.signal_weak    // Weak signal
            2, 3 -> R.drawable.signal_medium  // Medium signal
            4 -> R.drawable.signal_strong     // Strong signal
            else -> 2131624282                // Any other level
        }

        // Update the signal icon using the callback
        callback.onChanged(signalMobileData)
    }
}
