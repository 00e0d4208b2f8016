/*
 * After consent succeeds, refreshes the view model data first, then starts ads through the
 * activity only if the consent information allows ad requests.
 */
package app.inject

import android.util.Log
import com.tordato.expressclean.MainActivity

class ConsentHandler(val activity: MainActivity) {
    fun onConsentSuccess() {
        Log.i("mLogAdsTest", "CONSENT SUCCESS")
        val viewModel = activity.viewModel
        viewModel.refreshData()
        if (activity.consentInformation.canRequestAds()) {
            Log.d("mLogAdsTest", "canRequestAds")
            activity.setupAds()
        }
    }
}
