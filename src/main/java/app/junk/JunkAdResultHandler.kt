package app.junk

import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import android.util.Log

class JunkAdResultHandler(
    private val viewModel: JunkViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kinds 0 and 1 store a non-null result as the interstitial. Kinds 2 and above take the
     * job's completion cause (null or a Throwable) and only log.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                (result as InterstitialAd?)?.let { viewModel.interstitialAd = it }
            }

            1 -> {
                (result as InterstitialAd?)?.let { viewModel.interstitialAd = it }
            }

            2 -> {
                val count = viewModel.emptyFoldersSizeView.value
                Log.i("mLogJunk", "findObsoleteFiles " + count)
            }

            else -> {
                val total = viewModel.totalSizeView.value
                Log.i("mLogJunk", "findResidualFiles " + total)
            }
        }
    }
}
