/*
 * Acts as a one-argument callback whose behaviour is fixed by type. Type 0 copies speed, progress
 * and status from a SpeedtestDownloadInfo into viewModel.downloadInfo. Type 1 stores a non-null
 * interstitial ad. Any other type stores the result even when it is null, logging the null case.
 */
package speedtest

import android.util.Log
import app.model.SpeedtestDownloadInfo
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.flow.update

class SpeedTestCallback(
    private val viewModel: SpeedTestViewModel,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val newData = result as SpeedtestDownloadInfo
                // update applies the copy to the flow's current value, so fields other than these
                // three keep their values.
                viewModel.downloadInfo.update { currentInfo ->
                    currentInfo.copy(
                        downloadSpeed = newData.downloadSpeed,
                        progress = newData.progress,
                        status = newData.status
                    )
                }
            }
            1 -> {
                val interstitialAd = result as InterstitialAd?

                interstitialAd?.let {
                    viewModel.interstitialAd = it

                }

            }
            else -> {
                (result as InterstitialAd?).let {
                    if (it == null) {
                        Log.e("mLogAds", "Clean ")
                    }

                        viewModel.interstitialAd = it

                }
            }
        }

    }
}
