package adstatus

import android.util.Log
import com.google.android.gms.ads.initialization.AdapterStatus
import com.tordato.expressclean.MainActivity

/** Kind 1: logs one mediation adapter's name and state once the ads SDK has initialized. */
class AdapterStatusFunction(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(name: Any?, status: Any?) {
        val adapterStatus = status as AdapterStatus
        Log.d("mLogAdsTest", "Adapter name: $name, Description: ${adapterStatus.description}, Latency: ${adapterStatus.latency}")
    }
}
