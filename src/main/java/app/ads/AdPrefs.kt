package app.ads

import android.content.Context

/**
 * The launch and ad counters that AdUiHelper's companion keeps (AdUiHelper.kt, setFirstInstallNum,
 * getFirstInstallNum, getAdsCount), for the tile-click path while AdUiHelper.kt is not yet built.
 * Same preferences file and keys; once AdUiHelper builds, its callers go back to it and this goes.
 */
object AdPrefs {
    @JvmStatic
    fun setFirstInstallNum(context: Context, value: Int) {
        context.getSharedPreferences("com.tordato.expressclean", 0).edit().putInt("FirstInstallNum", value).apply()
    }

    @JvmStatic
    fun getFirstInstallNum(context: Context): Int =
        context.getSharedPreferences("com.tordato.expressclean", 0).getInt("FirstInstallNum", 0)

    @JvmStatic
    fun getAdsCount(context: Context): Int =
        context.getSharedPreferences("com.tordato.expressclean", 0).getInt("AdsCount", 0)
}
